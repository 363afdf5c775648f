/*
 * Seeds two more comments for goods 1 on the shop server: one rated 3 and one rated 1 and
 * anonymous. It then opens MineActivity in the goods-comments mode and checks the list order, the
 * masked name shown for the anonymous buyer, and what each rating filter leaves. Every filter step
 * goes through filter(). It keeps the current adapter, taps a radio button and waits until a
 * different adapter is set before reading the comment texts.
 */
package com.garrilix.newfarmer.fragment.products;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.mine.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import server.ShopServer;

import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static org.junit.Assert.assertEquals;

/** A goods' comments (MineActivity MODE 6 → GoodsCommentListFragment) with the all/good/normal/bad filter. */
public class GoodsCommentListFragmentTest extends ShopTest {

    private MineActivity screen;

    /** Taps a filter; waits for the new list and for the pull-to-refresh header to go back. Returns the comments shown. */
    private java.util.List<String> filter(int button) {
        ListView list = (ListView) screen.findViewById(R.id.lvContent);
        // A reload is noticed by the adapter's identity changing, so the old adapter is kept
        // before the tap.
        Adapter before = list.getAdapter();
        tap(screen.findViewById(button));
        waitUntil("the filtered comments", () -> list.getAdapter() != before);
        // A fixed pause: no view state is polled here for the refresh header's return.
        settle(2500);
        return texts(list, R.id.tvComment);
    }

    @Test
    public void commentsFilteredByRating() {
        // Rated 3, so it belongs under the normal filter.
        shop().add("comments", ShopServer.obj("recId", "91", "goodsId", "1", "buyerId", "1", "buyerName", "buyer",
                "comment", "一般般。", "evaluationTime", "2025-06-01 10:00:00", "rate", "3", "anonymous", "0"));
        // Rated 1 and anonymous, so it belongs under the bad filter and its buyer name is masked.
        shop().add("comments", ShopServer.obj("recId", "92", "goodsId", "1", "buyerId", "1", "buyerName", "buyer",
                "comment", "坏了一半。", "evaluationTime", "2025-06-02 10:00:00", "rate", "1", "anonymous", "1"));
        // GOODS_DETAIL_COMMENTS with id "1" opens the comment list of goods 1.
        screen = Robolectric.buildActivity(MineActivity.class, new Intent(context, MineActivity.class)
                .putExtra("MODE", MineActivity.GOODS_DETAIL_COMMENTS).putExtra("id", "1")).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lvContent);
        waitUntil("the comments", () -> list.getAdapter() != null);
        settle(2500);
        // The two added comments come first, the one with the later evaluationTime on top, and the
        // two seed comments follow.
        assertEquals(Arrays.asList("坏了一半。", "一般般。", "还可以,送货快。", "很新鲜,叶子很嫩。"), texts(list, R.id.tvComment));
        // The top row is the anonymous comment, so "buyer" shows with only its first and last
        // letters kept.
        assertEquals("b***r", texts(list, R.id.tvPhone).get(0));
        // The two seed comments are the only ones under the good filter.
        assertEquals(Arrays.asList("还可以,送货快。", "很新鲜,叶子很嫩。"), filter(R.id.rbGood));
        assertEquals(Collections.singletonList("一般般。"), filter(R.id.rbNormal));
        assertEquals(Collections.singletonList("坏了一半。"), filter(R.id.rbBad));
        // The all filter brings every comment back: the two seeded here plus the two from the
        // seed.
        assertEquals(4, filter(R.id.rbAll).size());
    }
}
