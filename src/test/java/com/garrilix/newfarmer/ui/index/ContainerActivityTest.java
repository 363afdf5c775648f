/*
 * Starts ContainerActivity and checks each of its five tabs. The home page's grids fill from the
 * shop. The goods and needs tabs show their fragments and lists. The cart and mine tabs send a
 * logged-out user to LoginActivity and open once logged in. A changeTab event on the EventBus
 * switches tabs. shown() reads the fragment in the container, and count() reads the adapter size
 * of a view by id. count() gives 0 while the view or its adapter is absent, so a wait can poll
 * before the tab is built.
 */
package com.garrilix.newfarmer.ui.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;
import com.garrilix.newfarmer.fragment.index.GoodsFragment;
import com.garrilix.newfarmer.fragment.index.MineFragment;
import com.garrilix.newfarmer.fragment.index.NeedsFragment;
import com.garrilix.newfarmer.fragment.index.ShopCartFragment;
import com.garrilix.newfarmer.ui.usr.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's five tabs. */
public class ContainerActivityTest extends ShopTest {

    private ContainerActivity main;

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private int count(int id) {
        AdapterView<?> view = (AdapterView<?>) main.findViewById(id);
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    @Test
    public void homeTabShowsTheShopsFrontPage() {
        main = Robolectric.setupActivity(ContainerActivity.class);
        waitUntil("the home page", () -> count(R.id.rgvNewgoods) > 0);
        // The category grid has one cell for each categories row on the server.
        assertEquals(shop().rows("categories").size(), count(R.id.gvCategory));
        assertTrue(count(R.id.rgvQualitygoods) > 0);
        assertTrue(count(R.id.rgvQualityshops) > 0);
    }

    @Test
    public void goodsAndNeedsTabsShowTheirLists() {
        main = Robolectric.setupActivity(ContainerActivity.class);
        main.getIbGoods().performClick();
        waitUntil("the categories", () -> count(R.id.lvCategory) > 0);
        // The list may fill before the fragment is in place, so both are awaited.
        waitUntil("the GoodsFragment", () -> shown() instanceof GoodsFragment);
        assertEquals(shop().rows("categories").size(), count(R.id.lvCategory));
        assertTrue(count(R.id.lvType) > 0);

        main.getIbNeeds().performClick();
        waitUntil("the NeedsFragment", () -> shown() instanceof NeedsFragment);
        waitUntil("the purchases", () -> ((ListView) main.findViewById(R.id.lvContent)).getAdapter() != null
                && ((ListView) main.findViewById(R.id.lvContent)).getAdapter().getCount() > 0);
    }

    @Test
    public void cartAndMineAskForALoginFirst() {
        main = Robolectric.setupActivity(ContainerActivity.class);
        main.getIbShopCart().performClick();
        // Reads the next activity the application started, which must be the login screen.
        Intent login = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Refused without a login, the cart tab is unchecked again and the home tab stays checked.
        waitUntil("the tab going back", () -> !main.getIbShopCart().isChecked());
        assertTrue(main.getIbHomePage().isChecked());

        login("buyer", "buyer123");
        main.getIbShopCart().performClick();
        waitUntil("the ShopCartFragment", () -> shown() instanceof ShopCartFragment);
        main.getIbMine().performClick();
        waitUntil("the MineFragment", () -> shown() instanceof MineFragment);
    }

    @Test
    public void changeTabSwitchesTabs() {
        main = Robolectric.setupActivity(ContainerActivity.class);
        // The event carries the needs button's id under the "changeTab" tag.
        EventBus.getDefault().post(R.id.ibNeeds, "changeTab");
        waitUntil("the needs tab", () -> main.getIbNeeds().isChecked());
        waitUntil("the NeedsFragment", () -> shown() instanceof NeedsFragment);
    }
}
