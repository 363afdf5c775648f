/*
 * Opens GoodsDetailActivity for a goods id and checks it against the shop server's data. One test
 * covers what goods 1 shows and which screen each section, button and recommendation starts.
 * Another covers a goods id the server lacks, where no tap starts anything. The third covers the
 * heart in the buy panel, which follows the favourites table and changes it. open() waits for the
 * name field to fill before the test reads the screen, because the detail arrives asynchronously.
 * leadsTo() taps a view and returns the intent the activity started, so each check reads what that
 * tap opened.
 */
package com.garrilix.newfarmer.fragment.products;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.ui.mine.MineActivity;
import com.garrilix.newfarmer.widget.H5Activity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static com.garrilix.newfarmer.fragment.index.HomePageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A goods (GoodsDetailActivity → GoodsDetailFragment): what it shows, where it leads, favourite and share. */
public class GoodsDetailFragmentTest extends ShopTest {

    private GoodsDetailActivity screen;

    /**
     * Reads a text view by id from the whole window, so views of the fragment are found too.
     */
    private String shown(int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private GoodsDetailActivity open(String goodsId) {
        screen = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("goodsId", goodsId)).setup().get();
        // An empty name means the detail answer has not come back yet.
        waitUntil("the goods", () -> !shown(R.id.tvGoodsName).isEmpty());
        return screen;
    }

    private Intent leadsTo(int id) {
        tap(screen.findViewById(id));
        return startedBy(screen);
    }

    @Test
    public void goodsShowsItsDetailAndLeadsOn() throws Exception {
        open("1");
        assertEquals("有机菠菜", shown(R.id.tvGoodsName));
        assertEquals("6.80", shown(R.id.tvPrice));
        assertEquals("销量:156", shown(R.id.tvSoldCount));
        assertEquals("2", shown(R.id.tvCommentCount));
        // The comment preview shows the seed's two comments for goods 1, in the same order as the
        // full comment list.
        assertEquals(Arrays.asList("还可以,送货快。", "很新鲜,叶子很嫩。"), texts((ListView) screen.findViewById(R.id.rlvComment), R.id.tvComment));
        GridView reco = (GridView) screen.findViewById(R.id.gvContent);
        assertEquals(Arrays.asList("红皮土豆", "烟台红富士", "赣南脐橙(预售)"), texts(reco, R.id.tvGoodsName));
        // Position 1 is the second recommendation, which must start the detail of goods 3.
        reco.performItemClick(null, 1, 1);
        assertEquals("3", startedBy(screen).getStringExtra("goodsId"));

        // The goods info row opens an H5Activity whose url the test then fetches.
        Intent page = leadsTo(R.id.rlGoodsInfo);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The page is read for real from the url, and the served HTML must carry the goods name as
        // a heading; try-with-resources closes the stream.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>有机菠菜</h2>"));
        }
        // The report and trace pages are checked only by the act and goodsId in their query.
        assertTrue(leadsTo(R.id.rlQualityReport).getStringExtra("url").contains("act=goods_report&goodsId=1"));
        assertTrue(leadsTo(R.id.rlGoodsSource).getStringExtra("url").contains("act=goods_trace&goodsId=1"));
        Intent comments = leadsTo(R.id.rlComment);
        assertEquals(MineActivity.class.getName(), comments.getComponent().getClassName());
        // 6 is the MineActivity mode that shows a goods' comment list.
        assertEquals(6, comments.getIntExtra("MODE", 0));
        assertEquals("1", comments.getStringExtra("id"));
        Intent shop = leadsTo(R.id.btnShop);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));

        // The right menu opens the share dialog, and the link shared must end with the goods'
        // share query.
        tap(screen.findViewById(R.id.ivRightMenu));
        UMSocialService share = UMSocialService.getLastOpened();
        assertTrue(share.getShareDialog().isShowing());
        assertTrue(share.getShareMedias().get(0).getTargetUrl().endsWith("act=goods_desc&share=1&goodsId=1"));
    }

    /** A goods the server no longer has: its buttons stay put instead of reading the detail that never came. */
    @Test
    public void aGoodsThatDidNotLoadOpensNothing() {
        // Built directly rather than through open(), which would wait for a name that never fills.
        screen = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("goodsId", "999")).setup().get();
        // The test waits for the toast saying the goods does not exist.
        waitUntil("the refusal", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(screen.findViewById(R.id.btnBuyNow));
        tap(screen.findViewById(R.id.btnBuyNow2)); // opens the count, at 1
        // This second tap is the one that would go on past the opened count to buying.
        tap(screen.findViewById(R.id.btnBuyNow2));
        tap(screen.findViewById(R.id.btnAddCart2));
        // As with buying, the second cart tap is the one that would go on past the count.
        tap(screen.findViewById(R.id.btnAddCart2));
        tap(screen.findViewById(R.id.btnShop));
        tap(screen.findViewById(R.id.rlComment));
        // Not one of the taps may have started another screen.
        assertNull(startedBy(screen));
    }

    /** The buy panel's heart shows the favourite kept on the server; unchecking and checking it drops and adds it. */
    @Test
    public void heartFavouritesTheGoods() {
        // The buyer is user 1, whose seeded favourites already hold goods 1, so the heart starts
        // checked.
        login("buyer", "buyer123");
        open("1");
        // Add-to-cart shows the buy panel that carries the heart.
        tap(screen.findViewById(R.id.btnAddCart));
        CheckBox heart = (CheckBox) screen.findViewById(R.id.cbFav);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.goodsDetailBuyWidget).getVisibility());
        assertTrue(heart.isChecked());
        // Unchecking sends a drop; the toast marks the answer before the table is read.
        tap(heart);
        waitUntil("the drop", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(isFavourite());
        tap(heart);
        waitUntil("the add", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isFavourite());
    }

    /**
     * Looks through user 1's favourite rows for one with type goods and item 1; a row lacking
     * either field would throw on getAsString.
     */
    private static boolean isFavourite() {
        return shop().findAll("favorites", "userId", "1").stream()
                .anyMatch(f -> "goods".equals(f.get("type").getAsString()) && "1".equals(f.get("itemId").getAsString()));
    }
}
