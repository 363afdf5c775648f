/*
 * Runs the store's orders in MyOrderActivity, started from the store home's order row with the
 * intent that row sent. The first test moves through the status tabs, checking the listed order
 * ids after each tab and the server's order after each action. It reprices and cancels an unpaid
 * order, asks for a carrier for a paid order and withdraws the request, ships that order with a
 * waybill, and changes the waybill from its detail. The second test builds the status button
 * widget on its own for each status and carrier state and reads which buttons it shows. The order
 * activity is kept in its own field so it is destroyed after each test, as the seller screens are.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.MineOrderListReturn;
import com.garrilix.newfarmer.ui.mine.MyOrderActivity;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.garrilix.newfarmer.widget.OrderStatusBtnStorWidget;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ShopState;

import static org.junit.Assert.assertEquals;

/** The store's orders by status tab; cancel, change the price, ship, ask a carrier and take it back, change the logistics. */
public class StoreOrderManageFragmentTest extends SellerScreen {

    /**
     * Null until openOrders runs, which is why the closing step checks for it.
     */
    private ActivityController<MyOrderActivity> orders;

    @After
    public void closeOrders() {
        if (orders != null) orders.pause().stop().destroy();
    }

    /** The store's orders, opened from the store's home as the order row starts them. */
    private MyOrderActivity openOrders() {
        SellerActivity a = openStore("seller", "seller123");
        shown(a, MyShopFragment.class);
        settle("the store", () -> "绿野鲜蔬店".equals(text(a.getWindow().getDecorView(), R.id.tvShopName)));
        click(a, R.id.tvOrderManager);
        // The started intent is only recorded, so it is replayed into an activity built here.
        orders = Robolectric.buildActivity(MyOrderActivity.class, startedBy(a)).setup();
        return orders.get();
    }

