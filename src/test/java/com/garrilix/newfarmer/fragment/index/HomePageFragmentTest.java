/*
 * Checks the home tab of the main screen: what it shows from the server's index, where each tile
 * and list item leads, and the pull-to-refresh line of the latest order. The static helpers
 * homePage and tap are also imported by the other tests. homePage waits for the category grid's
 * adapter as the signal that the index has loaded, then lets the refresh header settle. Each click
 * is followed by startedBy to read the intent the screen launched. Seed data is changed before the
 * screen is built, or, for pull to refresh, before a refresh is forced.
 */
package com.garrilix.newfarmer.fragment.index;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.RankingActivity;
import com.garrilix.newfarmer.ui.homepage.SaleActivity;
import com.garrilix.newfarmer.ui.homepage.SearchActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.ui.products.MoreGoodsListActivity;
import com.garrilix.newfarmer.widget.H5Activity;
import com.google.gson.JsonObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ShopServer;

import static com.garrilix.newfarmer.fragment.homepage.SearchFragmentTest.addGoods;
import static org.junit.Assert.assertEquals;

/** The home page (the start tab of the main screen): homePageIndex shown by HomePageHeader, its tiles, pull to refresh. */
public class HomePageFragmentTest extends ShopTest {

    /** The main screen with its home page loaded. */
    public static ContainerActivity homePage() {
        // setup runs the activity through create, start and resume, so the home tab is attached
        // before the wait begins.
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        // The category grid gets an adapter only when the index data is bound, which makes it the
        // load signal.
        waitUntil("the home page", () -> ((GridView) main.findViewById(R.id.gvCategory)).getAdapter() != null);
        settle(2500); // the pull-to-refresh header goes back
        return main;
    }

    /** A tap (also on a check box, which has no click listener), then the tasks it queued run: dialogs, tabs, ButterKnife's click gate. */
    public static void tap(View view) {
        // performClick runs the listener directly, without any touch events.
        view.performClick();
        // Without this the dialogs, tab switches and posted work queued by the click would not
        // have run yet when the caller asserts.
        runQueuedTasks();
    }

    @Test
    public void homePageShowsTheIndexAndItsTilesOpenTheirScreens() {
        // Adds a single good named with suffix 1; the new-goods grid is expected to list it first.
        addGoods("新到春笋", 1);
        ContainerActivity main = homePage();
        GridView categories = (GridView) main.findViewById(R.id.gvCategory);
        GridView newGoods = (GridView) main.findViewById(R.id.rgvNewgoods);
        GridView shops = (GridView) main.findViewById(R.id.rgvQualityshops);
        assertEquals("新到春笋1", texts(newGoods, R.id.tvGoodsName).get(0));
        // The shop pager holds one page of quality shops.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.shopViewPager)).getAdapter().getCount());
        ViewPager banner = (ViewPager) main.findViewById(R.id.viewPagerView);
        // The banner has one page for each ads row on the server.
        assertEquals(shop().rows("ads").size(), banner.getAdapter().getCount());

        // Position 1 opens the search screen filtered by systemType, with the cateId of the second
        // categories row.
        categories.performItemClick(null, 1, 1);
        Intent search = startedBy(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("systemType", search.getStringExtra("param1"));
        assertEquals(shop().rows("categories").get(1).get("cateId").getAsString(), search.getStringExtra("param2"));
        newGoods.performItemClick(null, 0, 0);
        assertEquals(shop().find("goods", "goodsName", "新到春笋1").get("goodsId").getAsString(), startedBy(main).getStringExtra("goodsId"));
        shops.performItemClick(null, 0, 0);
        // The shop intent carries the name shown in the first shop cell.
        assertEquals(texts(shops, R.id.tvShopName).get(0), startedBy(main).getStringExtra("name"));
        tap(main.findViewById(R.id.rl_01));
        assertEquals(ShopDetailActivity.class.getName(), startedBy(main).getComponent().getClassName());
        tap(banner.getChildAt(0));
        assertEquals(H5Activity.class.getName(), startedBy(main).getComponent().getClassName());

        // Each pair is a tile view id and the int MODE it should pass to the more-goods list.
        int[][] tiles = {{R.id.rlNewGoods, 1}, {R.id.rlQualityGoods, 2}, {R.id.rlQualityShops, 3}};
        for (int[] tile : tiles) {
            tap(main.findViewById(tile[0]));
            assertEquals(MoreGoodsListActivity.class.getName(), startedBy(main).getComponent().getClassName());
            assertEquals(tile[1], startedBy(main).getIntExtra("MODE", 0));
        }
        tap(main.findViewById(R.id.rlSale));
        // The sale tile passes its MODE as a string constant, unlike the int modes of the tiles
        // above.
        assertEquals(SaleActivity.MODE_SPECIAL_PRICE, startedBy(main).getStringExtra("MODE"));
        tap(main.findViewById(R.id.rlRank));
        assertEquals(RankingActivity.class.getName(), startedBy(main).getComponent().getClassName());
    }

    @Test
    public void aHomePageWithNoBannerShowsTheRest() {
        // All ads are removed before the screen is built, so the index arrives with an empty
        // banner.
        for (JsonObject ad : shop().rows("ads")) shop().remove("ads", ad);
        ContainerActivity main = homePage();
        // The empty banner has no child pages, while the shop pager still shows its one page.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPagerView)).getChildCount());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.shopViewPager)).getAdapter().getCount());
    }

    @Test
    public void pullToRefreshShowsTheLatestOrder() {
        ContainerActivity main = homePage();
        JsonObject goods = ShopServer.obj("goodsName", "新到春笋");
        // The addTime far ahead of any seed order makes this the latest order.
        shop().add("orders", ShopServer.obj("orderSn", "9001", "buyerName", "buyer", "addTime", "2099-01-01 08:00:00",
                "orderGoods", new JsonObject[]{goods}));
        ((PtrFrameLayout) main.findViewById(R.id.ptrFrame)).autoRefresh();
        TextView message = (TextView) main.findViewById(R.id.tvMessage);
        waitUntil("the new order line", () -> message.getText().toString().contains("新到春笋"));
        assertEquals(View.VISIBLE, message.getVisibility());
    }
}
