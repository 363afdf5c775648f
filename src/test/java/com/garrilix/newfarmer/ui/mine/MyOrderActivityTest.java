/*
 * Tests the buyer's order list and order detail against the server's order rows. Tab clicks are
 * checked through the order ids the expandable list shows, and each order's buttons are read as a
 * string of letters. Clicks on those buttons are checked through the order rows' new status. Every
 * test opens the screen through `open`, which logs in the buyer and waits for the first orders.
 * `screen` holds the activity that `list`, `tab` and `detail` read.
 */
package com.garrilix.newfarmer.ui.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.entity.MineOrderListReturn.MineOrder;
import com.garrilix.newfarmer.fragment.mine.MyOrderDetailFragment;
import com.garrilix.newfarmer.widget.OrderStatusBtnWidget;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the status tabs, each order's buttons, and the order's detail. */
public class MyOrderActivityTest extends ShopTest {

    /**
     * The order screen every helper reads; it is set by `open` and replaced on each call.
     */
    private MyOrderActivity screen;

    private void open() {
        login("buyer", "buyer123");
        // Mode 1 is passed as the screen's start mode. The first expected list then holds all
        // seven seeded orders.
        screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("MODE", 1)).setup().get();
        waitUntil("the orders", () -> orders().length() > 0);
    }

    private ExpandableListView list() {
        return (ExpandableListView) screen.findViewById(R.id.lvContent);
    }

    /** The ids of the orders listed, in order, as "1,2". */
    private String orders() {
        // No list or no adapter gives an empty string, which tab waits treat as "no orders shown".
        ExpandableListAdapter adapter = list() == null ? null : list().getExpandableListAdapter();
        StringBuilder ids = new StringBuilder();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            // Each group is one `MineOrder`, so the string lists order ids in display order, for
            // example "7,6,5".
            ids.append(g == 0 ? "" : ",").append(((MineOrder) adapter.getGroup(g)).getOrderId());
        }
        return ids.toString();
    }

    private void tab(int id, String shown) {
        // The screen is stilled before the tab click, so a load still running for the old tab
        // can't overwrite the new one.
        still(screen);
        screen.findViewById(id).performClick();
        // Exact equality: the tab must show just these ids, in this order.
        waitUntil("the orders " + shown, () -> shown.equals(orders()));
    }

    /** The buttons of the order: the list's adapter puts them under the order's last goods row. */
    private OrderStatusBtnWidget buttons(int group) {
        ExpandableListAdapter adapter = list().getExpandableListAdapter();
        // Zero-based index of the group's last child. An order with two goods rows gives 1.
        int last = adapter.getChildrenCount(group) - 1;
        // The child view is built fresh (null convert view, `isLastChild` true), which is where
        // the adapter attaches the button bar.
        return (OrderStatusBtnWidget) adapter.getChildView(group, last, true, null, list()).findViewById(R.id.osbWidget);
    }

    /** The buttons shown: D(etail), C(ancel), P(ay), R(eceived), M (comment). */
    private static String shown(OrderStatusBtnWidget w) {
        View[] buttons = {w.getBtnDetail(), w.getBtnCancel(), w.getBtnPay(), w.getBtnSureReceived(), w.getBtnComment()};
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < buttons.length; i++) {
            // Each visible button adds its letter from the matching position in "DCPRM". An order
            // showing detail and pay gives "DP".
            if (buttons[i].getVisibility() == View.VISIBLE) s.append("DCPRM".charAt(i));
        }
        return s.toString();
    }

    private JsonObject order(String id) {
        return shop().find("orders", "orderId", id);
    }

    @Test
    public void tabsFilterTheOrdersAndTheButtonsChangeThem() {
        open();
        // Seeded order in the all tab: 7,6,5,2,1,3,4.
        assertEquals("7,6,5,2,1,3,4", orders());
        tab(R.id.ibNeedToPost, "6,5,2");
        tab(R.id.ibNeedMorePay, "7");
        tab(R.id.ibHasPost, "3");
        still(screen);
        // Order 3, the only shipped one, is confirmed received. It leaves the tab, and its status
        // becomes "40".
        click(buttons(0).getBtnSureReceived());
        waitUntil("the shipped orders", () -> orders().isEmpty());
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("40", order("3").get("status").getAsString());

        tab(R.id.ibNeedToPay, "1");
        // Paying order 1 ends unpaid (the toast is matched by part) and moves it to status "11";
        // cancelling then sets "0".
        click(buttons(0).getBtnPay());
        waitUntil("the payment", () -> ShadowToast.getTextOfLatestToast().contains("未付款"));
        assertEquals("11", order("1").get("status").getAsString());
        still(screen);
        click(buttons(0).getBtnCancel());
        waitUntil("the orders to pay", () -> orders().isEmpty());
        assertEquals("0", order("1").get("status").getAsString());

        tab(R.id.ibAll, "7,6,5,2,1,3,4");
        // Index 5 in 7,6,5,2,1,3,4 is order 3. Confirmed received above, it now shows a comment
        // button that opens mode 9 for order "3".
        click(buttons(5).getBtnComment());
        Intent comment = startedBy(screen);
        assertEquals(MineActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(9, comment.getIntExtra("MODE", 0));
        assertEquals("3", comment.getStringExtra("orderId"));
    }

    @Test
    public void eachStatusShowsItsButtons() {
        // Three copies of seeded orders, each changed in one field: a closed order 1, an
        // offline-paid order 1 and a commented order 4.
        JsonObject closed = order("1").deepCopy(), offline = order("1").deepCopy(), commented = order("4").deepCopy();
        closed.addProperty("status", "0");
        offline.addProperty("paymentCode", "offline");
        commented.addProperty("evaluationStatus", "1");
        for (JsonObject o : new JsonObject[]{closed, offline, commented}) {
            // `nextId` is asked after the previous copy was added, so the copies get fresh ids 8,
            // 9 and 10 in loop order.
            o.addProperty("orderId", shop().nextId("orders", "orderId"));
            // The add time grows with the id, so the copies sort ahead of the seed, newest id
            // first.
            o.addProperty("addTime", "2025-06-" + (10 + o.get("orderId").getAsInt()) + " 10:00:00");
            shop().add("orders", o);
        }
        open();
        assertEquals("10,9,8,7,6,5,2,1,3,4", orders());
        // Position by position, for 10,9,8,7,6,5,2,1,3,4. The commented copy (10) loses M, the
        // offline copy (9) shows no P, and the closed copy (8) shows only D, unlike orders 4 and
        // 1.
        String[] expected = {"D", "DC", "D", "DP", "D", "D", "D", "DCP", "DR", "DM"};
        for (int g = 0; g < expected.length; g++) {
            assertEquals("order " + ((MineOrder) list().getExpandableListAdapter().getGroup(g)).getOrderId(), expected[g], shown(buttons(g)));
        }
    }

    @Test
    public void detailShowsTheOrderAndItsButtonsActOnIt() {
        open();
        tab(R.id.ibNeedToPay, "1");
        click(buttons(0).getBtnDetail());
        // The detail fragment replaces the list in the container. The wait ends once its view
        // exists and shows order 1's serial.
        waitUntil("the detail", () -> detail() != null && text(detail().getView(), R.id.tvOrderSn).contains("2025051000001"));
        View view = detail().getView();
        assertEquals("待付款", text(view, R.id.tvOrderStatus));
        assertEquals("需要配送", text(view, R.id.tvReceiveType));
        assertEquals(View.VISIBLE, view.findViewById(R.id.llPost).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.llGetBySelf).getVisibility());
        OrderStatusBtnWidget buttons = (OrderStatusBtnWidget) view.findViewById(R.id.orderStatusBtnWidget);
        // Inside the detail the bar shows cancel and pay but no detail button.
        assertEquals("CP", shown(buttons));

        click(buttons.getBtnCancel());
        waitUntil("the detail to reload", () -> "交易关闭".equals(text(view, R.id.tvOrderStatus)));
        // Once cancelled, the detail's bar hides every button.
        assertEquals("", shown(buttons));
        // Back pops the detail; the to-pay tab then has no orders, since order 1 is now closed.
        screen.onBackPressed();
        waitUntil("the list", () -> orders().isEmpty());

        // A self-pickup order shows where to pick it up.
        tab(R.id.ibAll, "7,6,5,2,1,3,4");
        // Index 6 in the all tab is order 4, a self-pickup order.
        click(buttons(6).getBtnDetail());
        waitUntil("the detail", () -> detail() != null && text(detail().getView(), R.id.tvOrderSn).contains("2025050100004"));
        assertEquals("仓库自提", text(detail().getView(), R.id.tvReceiveType));
        assertEquals(View.VISIBLE, detail().getView().findViewById(R.id.llGetBySelf).getVisibility());
        assertEquals(View.GONE, detail().getView().findViewById(R.id.llPost).getVisibility());
    }

    private MyOrderDetailFragment detail() {
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Returns null until the detail fragment is shown and has a view, so callers can poll it.
        return shown instanceof MyOrderDetailFragment && shown.getView() != null ? (MyOrderDetailFragment) shown : null;
    }
}
