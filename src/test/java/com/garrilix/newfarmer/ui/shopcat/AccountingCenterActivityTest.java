/*
 * Tests checkout from the cart or from "buy now", checking totals on screen and then the orders,
 * carts and stock in the server data. Screens are built through `start`, which keeps each
 * controller, and `closeScreens` tears them all down after every test. Payment is chosen by
 * clicking a pay row and then submit, and new orders are those with ids above the seeded seven.
 * `ShadowPayTask` replaces `PayTask.pay` only in tests that ask for it, answering with whatever
 * status the test set.
 */
package com.garrilix.newfarmer.ui.shopcat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alipay.sdk.app.PayTask;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.fragment.shopcart.PayByOfflineFragment;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.mine.MineAddressActivity;
import com.garrilix.newfarmer.widget.H5Activity;
import com.google.gson.JsonObject;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout from the cart's selection or by "buy now", and its payments. The buyer's seed cart: recId 1 (1001 x2 at
 * 6.80) and 2 (1002 x1 at 3.50) of store 1 (freight 8.00), recId 3 (1006 x1 at 25.00) of store 2 (freight 10.00).
 */
@Config(qualifiers = "h2000dp")
public class AccountingCenterActivityTest extends ShopTest {

    /** Test-side Alipay that answers the status set here (the stand-in always answers 6001, cancelled). */
    @Implements(PayTask.class)
    public static class ShadowPayTask {
        /**
         * Shared by every test that uses this shadow; each sets it before opening the checkout,
         * since a static value outlives one test.
         */
        static String status;

        @Implementation
        public String pay(String orderInfo, boolean isShowPayLoading) {
            // The status is wrapped in braces inside the result string, for example
            // "resultStatus={9000};memo={};result={}".
            return "resultStatus={" + status + "};memo={};result={}";
        }
    }

    /**
     * Controllers of the screens each test opened, torn down in `closeScreens`.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private AccountingCenterActivity checkout;

    /** Started as the app does; closed after the test, so that no screen left over gets the next tests' events. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeScreens() {
        // Each screen is paused, stopped and destroyed in turn, ending its lifecycle the way the
        // system would.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private Intent cart(String... recIds) {
        login("buyer", "buyer123");
        // Marks the given cart rows selected in the server data; with no recIds nothing is
        // selected.
        for (String recId : recIds) shop().find("carts", "recId", recId).addProperty("selected", "1");
        // The intent carries no extras, so the checkout works from the server-side cart selection.
        return new Intent(context, AccountingCenterActivity.class);
    }

    private void open(Intent intent) {
        checkout = start(AccountingCenterActivity.class, intent);
    }

    private ListView stores() {
        return (ListView) checkout.findViewById(R.id.lvContent);
    }

    private View store(int i) {
        // Waits until every store row is a laid-out child. The tall `h2000dp` screen lets every
        // row fit, so `getChildAt(i)` is never null.
        waitUntil("the stores laid out", () -> stores().getAdapter() != null && stores().getChildCount() == stores().getAdapter().getCount()
                && !stores().isLayoutRequested());
        return stores().getChildAt(i);
    }

    /**
     * Compares the total text exactly, so "60.10" must carry two decimals.
     */
    private void waitTotal(String total) {
        // the total beside the submit button (the goods rows have a tvTotal of their own)
        waitUntil("the total " + total, () -> total.equals(text((View) checkout.findViewById(R.id.btnSubmit).getParent(), R.id.tvTotal)));
    }

    private void pay(int payRow) {
        // The pay row is clicked before submit, so the order is made with that payment.
        checkout.findViewById(payRow).performClick();
        checkout.findViewById(R.id.btnSubmit).performClick();
    }