    /** The orderIds listed, in order. */
    private static List<String> listed(ExpandableListView list) {
        List<String> ids = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A null adapter before the first reply gives an empty list instead of failing.
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            // Each group is an order; its children are the order's goods lines.
            ids.add(((MineOrderListReturn.MineOrder) adapter.getGroup(g)).getOrderId());
        }
        return ids;
    }

    /** Taps a button of the order's status widget (under its last goods line). */
    private static void tapOrder(ExpandableListView list, String orderId, int buttonId) {
        rest();
        // indexOf gives -1 for an order that is not listed, so callers first settle on the tab's
        // ids.
        int g = listed(list).indexOf(orderId);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The status buttons sit under the last goods line, so that child is built; for an order
        // with one line, last is 0.
        int last = adapter.getChildrenCount(g) - 1;
        adapter.getChildView(g, last, true, null, list).findViewById(buttonId).performClick();
    }

    private static void tab(MyOrderActivity a, ExpandableListView list, int tab, String... ids) {
        click(a, tab);
        // The whole list is compared in order, so a tab still showing its previous contents keeps
        // the wait going.
        settle("orders " + String.join(",", ids), () -> listed(list).equals(Arrays.asList(ids)));
    }

    /** Fills the latest dialog's fields (etLogisticsCompany, then etLogisticsSn) and taps its button. */
    private static void answer(int button, String... texts) {
        Dialog d = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.etLogisticsCompany, R.id.etLogisticsSn};
        // Only as many fields as texts given are filled, in order; with no texts, as for the
        // carrier dialogs, only the button is tapped.
        for (int i = 0; i < texts.length; i++) ((EditText) d.findViewById(fields[i])).setText(texts[i]);
        rest();
        d.findViewById(button).performClick();
    }

    private static String order(String orderId, String key) {
        return ShopState.str(shop().find("orders", "orderId", orderId), key);
    }

    @Test
    public void storeOrdersAreRepricedCancelledShippedAndHandedToACarrier() {
        MyOrderActivity a = openOrders();
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.lvContent);
        // Seven orders are seeded.
        settle("all the orders", () -> listed(list).size() == 7);

        tab(a, list, R.id.ibNeedToPay, "7", "1");
        tapOrder(list, "1", R.id.btnChangePrice);
        answer(R.id.btnApply, "88.5");
        toastSays("改价成功");
        // The 88.5 that was typed is stored with two decimals, as 88.50.
        assertEquals("88.50", order("1", "goodsAmount"));
        tapOrder(list, "1", R.id.btnCancel);
        toastSays("取消成功");
        assertEquals("0", order("1", "status"));
        // The cancelled order leaves the unpaid tab without a tab switch.
        settle("the cancelled order gone", () -> listed(list).equals(Arrays.asList("7")));

        tab(a, list, R.id.ibNeedToPost, "2");
        tapOrder(list, "2", R.id.btnApplyPost);
        answer(R.id.btnSubmit);
        toastSays("申请成功");
        // distributionStatus 0 is the state that, in the second test, shows only detail and the
        // withdraw button.
        assertEquals("0", order("2", "distributionStatus"));
        // With a carrier requested, order 2 is listed in the to-take tab after 6 and 5.
        tab(a, list, R.id.ibNeedToTake, "6", "5", "2");
        tapOrder(list, "2", R.id.cancelApplyPost);
        answer(R.id.btnSubmit);
        toastSays("取消申请成功");
        // Withdrawing sets the carrier state back to -1, so order 2 shows in the to-ship tab
        // again.
        assertEquals("-1", order("2", "distributionStatus"));

        tab(a, list, R.id.ibNeedToPost, "2");
        tapOrder(list, "2", R.id.btnPosted);
        answer(R.id.btnApply, "中通快递", "ZT100200300");
        toastSays("发货成功");
        assertEquals("30", order("2", "status"));
        assertEquals("中通快递", order("2", "invoiceCompany"));
        assertEquals("ZT100200300", order("2", "invoiceNo"));

        // The all tab lists all seven orders, including cancelled order 1.
        tab(a, list, R.id.ibAll, "7", "6", "5", "2", "1", "3", "4");
        tapOrder(list, "2", R.id.btnDetail);
        // The detail shows inside MyOrderActivity and may not exist yet, so the button is
        // null-checked before its visibility and the waybill are read.
        settle("the order's detail", () -> a.findViewById(R.id.btnModifyLogistics) != null
                && a.findViewById(R.id.btnModifyLogistics).getVisibility() == View.VISIBLE
                && "ZT100200300".equals(text(a.getWindow().getDecorView(), R.id.tvLogisticNo)));
        click(a, R.id.btnModifyLogistics);
        answer(R.id.btnApply, "顺丰速运", "SF5550001");
        toastSays("修改成功");
        assertEquals("SF5550001", order("2", "invoiceNo"));
        settle("the new waybill shown", () -> "SF5550001".equals(text(a.getWindow().getDecorView(), R.id.tvLogisticNo)));
    }

    /** The buttons OrderStatusBtnStorWidget shows, in its order, for an order's status and carrier state. */
    private String buttons(String status, String distributionStatus) {
        // The widget is built outside any list, so the button rules are checked without the
        // server.
        OrderStatusBtnStorWidget w = new OrderStatusBtnStorWidget(context);
        // Only status and distributionStatus are set; every other order field keeps Gson's
        // default.
        w.fillData(new Gson().fromJson("{status:'" + status + "',distributionStatus:'" + distributionStatus + "'}",
                MineOrderListReturn.MineOrder.class));
        StringBuilder shown = new StringBuilder();
        int[] ids = {R.id.btnDetail, R.id.btnChangePrice, R.id.btnCancel, R.id.btnApplyPost, R.id.cancelApplyPost, R.id.btnPosted};
        for (int id : ids) {
            View b = w.findViewById(id);
            // Visible labels are joined with single spaces in the id order above, so the expected
            // strings list them in that order.
            if (b.getVisibility() == View.VISIBLE) shown.append(shown.length() == 0 ? "" : " ").append(text(b, id));
        }
        return shown.toString();
    }

    @Test
    public void eachStoreOrderStatusShowsItsButtons() {
        // Status 11 shows reprice and cancel; 10 and 20 with no carrier request show carrier and
        // ship; an open request (0) shows withdraw; an accepted one (1), and statuses 30, 38, 40
        // and 0, show only detail.
        assertEquals("详情 改价 取消订单", buttons("11", "-1"));
        assertEquals("详情 申请配送 发货", buttons("10", "-1"));
        assertEquals("详情 申请配送 发货", buttons("20", "-1"));
        assertEquals("详情 撤销配送申请", buttons("20", "0"));
        assertEquals("详情", buttons("20", "1"));
        assertEquals("详情", buttons("30", "-1"));
        assertEquals("详情", buttons("38", "-1"));
        assertEquals("详情", buttons("40", "-1"));
        assertEquals("详情", buttons("0", "-1"));
    }
}
