/*
 * Opens MoreGoodsListActivity in each of its three modes: new goods, quality goods and quality
 * shops. For each mode it checks the names listed, and for the last two it checks where a tapped
 * row leads. open() replaces the held screen every time, so startedBy reads the intent of the mode
 * opened last.
 */
package com.garrilix.newfarmer.fragment.products;

import android.content.Intent;
import android.widget.GridView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.ui.products.MoreGoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.garrilix.newfarmer.fragment.homepage.SearchFragmentTest.count;
import static org.junit.Assert.assertEquals;

/** The "more" lists of the home page (MoreGoodsListActivity MODE 1 new goods, 2 quality goods, 3 quality shops). */
public class MoreGoodsListFragmentTest extends ShopTest {

    private MoreGoodsListActivity screen;

    private GridView open(int mode) {
        screen = Robolectric.buildActivity(MoreGoodsListActivity.class,
                new Intent(context, MoreGoodsListActivity.class).putExtra("MODE", mode)).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.load_more_grid_view);
        // The wait passes on the first non-empty load, and the names are read after the settle.
        waitUntil("the list", () -> count(grid) > 0);
        settle(2500); // the pull-to-refresh header goes back before another screen starts
        return grid;
    }

    @Test
    public void newGoodsQualityGoodsAndQualityShops() {
        // Mode 1 lists the new goods.
        assertEquals(Arrays.asList("散养土鸡蛋", "红皮土豆", "有机菠菜"), texts(open(1), R.id.tvGoodsName));
        GridView quality = open(2);
        assertEquals(Arrays.asList("散养土鸡蛋", "崂山小米", "有机菠菜", "烟台红富士", "赣南脐橙(预售)"), texts(quality, R.id.tvGoodsName));
        // The second row of the quality goods must start the detail of goods 6.
        quality.performItemClick(null, 1, 1);
        assertEquals("6", startedBy(screen).getStringExtra("goodsId"));

        GridView shops = open(3);
        assertEquals(Arrays.asList("绿野鲜蔬店", "崂山农场"), texts(shops, R.id.tvShopName));
        // The second shop row starts ShopDetailActivity and passes both that shop's id and its
        // name.
        shops.performItemClick(null, 1, 1);
        Intent shop = startedBy(screen);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("shopId"));
        assertEquals("崂山农场", shop.getStringExtra("name"));
    }
}
