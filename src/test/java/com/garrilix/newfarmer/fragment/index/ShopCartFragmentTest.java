/*
 * Exercises the cart tab of the main screen: selection, quantity changes, deletion, checkout and a
 * reload after an order. Each test logs in, opens the main screen and switches to the cart
 * fragment, keeping its root view for lookups. Totals are checked through the text of tvTotal.
 * Quantities and the selected flag are read from the server's carts rows. The rows are addressed
 * by flat position in the expandable list, and the tall screen keeps every row laid out as a child
 * view.
 */
package com.garrilix.newfarmer.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.ui.shopcat.AccountingCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The cart tab, on a screen tall enough for all its rows. The buyer's seed cart: store 1 (recId 1: 1001 x2 at 6.80,
 * recId 2: 1002 x1 at 3.50), store 2 (recId 3: 1006 x1 at 25.00).
 */
@Config(qualifiers = "h1280dp")
public class ShopCartFragmentTest extends ShopTest {

    /**
     * One controller per opened cart; a test can open two carts by logging in again.
     */
    private final List<ActivityController<ContainerActivity>> opened = new ArrayList<>();
    private ContainerActivity main;
    private View cart;

    @After
    public void closeCarts() {
        // Destroys every opened screen after each test.
        for (ActivityController<ContainerActivity> c : opened) c.pause().stop().destroy();
    }

