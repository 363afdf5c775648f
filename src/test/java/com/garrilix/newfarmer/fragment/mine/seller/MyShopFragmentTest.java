/*
 * Checks the open store's home. The test waits for the store name, then follows each entry: the
 * orders row starts MyOrderActivity in mode 2, the goods and category rows replace the fragment in
 * the container, and back returns to the home.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.content.Intent;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.MyOrderActivity;
import com.garrilix.newfarmer.ui.mine.SellerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** An open store's home shows the store and opens its screens. */
public class MyShopFragmentTest extends SellerScreen {

    @Test
    public void showsTheStoreAndOpensItsEntries() {
        SellerActivity a = openStore("seller", "seller123");
        shown(a, MyShopFragment.class);
        settle("the store", () -> "绿野鲜蔬店".equals(text(a.getWindow().getDecorView(), R.id.tvShopName)));

        click(a, R.id.tvOrderManager);
        // The orders entry starts another activity instead of swapping a fragment, so the test
        // reads the started intent.
        Intent orders = startedBy(a);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("MODE", 0));

        click(a, R.id.tvProductManager);
        shown(a, GoodsManageFragment.class);
        // Back pops the goods screen, putting the home in the container again before the next tap.
        a.onBackPressed();
        shown(a, MyShopFragment.class);
        click(a, R.id.tvCategoryManager);
        shown(a, CategoryManageFragment.class);
    }
}