    private void waitToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The orders made by the test (the seed has 7). */
    private static List<JsonObject> made() {
        List<JsonObject> list = new ArrayList<>();
        // The ids are compared as numbers, so "10" counts as made even though it sorts before "7"
        // as text.
        for (JsonObject o : shop().rows("orders")) if (Integer.parseInt(o.get("orderId").getAsString()) > 7) list.add(o);
        return list;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    @Test
    public void cartCheckoutWithAnAddressChosenSelfPickupAndCashOnDelivery() {
        // A second address for the buyer (user 1), not the default, for the address chooser to
        // pick.
        shop().add("addresses", ShopServer.obj("addrId", "9", "userId", "1", "consignee", "李办公", "regionId", "111",
                "regionName", "北京 北京市 东城区", "address", "东直门外大街1号", "zipcode", "100007", "phoneMob", "13800000009", "isDefault", 0));
        open(cart("1", "2", "3"));
        // Store 1: 6.80 × 2 + 3.50 + 8.00 freight = 25.10. Store 2: 25.00 + 10.00 = 35.00.
        // Together: 60.10.
        waitTotal("60.10");
        // Store 1's row starts with the consignee of the buyer's default address.
        assertEquals("李买家", text(store(0), R.id.tvUserName));

        ((Spinner) store(1).findViewById(R.id.spinnerPostType)).setSelection(1); // 仓库自提
        // Self-pickup for store 2 drops its 10.00 freight: 60.10 − 10.00 = 50.10.
        waitTotal("50.10");

        store(0).findViewById(R.id.rlShipping).performClick();
        Intent choose = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MineAddressActivity.class.getName(), choose.getComponent().getClassName());
        Activity addresses = start(MineAddressActivity.class, choose);
        ListView list = (ListView) addresses.findViewById(R.id.lvContent);
        // Both of the buyer's addresses must be listed and laid out before the second row is
        // clicked.
        waitUntil("the addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        // Clicking the row picks that address and finishes the chooser, sending it back to the
        // checkout.
        shadowOf(list).performItemClick(1);
        assertTrue(addresses.isFinishing());
        waitUntil("the address chosen", () -> "李办公".equals(text(store(0), R.id.tvUserName)));
        // Changing the address leaves the total at 50.10.
        waitTotal("50.10");

        ((EditText) checkout.findViewById(R.id.etMark)).setText("请上午送达");
        pay(R.id.rlCod);
        waitToast("订单提交成功！");
        assertTrue(checkout.isFinishing());
        List<JsonObject> orders = made();
        // One order per store. The first is store 1's cash-on-delivery order at 25.10; the second
        // is store 2's pickup at 25.00, with no shipping.
        assertEquals(2, orders.size());
        assertEquals("20", s(orders.get(0), "status"));
        assertEquals("cod", s(orders.get(0), "paymentCode"));
        assertEquals("李办公", s(orders.get(0), "consignee"));
        assertEquals("请上午送达", s(orders.get(0), "orderRemark"));
        assertEquals("25.10", s(orders.get(0), "orderAmount"));
        assertEquals("0", s(orders.get(1), "needShipping"));
        assertEquals("25.00", s(orders.get(1), "orderAmount"));
        // Checking out removes every one of the buyer's cart rows.
        assertTrue(shop().findAll("carts", "userId", "1").isEmpty());
        // Spec 1001 was bought twice, and the test checks its stock for the drop.
        assertEquals("198", s(shop().find("goods", "specId", "1001"), "stock"));
    }

    @Test
    public void buyNowShowsItsAgreementAndOfflinePaymentShowsTheBankAccounts() throws Exception {
        login("buyer", "buyer123");
        Activity detail = start(GoodsDetailActivity.class, new Intent(context, GoodsDetailActivity.class).putExtra("goodsId", "3"));
        waitUntil("the goods", () -> !text(detail.getWindow().getDecorView(), R.id.tvGoodsName).isEmpty());
        detail.findViewById(R.id.btnBuyNow).performClick();
        // Buy now opens the chooser, and confirm is clicked once, then again after the plus button
        // raises the amount to 2.
        detail.findViewById(R.id.btnBuyNow2).performClick();
        detail.findViewById(R.id.btnPlus2).performClick();
        detail.findViewById(R.id.btnBuyNow2).performClick();
        Intent buyNow = shadowOf(detail).getNextStartedActivity();
        // The buy-now intent names spec and amount, joined by "|".
        assertEquals("1003|2", buyNow.getStringExtra("cid"));

        open(buyNow);
        // The total is checked as shown; it is not derived from the cart data above.
        waitTotal("87.80");
        checkout.findViewById(R.id.tvAgreement).performClick();
        Intent agreement = shadowOf(checkout).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), agreement.getComponent().getClassName());
        // The agreement URL is fetched over HTTP, and the page must name the goods and the amount
        // 2.
        HttpURLConnection page = (HttpURLConnection) new URL(agreement.getStringExtra("url")).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("本次购买: 烟台红富士 × 2"));
        }

        runQueuedTasks(); // lets ButterKnife take the next click
        pay(R.id.rlPayOffLine);
        // The bank account list is reached through `stores()`, since it is found under the same
        // list id. It must hold one row per bank account in the server data.
        waitUntil("the bank accounts", () -> checkout.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PayByOfflineFragment
                && stores().getAdapter() != null && stores().getAdapter().getCount() == shop().rows("bankAccounts").size());
        // Offline payment keeps the checkout open on the bank accounts, with the order in status
        // "11".
        assertFalse(checkout.isFinishing());
        assertEquals("offline", s(made().get(0), "paymentCode"));
        assertEquals("11", s(made().get(0), "status"));
        // Buying now leaves the buyer's three cart rows untouched.
        assertEquals(3, shop().findAll("carts", "userId", "1").size());
    }

    @Test
    public void anEmptySelectionCannotBeCheckedOut() {
        open(cart());
        // With nothing selected the checkout shows a tip dialog instead of the stores.
        waitUntil("the tip", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("没有要结算的商品,请先选择商品", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvTitle));
        // Confirming the tip closes the checkout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void deliveryNeedsAnAddress() {
        // Address 1 is removed, so store 2 has no delivery address.
        shop().remove("addresses", shop().find("addresses", "addrId", "1"));
        open(cart("3"));
        // 25.00 + 10.00 freight = 35.00.
        waitTotal("35.00");
        assertEquals(View.VISIBLE, store(0).findViewById(R.id.llNoneAddress).getVisibility());
        pay(R.id.rlCod);
        // The missing address is refused at once, so no wait is needed for the toast.
        assertEquals("请选择配送地址", ShadowToast.getTextOfLatestToast());

        ((Spinner) store(0).findViewById(R.id.spinnerPostType)).setSelection(1); // 仓库自提
        // Self-pickup drops the freight to 25.00, and the order then goes through without an
        // address.
        waitTotal("25.00");
        pay(R.id.rlCod);
        waitToast("订单提交成功！");
        assertEquals("0", s(made().get(0), "needShipping"));
    }

    @Test
    public void unionPayAnswersUnpaidAndEachResultIsShown() {
        open(cart("3"));
        waitTotal("35.00");
        pay(R.id.rlPayBank);
        // Submit first creates the order on the server and only then starts the payment screen for
        // a result, so the test waits for it.
        waitUntil("the UnionPay screen", () -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        Intent payIntent = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The payment screen receives the made order's `tn`.
        assertEquals(s(made().get(0), "tn"), payIntent.getStringExtra("tn"));

        Activity unionPay = start(PayActivity.class, payIntent);
        // The payment screen's own result is fed back into the checkout, which turns it into a
        // dialog. The order stays in status "11".
        shadowOf(checkout).receiveResult(payIntent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("11", s(made().get(0), "status"));
        for (String[] result : new String[][]{{"fail", "支付失败！"}, {"success", "支付成功！"}}) {
            // Each `pay_result` value is fed in turn, and each must produce its own dialog
            // message.
            shadowOf(checkout).receiveResult(payIntent, Activity.RESULT_OK, new Intent().putExtra("pay_result", result[0]));
            assertEquals(result[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // The dialog's negative button closes the checkout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil("the checkout closed", () -> checkout.isFinishing());
    }

    @Test
    public void alipayStandInAnswersUnpaidAndAlipayFinishedEndsCheckout() {
        open(cart("3"));
        waitTotal("35.00");
        pay(R.id.rlPayAli);
        // Without the shadow the pay call reports a cancel, and the checkout closes with the order
        // unpaid.
        waitToast("用户取消了支付，订单未付款");
        assertTrue(checkout.isFinishing());
        assertEquals("11", s(made().get(0), "status"));
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void alipayResultsPaidAndFailed() {
        // Status 9000 makes the checkout show its paid toast and close.
        ShadowPayTask.status = "9000";
        open(cart("3"));
        waitTotal("35.00");
        pay(R.id.rlPayAli);
        waitToast("支付成功！");
        assertTrue(checkout.isFinishing());

        ShadowPayTask.status = "4000";
        // A second checkout from cart row 2: 3.50 + 8.00 freight = 11.50. Status 4000 then gives
        // the unfinished, unpaid toast.
        open(cart("2"));
        waitTotal("11.50");
        pay(R.id.rlPayAli);
        waitToast("支付未完成，订单未付款");
        assertTrue(checkout.isFinishing());
    }
}
