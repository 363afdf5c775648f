/*
 * Drives the seller application for a member who has no store. fillForm opens SellerActivity,
 * waits for the application form and its agreement text, and types the contact and company fields,
 * leaving the licence image to each test. The first test adds the image, submits, checks the
 * stored store record, and reopens the screen to find the waiting view. The second shows that a
 * missing image or an empty contact stops the submit before anything reaches the server.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.view.View;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A member without a store applies to open one, then sees the application waiting. */
public class ApplySellerFragmentTest extends SellerScreen {

    private SellerActivity fillForm() {
        SellerActivity a = openStore("buyer", "buyer123");
        shown(a, ApplySellerFragment.class);
        // The agreement text comes from the server's licenses section, so waiting until the shown
        // text matches it means the form has finished loading before anything is typed.
        settle("the agreement", () -> ShopState.str(shop().section("licenses"), "openStore").equals(text(a.getWindow().getDecorView(), R.id.tvInfo)));
        type(a, R.id.ewcName, "李买家");
        type(a, R.id.ewcPhone, "13800000001");
        type(a, R.id.ewcCompanyName, "李家果园");
        type(a, R.id.ewcCompanyAddress, "东城区1号");
        return a;
    }

    @Test
    public void applicationIsSentAndThenShownWaiting() throws Exception {
        SellerActivity a = fillForm();
        pickImage(a, a.findViewById(R.id.ivAdd));
        click(a, R.id.btnSubmit);
        // The activity finishing is the sign that the submit reply came back and was accepted.
        settle("the application", a::isFinishing);

        JsonObject store = shop().find("stores", "userId", "1");
        // openStore takes its mode from the server's store state for this member, so the record
        // saved here makes the second open land on WaitToReviewFragment.
        assertEquals("0", ShopState.str(store, "state"));
        assertEquals("李家果园", ShopState.str(store, "storeName"));
        assertTrue(uploaded(ShopState.str(store, "companyLicensePic")));

        SellerActivity waiting = openStore("buyer", "buyer123");
        shown(waiting, WaitToReviewFragment.class);
        settle("the application shown", () -> "李买家".equals(content(waiting, R.id.ewcName)));
        assertEquals("待审核", text(waiting.getWindow().getDecorView(), R.id.tvStatus));
        assertEquals("东城区1号", content(waiting, R.id.ewcCompanyAddress));
        // The waiting view is read-only and has no submit button.
        assertEquals(View.GONE, waiting.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void formWithAnEmptyFieldOrNoLicenceIsNotSent() throws Exception {
        SellerActivity a = fillForm();
        click(a, R.id.btnSubmit);
        // The image check runs first even when every field is filled, so the missing licence is
        // the first failure reported.
        toastSays("请选择营业执照!");

        // The contact is cleared after the image is added, which shows that the contact check also
        // runs before any request.
        type(a, R.id.ewcName, "");
        pickImage(a, a.findViewById(R.id.ivAdd));
        click(a, R.id.btnSubmit);
        toastSays("请输入联系人");
        assertFalse(a.isFinishing());
        // No store row for user 1 proves that neither tap reached the server.
        assertNull(shop().find("stores", "userId", "1"));
    }
}
