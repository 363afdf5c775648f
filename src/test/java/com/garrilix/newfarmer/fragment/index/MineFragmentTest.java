/*
 * Checks the mine tab for a logged-in buyer: the figures read from the server, and the screen and
 * MODE that each row starts. Each plain row is tapped and its intent is taken straight away with
 * getNextStartedActivity, which also removes it from the queue. The store and carrier rows first
 * fetch the member's state from the server. For those two the test waits with
 * peekNextStartedActivity until an intent appears, and only then takes it.
 */
package com.garrilix.newfarmer.fragment.index;

import android.content.Intent;
import android.view.View;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.ui.mine.LogisticsActivity;
import com.garrilix.newfarmer.ui.mine.MineActivity;
import com.garrilix.newfarmer.ui.mine.MineNeedsActivity;
import com.garrilix.newfarmer.ui.mine.MyOrderActivity;
import com.garrilix.newfarmer.ui.mine.SellerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: the member's figures, and the screen each row opens. */
public class MineFragmentTest extends ShopTest {

    /**
     * The main screen shared by the helpers below; the test sets it before tapping.
     */
    private ContainerActivity main;

    /**
     * Suits rows that start their screen at once; a row that fetches data first would return null
     * here.
     */
    private Intent tap(int id) {
        click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A missing MODE reads as -1, so a screen opened without a mode fails every expectation used
     * here.
     */
    private void assertOpens(Intent intent, Class<?> screen, int mode) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getIntExtra("MODE", -1));
    }

    @Test
    public void showsTheMembersFiguresAndEachRowOpensItsScreen() {
        login("buyer", "buyer123");
        main = Robolectric.setupActivity(ContainerActivity.class);
        main.getIbMine().performClick();
        // tvMoney is polled for existence and text, since the mine tab builds its views when it is
        // shown.
        waitUntil("the member info", () -> main.findViewById(R.id.tvMoney) != null
                && text(main.findViewById(R.id.tvMoney).getRootView(), R.id.tvMoney).length() > 0);
        View root = main.findViewById(R.id.tvMoney).getRootView();
        // Figures as the server reports them for the buyer.
        assertEquals("520.00", text(root, R.id.tvMoney));
        assertEquals("buyer", text(root, R.id.tvUserName));
        assertEquals("2", text(root, R.id.tvFavouriteGoodsNum));
        assertEquals("1", text(root, R.id.tvFavouriteShopNum));
        assertEquals("2", text(root, R.id.tvCommentNum));
        assertEquals("0", text(root, R.id.tvMyPrice));

        assertOpens(tap(R.id.rlFavGoodsNum), MineActivity.class, 1);
        assertOpens(tap(R.id.rlFavShopNum), MineActivity.class, 2);
        assertOpens(tap(R.id.rlMyCommentsNum), MineActivity.class, 3);
        assertOpens(tap(R.id.rlMyPriceNum), MineActivity.class, 4);
        assertOpens(tap(R.id.llMoney), MineActivity.class, 7);
        assertOpens(tap(R.id.rlMyOrder), MyOrderActivity.class, 1);
        assertOpens(tap(R.id.rlMyNeeds), MineNeedsActivity.class, 1);
        assertOpens(tap(R.id.rlMyProvide), MineNeedsActivity.class, 2);

        // The store and carrier rows ask for the member's states again: the ones now on the server.
        shop().add("stores", ShopServer.obj("userId", "1", "state", "0"));
        shop().add("carriers", ShopServer.obj("userId", "1", "state", "3"));
        click(main.findViewById(R.id.rlShoper));
        waitUntil("the seller screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // With these states the seller screen opens with MODE 0 and the carrier screen with MODE
        // 3.
        assertOpens(shadowOf(main).getNextStartedActivity(), SellerActivity.class, 0);
        click(main.findViewById(R.id.rlTransfer));
        waitUntil("the carrier screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpens(shadowOf(main).getNextStartedActivity(), LogisticsActivity.class, 3);
    }
}
