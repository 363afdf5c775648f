/*
 * Opens SaleActivity from the home page in two ways. The special-price entry opens it at once. The
 * presell entry opens it only after a code dialog accepts the code kept in the shop's settings.
 * list() builds SaleActivity from the intent the home page started and waits until its list has an
 * adapter.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.index.ContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.homePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The special-price and presell lists (SaleActivity) opened from the home page; presell only with the code. */
public class SaleActivityTest extends ShopTest {

    private static ListView list(Intent intent) {
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class, intent).setup().get();
        ListView list = (ListView) sale.findViewById(R.id.lvContent);
        // The adapter is set when the goods arrive, so its presence marks the load.
        waitUntil("the list", () -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void specialPriceListShowsTheGoodsOnSale() {
        ContainerActivity main = homePage();
        tap(main.findViewById(R.id.rlSale));
        ListView list = list(startedBy(main));
        // Only the two goods on special price are listed, in this order.
        assertEquals(Arrays.asList("烟台红富士", "压榨花生油"), texts(list, R.id.tvGoodsName));
    }

    private static void enterCode(ContainerActivity main, String code) {
        tap(main.findViewById(R.id.rlPreSale));
        // The latest dialog is the code dialog this tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etContent)).setText(code);
        tap(dialog.findViewById(R.id.btnSubmit));
    }

    /** A wrong code opens nothing; the seed's code opens the presell list. */
    @Test
    public void presellListOpensOnlyWithTheCode() {
        ContainerActivity main = homePage();
        enterCode(main, "1234");
        // The test waits for any toast, then checks that its text is the wrong-code message.
        waitUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("预售码错误", ShadowToast.getTextOfLatestToast());
        assertNull(startedBy(main));
        // The right code is read from the shop settings, so the test holds no copy of it.
        enterCode(main, shop().setting("presellCaptchaCode"));
        waitUntil("the presell list", () -> startedBy(main) != null);
        Intent presell = startedBy(main);
        // The mode travels as a string extra, and it must be the presell mode.
        assertEquals(SaleActivity.MODE_PRESELL, presell.getStringExtra("MODE"));
        assertEquals(Collections.singletonList("赣南脐橙(预售)"), texts(list(presell), R.id.tvGoodsName));
    }
}
