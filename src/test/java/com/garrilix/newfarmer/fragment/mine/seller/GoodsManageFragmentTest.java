/*
 * Moves goods through the seller's sale states on one list. Goods 1 is taken off sale from the
 * on-sale tab, the off-sale tab is opened, goods 5 is put back on sale, and goods 1 is deleted
 * there. After each toast the test checks the server's ifShow or the removal.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.SellerActivity;

import org.junit.Test;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The store's goods on and off sale, taken off sale, put on sale and deleted. */
public class GoodsManageFragmentTest extends SellerScreen {

    @Test
    public void goodsAreTakenOffPutOnSaleAndDeleted() {
        SellerActivity a = openStore("seller", "seller123");
        ListView list = openGoods(a);
        // Four goods are on sale at the start.
        settle("the goods on sale", () -> rows(list) == 4);

        tapRow(list, "1", R.id.tvOnSale);
        toastSays("下架成功");
        assertEquals("0", ShopState.str(shop().find("goods", "goodsId", "1"), "ifShow"));
        settle("the list without it", () -> rows(list) == 3);

        click(a, R.id.ibOffSale);
        // The off-sale tab must hold exactly goods 5 and 1, in that order.
        settle("the goods off sale", () -> row(list, "5") == 0 && row(list, "1") == 1 && rows(list) == 2);
        tapRow(list, "5", R.id.tvOnSale);
        toastSays("上架成功");
        assertEquals("1", ShopState.str(shop().find("goods", "goodsId", "5"), "ifShow"));

        tapRow(list, "1", R.id.tvDelete);
        toastSays("删除成功");
        assertNull(shop().find("goods", "goodsId", "1"));
        // Goods 5 went back on sale and goods 1 was deleted, so the off-sale list ends empty.
        settle("the list emptied", () -> rows(list) == 0);
    }
}