    /**
     * Logs in before building the screen, so the cart loads for that user.
     */
    private void openCart(String user, String password) {
        login(user, password);
        opened.add(Robolectric.buildActivity(ContainerActivity.class).setup());
        main = opened.get(opened.size() - 1).get();
        main.getIbShopCart().performClick();
        // Polled until the fragment in the container is the cart and its view exists, since the
        // switch is not immediate.
        waitUntil("the cart", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShopCartFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        cart = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private ExpandableListView list() {
        return (ExpandableListView) cart.findViewById(R.id.lvContent);
    }

    /** Flat rows: 0 store 1, 1 recId 1, 2 recId 2, 3 store 2, 4 recId 3. */
    private void click(int row, int id) {
        // Rows must be laid out before use, or getChildAt could return a stale or missing child
        // after the list changes.
        waitUntil("the rows laid out", () -> !list().isLayoutRequested());
        // Child indexes count only visible rows, hence the offset; with every row visible the
        // offset is 0.
        list().getChildAt(row - list().getFirstVisiblePosition()).findViewById(id).performClick();
    }

    private String line(String recId) {
        // Null once the line has been deleted on the server, otherwise its quantity as a string.
        return shop().find("carts", "recId", recId) == null ? null : shop().find("carts", "recId", recId).get("quantity").getAsString();
    }

    private void waitTotal(String total) {
        waitUntil("the total " + total, () -> total.equals(text(cart, R.id.tvTotal)));
    }

    @Test
    public void cartSelectsCountsDeletesAndChecksOut() {
        openCart("buyer", "buyer123");
        waitUntil("both stores", () -> list().getChildCount() == 5);
        assertEquals("绿野鲜蔬店", text(list().getChildAt(0), R.id.tvShopName));

        cart.findViewById(R.id.btn_right).performClick(); // 全选
        // 2 x 6.80 + 1 x 3.50 + 1 x 25.00 = 13.60 + 3.50 + 25.00 = 42.10.
        waitTotal("42.10");
        click(4, R.id.btnPlus);
        // recId 3 goes to 2, adding another 25.00: 42.10 + 25.00 = 67.10.
        waitTotal("67.10");
        assertEquals("2", line("3"));
        click(1, R.id.btnMinus);
        // recId 1 drops to 1, taking off 6.80: 67.10 - 6.80 = 60.30.
        waitTotal("60.30");
        cart.findViewById(R.id.btn_right).performClick(); // 全不选
        waitTotal("0");
        click(0, R.id.cbCheck); // store 1
        // Store 1 now holds 1 x 6.80 + 1 x 3.50 = 10.30.
        waitTotal("10.30");
        click(2, R.id.cbCheck); // recId 2 out
        waitTotal("6.80");

        click(1, R.id.ivDelete);
        // The deleted line was the only one selected, so the total falls to 0 before the server
        // answers.
        waitTotal("0");
        waitUntil("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(line("1"));
        // After the delete the rows are store 1, recId 2, store 2 and recId 3, so recId 3 is at
        // flat row 3.
        waitUntil("the rows left", () -> list().getChildCount() == 4);
        click(3, R.id.cbCheck); // recId 3
        // recId 3 is still at quantity 2 from the earlier plus: 2 x 25.00 = 50.00.
        waitTotal("50.00");
        assertEquals("1", shop().find("carts", "recId", "3").get("selected").getAsString()); // what checkout buys

        cart.findViewById(R.id.btnSubmit).performClick();
        Intent checkout = startedBy(main);
        assertEquals(AccountingCenterActivity.class.getName(), checkout.getComponent().getClassName());
        // No cid extra is sent; checkout relies on the selected flags stored on the server.
        assertNull(checkout.getStringExtra("cid"));
    }

    @Test
    public void emptyCartAndEmptySelection() {
        openCart("buyer", "buyer123");
        waitUntil("both stores", () -> list().getChildCount() == 5);
        // Nothing is selected yet, so submit shows the refusal toast and starts nothing.
        cart.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());
        assertNull(startedBy(main));

        // Deleting from the bottom up keeps the flat positions of the rows still to be deleted.
        click(4, R.id.ivDelete);
        click(2, R.id.ivDelete);
        click(1, R.id.ivDelete);
        waitUntil("the empty view", () -> cart.findViewById(R.id.rlEmptyView).getVisibility() == View.VISIBLE);
        waitUntil("the cart emptied", () -> shop().findAll("carts", "userId", "1").isEmpty());
        // With the cart empty, the bar holding the total and submit button is hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.rlAccount).getVisibility());

        openCart("seller", "seller123"); // an empty cart from the server: 1100
        waitUntil("the empty view", () -> cart.findViewById(R.id.rlEmptyView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void quantityAtItsBoundsAndAFailedRecount() {
        // Stock is lowered before the cart loads, so spec 1001 (recId 1) can hold at most 2.
        shop().find("goods", "specId", "1001").addProperty("stock", "2");
        openCart("buyer", "buyer123");
        waitUntil("both stores", () -> list().getChildCount() == 5);
        click(1, R.id.cbCheck);
        // recId 1 alone: 2 x 6.80 = 13.60.
        waitTotal("13.60");
        click(1, R.id.btnPlus); // 3 of a stock of 2: refused, the server keeps 2
        waitUntil("the refusal", () -> "有机菠菜库存不足,最多可购买2件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", line("1"));

        click(0, R.id.cbCheck); // the whole store, with the 3 shown: refused too
        waitUntil("a second refusal", () -> ShadowToast.shownToastCount() == 2);
        click(1, R.id.cbCheck); // the item boxes still change the selection
        waitTotal("3.50");

        click(2, R.id.btnMinus); // 1 -> 0 leaves the selection
        waitTotal("0");
        click(2, R.id.btnMinus); // and stays at 0
        // The field shows 0 while the server keeps the line at 1.
        assertEquals("0", text(list().getChildAt(2), R.id.etGoodsCount));
        assertEquals("1", line("2"));
    }

    @Test
    public void aCartReloadedAfterAnOrderDropsTheBoughtSelection() {
        openCart("buyer", "buyer123");
        waitUntil("both stores", () -> list().getChildCount() == 5);
        cart.findViewById(R.id.btn_right).performClick(); // 全选
        waitTotal("42.10");
        // Removing lines on the server alone leaves the shown cart unchanged until the refresh
        // event below.
        shop().remove("carts", shop().find("carts", "recId", "1")); // as an order takes its lines
        shop().remove("carts", shop().find("carts", "recId", "2"));
        // The cart reloads on the "shopcartRefresh" event; this post stands for the one sent after
        // an order.
        EventBus.getDefault().post(true, "shopcartRefresh");
        // After the reload only store 2 remains as a group.
        waitUntil("the cart reloaded", () -> list().getExpandableListAdapter().getGroupCount() == 1);
        // The total is 0 even though recId 3 was selected before, so the earlier selection does
        // not carry over the reload.
        waitTotal("0");
        cart.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());
        assertNull(startedBy(main));
    }
}
