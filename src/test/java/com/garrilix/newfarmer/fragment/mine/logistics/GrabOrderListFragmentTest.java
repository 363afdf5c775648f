/*
 * Follows a carrier from the mine tab into the delivery order list and ships seed order 6 with a
 * courier name and waybill number. It also checks that an empty waybill is refused and leaves the
 * order's status at 20. Screens are started through a helper that first waits for the main looper
 * to go idle, and each controller is recorded so that it can be destroyed after the test. Rows are
 * counted from the list adapter without footer views, and the pull-to-refresh frame is allowed to
 * settle after each reload. Order fields are read from the server state to check what shipping
 * stored.
 */
package com.garrilix.newfarmer.fragment.mine.logistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.fragment.index.MineFragment;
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

import static org.robolectric.Shadows.shadowOf;
/** The carrier's delivery orders (seed order 6, to ship, is held by the carrier) and shipping one with a waybill. */
public class GrabOrderListFragmentTest extends ShopTest {

    /**
     * The logistics screen that list, rows, firstRow, settle and tab read from; open sets it.
     */
    private LogisticsActivity screen;

    /** Screens started here, destroyed after the test so that none stays subscribed on the EventBus. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen once the others have settled (setup idles the looper, which an animating pull-to-refresh would keep busy). */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        waitUntil("the screens to settle", () -> shadowOf(Looper.getMainLooper()).isIdle());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Added at the front, so screens are destroyed newest first after the test.
        started.add(0, c);
        return c.get();
    }

    @After
    public void destroyScreens() {
        // The loop destroys each controller without pausing or stopping it first.
        for (ActivityController<?> c : started) c.destroy();
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.lvContent);
    }

    private int rows() {
        // -1 until the list and its adapter exist, which a real count of 0 cannot be confused
        // with.
        return list() == null || list().getAdapter() == null ? -1 : list().getAdapter().getCount() - list().getFooterViewsCount();
    }

    private View firstRow() {
        // Builds a fresh row view from the adapter each time, so it reflects the data the adapter
        // holds now.
        return list().getAdapter().getView(0, null, list());
    }

    private void settle() {
        PtrFrameLayout ptr = (PtrFrameLayout) screen.findViewById(R.id.ptrFrame);
        // Done only when the refresh has ended and the content has moved back to the top of the
        // frame.
        waitUntil("the list to settle", () -> !ptr.isRefreshing() && ptr.getContentView().getTop() == 0);
    }

    private void open(Intent intent) {
        screen = start(LogisticsActivity.class, intent);
        // Seed order 6 is the single row in this list.
        waitUntil("the carrier's orders", () -> rows() == 1);
        settle();
    }

    /** Presses the row's ship button and sends the dialog with these values. */
    private void ship(String company, String waybill) {
        firstRow().findViewById(R.id.btnSubmit).performClick();
        Dialog dialog = null;
        // Picks the shown dialog that has a waybill field, so that earlier dialogs are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.etLogisticsSn) != null) dialog = d;
        }
        ((EditText) dialog.findViewById(R.id.etLogisticsCompany)).setText(company);
        ((EditText) dialog.findViewById(R.id.etLogisticsSn)).setText(waybill);
        View apply = dialog.findViewById(R.id.btnApply);
        // ButterKnife's click listener turns itself back on through a post on the shown button.
        waitUntil("the dialog on screen", apply::isAttachedToWindow);
        // Tapped only once attached, so the posted re-enable has run and the click is not
        // swallowed.
        apply.performClick();
    }

    private void tab(int id, int expectedRows) {
        screen.findViewById(id).performClick();
        waitUntil("the tab's orders", () -> rows() == expectedRows);
        settle();
    }

    @Test
    public void shippingADeliveryOrderWithAWaybill() {
        login("carrier", "carrier123");
        // An empty intent is enough for the main screen.
        ContainerActivity main = start(ContainerActivity.class, new Intent());
        main.getIbMine().performClick();
        waitUntil("the mine tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MineFragment
                && main.findViewById(R.id.rlTransfer) != null);
        main.findViewById(R.id.rlTransfer).performClick();
        waitUntil("the logistics screen", () -> startedBy(main) != null);
        // Taken without removing it from the queue, then passed to open as the intent for the
        // logistics screen.
        assertEquals(LogisticsActivity.APPLY_SUCCESS, startedBy(main).getIntExtra("MODE", -9));

        open(startedBy(main));
        assertEquals(View.VISIBLE, firstRow().findViewById(R.id.btnSubmit).getVisibility());
        ship("顺丰速运", "SF0000000006");
        waitUntil("the shipping", () -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = shop().find("orders", "orderId", "6");
        // Shipping moves order 6 from status 20 to 30 and stores the company and waybill entered.
        assertEquals("30", ShopState.str(order, "status"));
        assertEquals("顺丰速运", ShopState.str(order, "invoiceCompany"));
        assertEquals("SF0000000006", ShopState.str(order, "invoiceNo"));
        // The shipped order stays in this list, but its ship button is hidden.
        waitUntil("the row shipped", () -> rows() == 1 && firstRow().findViewById(R.id.btnSubmit).getVisibility() == View.GONE);
        settle();

        // The to-do tab then holds no rows and the in-progress tab holds one.
        tab(R.id.ibNeedToDo, 0);
        tab(R.id.ibING, 1);
    }

    @Test
    public void anEmptyWaybillIsRefused() {
        login("carrier", "carrier123");
        // Opens the logistics screen directly with the same MODE that the mine row sends.
        open(new Intent().putExtra("MODE", LogisticsActivity.APPLY_SUCCESS));
        ship("顺丰速运", "");
        waitUntil("the refusal", () -> "运单号不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The refused ship leaves the seed status unchanged.
        assertEquals("20", ShopState.str(shop().find("orders", "orderId", "6"), "status"));
    }
}
