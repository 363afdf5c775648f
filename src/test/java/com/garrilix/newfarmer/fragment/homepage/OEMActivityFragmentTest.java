/*
 * Tests the OEM processing request, reached through the home page tile. fill types into an
 * EditLayoutWithClearWidget input and is also used by other form tests. The test checks that a
 * form without a quantity is refused with a toast and sends nothing, and that a complete form is
 * stored in the server's oemRequests table.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.widget.EditText;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.OEMActivity;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.homePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The OEM processing request (home page tile → OEMActivity, its fragment declared in its layout). */
public class OEMActivityFragmentTest extends ShopTest {

    /** Types into the input of one of the form's EditLayoutWithClearWidgets. */
    public static void fill(android.app.Activity screen, int widget, String text) {
        ((EditLayoutWithClearWidget) screen.findViewById(widget)).getEtInputContent().setText(text);
    }

    @Test
    public void oemRequestIsStored() {
        login("buyer", "buyer123");
        ContainerActivity main = homePage();
        tap(main.findViewById(R.id.llOEM));
        // The activity is built from the intent the home page started, so it gets the same extras
        // a real tap would pass.
        OEMActivity screen = Robolectric.buildActivity(OEMActivity.class, startedBy(main)).setup().get();
        fill(screen, R.id.ewcName, "张三");
        fill(screen, R.id.ewcPhone, "13900000000");
        fill(screen, R.id.ewcCompanyName, "甲公司");
        tap(screen.findViewById(R.id.btnSubmit));
        assertEquals("请输入加工数量", ShadowToast.getTextOfLatestToast());
        // The quantity check rejects the form before any request is sent, so the table is still
        // empty.
        assertTrue(shop().rows("oemRequests").isEmpty());

        ((EditText) screen.findViewById(R.id.tvNum)).setText("500");
        tap(screen.findViewById(R.id.btnSubmit));
        // The screen finishes only after the server has answered, so the row can be read once this
        // wait ends.
        waitUntil("the request", screen::isFinishing);
        assertEquals("预订成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = shop().rows("oemRequests").get(0);
        // User id 1 belongs to the seed buyer logged in above, and the request carries that id.
        assertEquals("1", row.get("userId").getAsString());
        assertEquals("甲公司", row.get("companyName").getAsString());
        assertEquals("500", row.get("quantity").getAsString());
    }
}
