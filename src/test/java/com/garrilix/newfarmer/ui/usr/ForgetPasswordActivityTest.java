/*
 * Tests registering and resetting a password with an SMS code. `askCode` opens the screen in the
 * given mode, types the phone and asks for a code. The test then reads that phone's code from the
 * server state and passes it to `submit`, which types it with a password and waits for the reply's
 * toast. Success is also checked by logging in afterwards with the new password.
 */
package com.garrilix.newfarmer.ui.usr;

import android.content.Intent;
import android.widget.EditText;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.fragment.usr.ForgetPasswordActivityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering and resetting the password with a code from the SMS stand-in (read from the server's state). */
public class ForgetPasswordActivityTest extends ShopTest {

    /**
     * Set by `askCode`; `submit` and `type` work on this screen.
     */
    private ForgetPasswordActivity screen;

    /** Opens the screen in the mode, types the phone and asks for a code (the send button waits for 11 digits). */
    private void askCode(String mode, String phone) {
        // The `param1` extra picks register or reset mode.
        Intent intent = new Intent(context, ForgetPasswordActivity.class).putExtra("param1", mode);
        screen = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        type(R.id.etPhone, phone);
        assertTrue(screen.findViewById(R.id.btnSendSMS).isEnabled());
        click(screen.findViewById(R.id.btnSendSMS));
        // Waits for any toast, then requires it to be the send success.
        waitUntil("the code reply", () -> ShadowToast.getLatestToast() != null);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    /** Types the code and the password and submits; waits for the reply's toast. */
    private void submit(String code, String password) {
        // The earlier toast is cleared, so the wait ends only on this reply's toast.
        ShadowToast.reset();
        type(R.id.etSMSCode, code);
        type(R.id.etPassword, password);
        click(screen.findViewById(R.id.btnRegister));
        waitUntil("the reply", () -> ShadowToast.getLatestToast() != null);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithTheSmsCode() {
        askCode(ForgetPasswordActivityFragment.MODE_REGISTER, "13912345678");
        // The code the server generated for this phone.
        submit(shop().smsCodeFor("13912345678"), "new123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The new account logs in, and the login screen finishing shows success.
        assertTrue(LoginActivityTest.logIn("13912345678", "new123").isFinishing());
    }

    @Test
    public void registerRefusesAWrongOrMissingCode() {
        askCode(ForgetPasswordActivityFragment.MODE_REGISTER, "13912345678");
        String code = shop().smsCodeFor("13912345678");
        // Sends a code that can't match: "111111" when the real one is "000000", otherwise
        // "000000".
        submit(code.equals("000000") ? "111111" : "000000", "new123");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        submit("", "new123");
        // An empty code gets its own toast, and the screen stays open.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // No user exists under the phone after the refused attempts.
        assertNull(shop().userByName("13912345678"));
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() {
        askCode(ForgetPasswordActivityFragment.MODE_RESET, "13800000001");
        submit(shop().smsCodeFor("13800000001"), "fresh456");
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Reset for this phone changed the password of the "buyer" account.
        assertTrue(LoginActivityTest.logIn("buyer", "fresh456").isFinishing());
    }
}
