/*
 * Logs in as the carrier and drives GrabActivity against the shop server. The first test reaches
 * the screen from the home page's grab entry and grabs the single listed order. It checks that the
 * order is now the carrier's and leaves the list, and that the success notice's button opens
 * LogisticsActivity. The second test marks the order as taken by another carrier after the list
 * loaded, then expects a refusal with the order unchanged. All screens go through start(), which
 * records each controller so destroyScreens can destroy them after the test.
 */
package com.garrilix.newfarmer.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.ui.mine.LogisticsActivity;
import com.google.gson.JsonObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopState;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;
/** The carrier grabs delivery orders: seed order 5 is the only one asked for and unheld. */
public class GrabActivityTest extends ShopTest {

    private GrabActivity grab;

    /** Screens started here, destroyed after the test so that none stays subscribed on the EventBus. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen once the others have settled (setup idles the looper, which an animating pull-to-refresh would keep busy). */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        waitUntil("the screens to settle", () -> shadowOf(Looper.getMainLooper()).isIdle());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Kept at the front, so destroyScreens destroys screens in the reverse of their start
        // order.
        started.add(0, c);
        return c.get();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) c.destroy();
    }

    private ListView list() {
        return (ListView) grab.findViewById(R.id.lvContent);
    }

    private int rows() {
        // Gives -1 while no adapter is set, so a wait for 0 rows cannot pass before the list
        // loads; footer views counted by the adapter are subtracted.
        return list().getAdapter() == null ? -1 : list().getAdapter().getCount() - list().getFooterViewsCount();
    }

    /** The shown GrabSuccessWidget, or null. */
    private static Dialog successNotice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a dialog that is showing and holds a tvContent view counts, which picks the
            // success notice out of the other dialogs shown.
            if (d.isShowing() && d.findViewById(R.id.tvContent) != null) return d;
        }
        return null;
    }

    private void openWithOneOrder(Intent intent) {
        grab = start(GrabActivity.class, intent);
        // Order 5 must be the only row.
        waitUntil("the open orders", () -> rows() == 1);
        PtrFrameLayout ptr = (PtrFrameLayout) grab.findViewById(R.id.ptrFrame);
        // The button is pressed only once the refresh has stopped and the content is back at the
        // top.
        waitUntil("the list to settle", () -> !ptr.isRefreshing() && ptr.getContentView().getTop() == 0);
    }

    private void grabFirstRow() {
        // The row is built straight from the adapter at position 0, and its submit button is
        // clicked.
        list().getAdapter().getView(0, null, list()).findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void grabbingAnOrderMakesItTheCarriers() {
        login("carrier", "carrier123");
        ContainerActivity main = start(ContainerActivity.class, new Intent());
        waitUntil("the home page", () -> main.findViewById(R.id.rlGrab) != null);
        main.findViewById(R.id.rlGrab).performClick();
        // The grab entry must start GrabActivity; that same intent is then used to open it.
        waitUntil("the grab screen", () -> startedBy(main) != null);
        assertEquals(GrabActivity.class.getName(), startedBy(main).getComponent().getClassName());

        openWithOneOrder(startedBy(main));
        grabFirstRow();
        waitUntil("the success notice", () -> successNotice() != null);
        JsonObject order = shop().find("orders", "orderId", "5");
        // distributionStatus "1" and the carrier's own user id mark the order as grabbed by this
        // carrier.
        assertEquals("1", ShopState.str(order, "distributionStatus"));
        assertEquals(shop().userByName("carrier").id(), ShopState.str(order, "distributionUserId"));
        waitUntil("the order leaving the list", () -> rows() == 0);

        View button = successNotice().findViewById(R.id.btnCancel);
        // ButterKnife's click listener turns itself back on through a post on the shown button.
        waitUntil("the notice on screen", button::isAttachedToWindow);
        button.performClick();
        Intent mine = startedBy(grab);
        assertEquals(LogisticsActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(LogisticsActivity.APPLY_SUCCESS, mine.getIntExtra("MODE", -9));
    }

    @Test
    public void anOrderAnotherCarrierGrabbedFirstIsRefused() {
        login("carrier", "carrier123");
        openWithOneOrder(new Intent());
        JsonObject order = shop().find("orders", "orderId", "5");
        // The stored order changes after the list loaded, so the row still offers it while the
        // server sees it held by user 99.
        order.addProperty("distributionStatus", "1");
        order.addProperty("distributionUserId", "99");
        grabFirstRow();
        // The test waits for the toast saying the order was already grabbed.
        waitUntil("the refusal", () -> "该订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(successNotice());
        // The refused grab must leave the other carrier's hold in place.
        assertEquals("99", ShopState.str(order, "distributionUserId"));
    }
}
