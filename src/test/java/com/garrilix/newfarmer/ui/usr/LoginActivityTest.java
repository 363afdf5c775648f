/*
 * Tests signing in against the shop fixture that ShopTest provides, for both a good password and a
 * wrong one. Each test calls logIn, which drives the real login screen and waits for the reply.
 * After that the test checks what stayed behind: the stored user, the push alias and the screens
 * that open.
 */
package com.garrilix.newfarmer.ui.usr;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.fragment.index.MineFragment;
import com.garrilix.newfarmer.fragment.index.ShopCartFragment;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.utils.UmengPushUtils;
import com.garrilix.newfarmer.utils.UserUtils;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in: the server checks name and password; the user is kept and the push alias set. */
public class LoginActivityTest extends ShopTest {

    /** Types the name and password into the login screen and taps the sign-in button. */
    static LoginActivity logIn(String name, String password) {
        // Clears any earlier toast, so a toast left over from a previous test can't end the wait
        // below before the server has answered.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.email_sign_in_button));
        // The reply has two outcomes: success finishes the screen, and failure shows a toast.
        // Waiting for either one lets the same helper serve both tests.
        waitUntil("the login reply", () -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void loginKeepsTheUserSetsTheAliasAndOpensCartAndMine() {
        LoginActivity login = logIn("buyer", "buyer123");
        // A successful login must have launched ContainerActivity from the login screen.
        assertEquals(ContainerActivity.class.getName(), startedBy(login).getComponent().getClassName());
        assertEquals("buyer", UserUtils.getUser(context).getUserName());
        // The stored login serial must match the one the shop fixture holds for this user.
        assertEquals(shop().userByName("buyer").serial(), UserUtils.getUser(context).getLoginSerialNumber());
        // The alias is polled rather than asserted at once, because the test does not rely on it
        // being bound by the time the screen finishes.
        waitUntil("the push alias", () -> "buyer".equals(PushAgent.getInstance(context).getAlias(UmengPushUtils.ALIAS_TYPE_NEWFARMER)));

        // A new ContainerActivity is built so the tabs can be driven. The intent recorded above is
        // not started.
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        main.getIbShopCart().performClick();
        waitUntil("the cart tab", () -> shown(main) instanceof ShopCartFragment);
        main.getIbMine().performClick();
        waitUntil("the mine tab", () -> shown(main) instanceof MineFragment);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = logIn("buyer", "wrong");
        // A failed login shows the server's message word for word.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A rejected login must leave no user stored.
        assertNull(UserUtils.getUser(context));
    }

    /**
     * Returns the fragment that currently fills R.id.container, or null when there is none.
     */
    private static Object shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
