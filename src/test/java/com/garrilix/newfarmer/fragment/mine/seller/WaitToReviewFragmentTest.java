/*
 * Drives a store application that was refused back through the seller screen. The test opens the
 * store with the refused account and waits for the saved application to fill the form. It then
 * changes the address and licence picture and submits. Last, it reads the store row back from the
 * shop server.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A refused application is shown, edited with a new licence and sent again, and then waits again. */
public class WaitToReviewFragmentTest extends SellerScreen {

    @Test
    public void refusedApplicationEditedIsSentAgainAndWaits() throws Exception {
        SellerActivity a = openStore("refused", "refused123");
        shown(a, WaitToReviewFragment.class);
        // The form fills only when the saved application arrives, so the test waits for the stored
        // name instead of reading the field at once.
        settle("the application", () -> "周被拒".equals(content(a, R.id.ewcName)));
        assertEquals("已拒绝", text(a.getWindow().getDecorView(), R.id.tvStatus));

        type(a, R.id.ewcCompanyAddress, "南山区科技园3号");
        pickImage(a, a.findViewById(R.id.ivAdd));
        click(a, R.id.btnSubmit);
        // Submitting closes the activity, so isFinishing is the sign that the send has ended.
        settle("the application sent", a::isFinishing);

        JsonObject store = shop().find("stores", "userId", "5");
        // After a second send the state is "0" again, the waiting state, no longer the refused
        // one.
        assertEquals("0", ShopState.str(store, "state"));
        assertEquals("南山区科技园3号", ShopState.str(store, "address"));
        // The licence field must now name a picture the server received as an upload.
        assertTrue(uploaded(ShopState.str(store, "companyLicensePic")));
    }
}
