/*
 * Drives one shop's screen through Robolectric against the test shop server and checks what each
 * tab shows and what the favourite heart stores. Both tests open the screen for shop 1 with the
 * same intent extras and keep it in a field that the helpers read. Views are looked up again on
 * every poll, because a tab's content can be absent until that tab has loaded. Goods lists are
 * compared by row count first and then by the texts of their name views. The favourite test reads
 * the server's favourites rows directly instead of trusting the heart alone.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.garrilix.newfarmer.fragment.homepage.SearchFragmentTest.count;
import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A shop (ShopDetailActivity → ShopDetailFragment): header, goods tab with keyword and categories, supply and info tabs, favourite. */
public class ShopDetailFragmentTest extends ShopTest {

    /**
     * Set by each test before any helper runs; every helper reads its views from it.
     */
    private ShopDetailActivity screen;

    /**
     * Looked up afresh on each call rather than cached, so a poll sees the grid once it exists and
     * gets null before that.
     */
    private GridView goods() {
        return (GridView) screen.findViewById(R.id.load_more_grid_view);
    }

    /** Waits for the goods tab to show that many goods, then for its pull-to-refresh header to go back. */
    private void waitForGoods(String what, int n) {
        waitUntil(what, () -> goods() != null && count(goods()) == n);
        settle(2500);
    }

    @Test
    public void shopShowsItsGoodsSupplyAndInfo() {
        // The header is checked against the name passed in the intent; img is left empty.
        screen = Robolectric.buildActivity(ShopDetailActivity.class, new Intent(context, ShopDetailActivity.class)
                .putExtra("shopId", "1").putExtra("img", "").putExtra("name", "绿野鲜蔬店")).setup().get();
        assertEquals("绿野鲜蔬店", text(screen.getWindow().getDecorView(), R.id.tvShopName));
        waitForGoods("the shop's goods", 4);
        // The shop's four goods appear in this order before any category or keyword is applied.
        assertEquals(Arrays.asList("赣南脐橙(预售)", "烟台红富士", "红皮土豆", "有机菠菜"), texts(goods(), R.id.tvGoodsName));

        // Tapping the goods radio button shows the shop's category list; its adapter holds two
        // rows.
        tap(screen.findViewById(R.id.rbShopGoods));
        ListView categories = (ListView) screen.findViewById(R.id.lvCategory);
        waitUntil("the shop's categories", () -> count(categories) == 2);
        assertEquals(Arrays.asList("时令蔬菜", "精品水果"), texts(categories, R.id.rbCategory));
        // Picking category position 0 reloads the goods grid, which then holds two goods.
        categories.performItemClick(null, 0, 0);
        waitForGoods("the category's goods", 2);
        assertEquals(Arrays.asList("红皮土豆", "有机菠菜"), texts(goods(), R.id.tvGoodsName));

        // A keyword sent through the search action reloads the same grid; here it leaves one good.
        EditText keyword = (EditText) screen.findViewById(R.id.etSearch);
        keyword.setText("土豆");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForGoods("the keyword's goods", 1);
        assertEquals(Collections.singletonList("红皮土豆"), texts(goods(), R.id.tvGoodsName));

        tap(screen.findViewById(R.id.rbProvider));
        // Both conditions are polled, since lvContent is null until the supply tab has built its
        // view.
        waitUntil("the supply tab", () -> screen.findViewById(R.id.lvContent) != null && count((ListView) screen.findViewById(R.id.lvContent)) > 0);
        assertEquals(Collections.singletonList("大量供应红皮土豆"), texts((ListView) screen.findViewById(R.id.lvContent), R.id.tvTitle));

        tap(screen.findViewById(R.id.rbShopInfo));
        // Same pattern as the supply tab: wait for the view to exist and then for the server's
        // description to fill it.
        waitUntil("the info tab", () -> screen.findViewById(R.id.tvDescription) != null && !text(screen.getWindow().getDecorView(), R.id.tvDescription).isEmpty());
        assertEquals("绿野鲜蔬店,产地直供。", text(screen.getWindow().getDecorView(), R.id.tvDescription));
        assertEquals("店主：王卖家", text(screen.getWindow().getDecorView(), R.id.tvOwnerName));
    }

    /** The heart shows the favourite kept on the server; unchecking and checking it drops and adds it. */
    @Test
    public void heartFavouritesTheShop() {
        // The favourites rows read by isFavourite belong to userId 1, which this login is expected
        // to be.
        login("buyer", "buyer123");
        screen = Robolectric.buildActivity(ShopDetailActivity.class, new Intent(context, ShopDetailActivity.class)
                .putExtra("shopId", "1").putExtra("img", "").putExtra("name", "绿野鲜蔬店")).setup().get();
        CheckBox heart = (CheckBox) screen.findViewById(R.id.cb_right);
        waitUntil("the heart", () -> heart.isShown());
        // Checked before any tap, so the checked state comes from the favourite already stored on
        // the server.
        assertTrue(heart.isChecked());
        tap(heart);
        waitUntil("the drop", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each tap is followed by a toast wait, so the server row is read only after the request
        // has answered.
        assertFalse(isFavourite());
        tap(heart);
        waitUntil("the add", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isFavourite());
    }

    /**
     * True when user 1 has a favourites row whose type is "store" and whose itemId is "1".
     */
    private static boolean isFavourite() {
        return shop().findAll("favorites", "userId", "1").stream()
                .anyMatch(f -> "store".equals(f.get("type").getAsString()) && "1".equals(f.get("itemId").getAsString()));
    }
}
