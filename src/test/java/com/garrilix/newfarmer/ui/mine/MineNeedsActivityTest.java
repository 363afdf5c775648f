/*
 * Tests the supply-and-demand screens end to end against the shop server's data. Each screen is
 * built through `open`, which first stills every screen opened earlier in the test. Rows are
 * compared by reading each row's title from the list adapter. One test posts a purchase and a
 * supply and then finds them in my posts and in the main screen's needs tab. Another checks that
 * blank posts are refused. The last has a seller quote on a purchase, then checks the quote in the
 * seller's offers and in the buyer's quotes for that purchase.
 */
package com.garrilix.newfarmer.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.adapter.needs.PostActivity;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Supply and demand: posting a purchase or a supply, my posts, and quotes on a purchase. */
public class MineNeedsActivityTest extends ShopTest {

    /**
     * Every screen this test has opened, in order, so the next `open` can still each one before
     * building a new screen.
     */
    private final List<Activity> opened = new ArrayList<>();

    /** Opens a screen once every screen opened before stands still (setup idles the looper). */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Earlier screens are stilled first, so a new screen never starts while an older one is
        // still busy.
        for (Activity before : opened) {
            still(before);
        }
        T shown = Robolectric.buildActivity(screen, intent).setup().get();
        opened.add(shown);
        return shown;
    }

    /** The titles (tvTitle) of the rows of the list, joined by "|". */
    private static String titles(Activity screen, int list) {
        ListView view = (ListView) screen.findViewById(list);
        // A missing list or adapter yields an empty string instead of an exception, so
        // `waitForTitles` keeps polling until the rows arrive.
        ListAdapter adapter = view == null ? null : view.getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Rows with a negative view type are skipped, such as the headers and footers that
            // `ListView` wraps around the adapter. Only real rows are joined.
            if (adapter.getItemViewType(i) >= 0) {
                // `getView` with a null convert view builds a fresh row, so rows that are not laid
                // out on screen are read too.
                s.append(s.length() == 0 ? "" : "|").append(text(adapter.getView(i, null, view), R.id.tvTitle));
            }
        }
        return s.toString();
    }

    private static void waitForTitles(Activity screen, int list, String shown) {
        // The match is exact, so count and order both matter: "a|b" fails against "b|a" and
        // against "a|b|c".
        waitUntil("the rows " + shown, () -> titles(screen, list).equals(shown));
    }

    private MineNeedsActivity myPosts(int mode) {
        // As the expected titles below show, mode 1 lists the user's purchases and mode 2 the
        // user's supplies.
        return open(MineNeedsActivity.class, new Intent().putExtra("MODE", mode));
    }

    /** Opens the post screen from my posts' right menu, writes the description and sends it. */
    private PostActivity post(MineNeedsActivity mine, int describe, String text, int submit) {
        // My posts is stilled before its right menu is clicked, so the click lands on a settled
        // screen.
        still(mine);
        click(mine.findViewById(R.id.ivRightMenu));
        PostActivity post = open(PostActivity.class, startedBy(mine));
        ((EditLayoutWithClearWidget) post.findViewById(describe)).getEtInputContent().setText(text);
        // Returns right after the click without waiting for the reply; callers wait on
        // `isFinishing` or read the toast.
        click(post.findViewById(submit));
        return post;
    }

    @Test
    public void postsShowInMyPostsAndInTheNeedsTab() {
        login("buyer", "buyer123");
        MineNeedsActivity purchases = myPosts(1);
        waitForTitles(purchases, R.id.loadMoreList, "求购散养土鸡蛋|求购有机菠菜");
        PostActivity post = post(purchases, R.id.ewNeedDescribe, "求购新鲜玉米", R.id.btnSubmitNeeds);
        waitUntil("the post", post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new post heads the list, ahead of the two seeded purchases.
        waitForTitles(purchases, R.id.loadMoreList, "求购新鲜玉米|求购散养土鸡蛋|求购有机菠菜");

        MineNeedsActivity supplies = myPosts(2);
        // The buyer has no supplies yet, so only the adapter is awaited. After the post, the list
        // must hold exactly the one new title.
        waitUntil("my supplies", () -> ((ListView) supplies.findViewById(R.id.loadMoreList)).getAdapter() != null);
        post = post(supplies, R.id.ewProvideDescribe, "供应自家蜂蜜", R.id.btnSubmitProvide);
        waitUntil("the post", post::isFinishing);
        waitForTitles(supplies, R.id.loadMoreList, "供应自家蜂蜜");

        ContainerActivity main = open(ContainerActivity.class, new Intent());
        main.getIbNeeds().performClick();
        // `startsWith` is used because the needs tab lists every user's posts, with the newest
        // first.
        waitUntil("the purchases", () -> titles(main, R.id.lvContent).startsWith("求购新鲜玉米|"));
        still(main);
        // The main screen is stilled before the supply tab is clicked, so the purchases load can't
        // overwrite the supplies.
        main.findViewById(R.id.rbSupply).performClick();
        waitUntil("the supplies", () -> titles(main, R.id.lvContent).startsWith("供应自家蜂蜜|"));
    }

    @Test
    public void anEmptyPostIsRefused() {
        login("buyer", "buyer123");
        // The number of need rows before the posts, so the test can check that no row was added.
        int posts = shop().rows("needs").size();
        // A description of only spaces is refused like an empty one, with the purchase's own
        // toast.
        PostActivity post = post(myPosts(1), R.id.ewNeedDescribe, "   ", R.id.btnSubmitNeeds);
        assertEquals("请填写求购描述", ShadowToast.getTextOfLatestToast());
        post = post(myPosts(2), R.id.ewProvideDescribe, "", R.id.btnSubmitProvide);
        assertEquals("请填写供应描述", ShadowToast.getTextOfLatestToast());
        // A refused post leaves the post screen open.
        assertFalse(post.isFinishing());
        assertEquals(posts, shop().rows("needs").size());
    }

    @Test
    public void aQuoteShowsInMyOffersAndInThePurchasesQuotes() {
        login("seller", "seller123");
        ContainerActivity main = open(ContainerActivity.class, new Intent());
        main.getIbNeeds().performClick();
        waitForTitles(main, R.id.lvContent, "求购散养土鸡蛋|求购有机菠菜");
        ListView purchases = (ListView) main.findViewById(R.id.lvContent);
        // Titles come from fresh adapter views, but a click needs a row that is laid out, so the
        // test waits for children.
        waitUntil("the rows shown", () -> purchases.getChildCount() > 0);
        // The first row's button opens the quote dialog, which is read back as the latest dialog.
        click(purchases.getChildAt(0).findViewById(R.id.btnBalance));
        Dialog quote = ShadowDialog.getLatestDialog();
        ((EditText) quote.findViewById(R.id.etPriceContent)).setText("土鸡蛋1.5元/枚,可提供检测报告。");
        click(quote.findViewById(R.id.btnSubmit0));
        waitUntil("the quote", () -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
        // Quoting on the first purchase is expected to set need 2's status to "2".
        assertEquals("2", shop().find("needs", "id", "2").get("status").getAsString());

        MineActivity offers = open(MineActivity.class, new Intent().putExtra("MODE", 4));
        waitUntil("my offers", () -> {
            ListView list = (ListView) offers.findViewById(R.id.lvContent);
            // The first row of the seller's offers (mode 4) must carry the price text just sent.
            return list.getAdapter() != null && text(list.getAdapter().getView(0, null, list), R.id.tvPriceContent)
                    .equals("土鸡蛋1.5元/枚,可提供检测报告。");
        });

        // Logging in as the buyer swaps the user, so the buyer's posts are loaded next.
        login("buyer", "buyer123");
        MineNeedsActivity mine = myPosts(1);
        waitForTitles(mine, R.id.loadMoreList, "求购散养土鸡蛋|求购有机菠菜");
        ListView rows = (ListView) mine.findViewById(R.id.loadMoreList);
        waitUntil("the rows shown", () -> rows.getChildCount() > 0);
        click(rows.getChildAt(0).findViewById(R.id.btnBalance));
        Intent detail = startedBy(mine);
        // The purchase's button opens `MineActivity` in mode 5, which is then opened with that
        // same intent.
        assertEquals(5, detail.getIntExtra("MODE", 0));
        MineActivity quotes = open(MineActivity.class, detail);
        waitUntil("the quotes", () -> {
            ListView list = (ListView) quotes.findViewById(R.id.lvContent);
            // Exactly one quote must be listed, and its contact must name the seller.
            return list.getAdapter() != null && list.getAdapter().getCount() == 1
                    && text(list.getAdapter().getView(0, null, list), R.id.tvContacter).contains("seller");
        });
    }
}
