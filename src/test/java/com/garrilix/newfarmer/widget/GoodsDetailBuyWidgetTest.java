/*
 * Tests the quantity row of the goods detail buy bar against the shop fixture's carts. open logs
 * in as buyer and loads one item's detail. It waits until the goods name shows, then taps the two
 * add buttons, so the tests can use the row's plus, minus, count and buy buttons. Each result is
 * read from the toast and from the fixture's cart line for the item's spec.
 */
package com.garrilix.newfarmer.widget;

import android.content.Intent;
import android.widget.EditText;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Add to cart from the goods detail's buy bar: the first tap opens the quantity row, the second adds. */
public class GoodsDetailBuyWidgetTest extends ShopTest {

    private GoodsDetailActivity detail;

    private void open(String goodsId) {
        login("buyer", "buyer123");
        detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("goodsId", goodsId)).setup().get();
        // An empty name means the goods have not loaded yet, so the buttons are not tapped before
        // then.
        waitUntil("the goods", () -> !text(detail.getWindow().getDecorView(), R.id.tvGoodsName).isEmpty());
        tap(R.id.btnAddCart);
        tap(R.id.btnAddCart2);
    }

    private void tap(int id) {
        detail.findViewById(id).performClick();
    }

    private void waitToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject line(String specId) {
        // Cart lines are looked up under userId "1", which the tests take to be the buyer. The
        // specIds are fixture data: 1003 belongs to goods 3 and 1008 to goods 8.
        for (JsonObject c : shop().findAll("carts", "userId", "1")) {
            if (specId.equals(c.get("specId").getAsString())) return c;
        }
        return null;
    }

    @Test
    public void addsTheQuantityChosenToTheCart() {
        open("3");
        tap(R.id.btnPlus2);
        tap(R.id.btnAddCart2);
        waitToast("添加成功");
        assertEquals("2", line("1003").get("quantity").getAsString());
    }

    @Test
    public void quantityAtItsBounds() {
        open("8"); // stock 60
        tap(R.id.btnMinus2);
        tap(R.id.btnMinus2);
        // Two taps on minus leave the count at "0", which the add below rejects.
        assertEquals("0", ((EditText) detail.findViewById(R.id.etGoodsCount)).getText().toString());
        tap(R.id.btnAddCart2);
        // The invalid-count toast is asserted at once, without waiting, unlike the stock message
        // further down, which is awaited.
        assertEquals("请输入有效的数量", ShadowToast.getTextOfLatestToast());

        // Clears the toast so the buy-now check below can't pass on the toast left by the
        // add-to-cart check.
        ShadowToast.reset();
        ((EditText) detail.findViewById(R.id.etGoodsCount)).setText("");
        tap(R.id.btnBuyNow2);
        assertEquals("请输入有效的数量", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.etGoodsCount)).setText("61");
        tap(R.id.btnAddCart2);
        waitToast("库存不足,最多可购买60件");
        assertNull(line("1008"));

        tap(R.id.btnAddCart2); // the row closed: open it again
        ((EditText) detail.findViewById(R.id.etGoodsCount)).setText("60");
        // 60 equals the stock exactly, so this add goes through and the cart line holds 60.
        tap(R.id.btnAddCart2);
        waitToast("添加成功");
        assertEquals("60", line("1008").get("quantity").getAsString());
    }
}
