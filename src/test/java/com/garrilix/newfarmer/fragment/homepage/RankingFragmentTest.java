/*
 * Tests the sales ranking screen. Once the list has filled from the server, it checks goods names
 * and rank numbers row by row, then taps two views in the second row and checks that they open the
 * goods screen and the shop screen with their ids. The second test destroys the screen straight
 * away and then runs the clock forward, so a first load that is still waiting runs against a
 * destroyed screen.
 */
package com.garrilix.newfarmer.fragment.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.RankingActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.garrilix.newfarmer.fragment.homepage.SearchFragmentTest.count;
import static org.junit.Assert.assertEquals;

/** The sales ranking (RankingActivity → RankingFragment): the goods by sold count; a row opens the goods or its shop. */
public class RankingFragmentTest extends ShopTest {

    @Test
    public void rankingListsTheGoodsByCountSold() {
        RankingActivity screen = Robolectric.setupActivity(RankingActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lvContent);
        waitUntil("the ranking", () -> count(list) > 0);
        assertEquals(Arrays.asList("散养土鸡蛋", "红皮土豆", "崂山小米", "有机菠菜", "烟台红富士", "压榨花生油", "赣南脐橙(预售)"),
                texts(list, R.id.tvGoodsName));
        // Ranks are numbered from 1 in list order, so the seventh row shows 7.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), texts(list, R.id.tvRank));
        // The row is drawn fresh by the list's own adapter, so its clicks go to the listeners the
        // adapter sets; index 1 is the second goods.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.tvGoodsName).performClick();
        Intent goods = startedBy(screen);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The second row holds goods 2, whose shop has id 1.
        assertEquals("2", goods.getStringExtra("goodsId"));
        row.findViewById(R.id.tvProvider).performClick();
        Intent shop = startedBy(screen);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
    }

    @Test
    public void leavingAtOnceStopsTheFirstLoad() {
        // Pause, stop and destroy all run before the clock moves, so the first load is still
        // waiting when the screen goes.
        Robolectric.buildActivity(RankingActivity.class).setup().pause().stop().destroy();
        settle(1000); // past the 500 ms wait before the first pull
    }
}
