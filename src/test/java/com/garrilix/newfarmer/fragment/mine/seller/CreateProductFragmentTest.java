/*
 * Exercises the product form, opened both from the store home and from a goods row. The first test
 * waits until both spinners have loaded before filling the form, because the created goods take
 * their category ids from the spinner selections. It then checks the stored goods. The second test
 * opens goods 2 for editing, changes only the price, and checks that its category and first image
 * are kept.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.widget.ListView;
import android.widget.Spinner;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product is created (its categories as the spinners show them) and edited. */
public class CreateProductFragmentTest extends SellerScreen {

    /**
     * getSelectedItem returns an Object, so comparing it with String.equals holds only when the
     * adapter item is a String with the same text.
     */
    private static Object selected(SellerActivity a, int spinnerId) {
        return ((Spinner) a.findViewById(spinnerId)).getSelectedItem();
    }

    @Test
    public void productCreatedWithTheShownCategoriesGoesOnSale() throws Exception {
        SellerActivity a = openStore("seller", "seller123");
        shown(a, MyShopFragment.class);
        click(a, R.id.tvProductCreater);
        shown(a, CreateProductFragment.class);
        // The system sub-category and the shop category arrive separately, so the test waits for
        // both selections before it types.
        settle("the categories", () -> "叶菜".equals(selected(a, R.id.spSysSubCategory)) && "时令蔬菜".equals(selected(a, R.id.spShopCategory)));
        type(a, R.id.ewcProductName, "紫皮洋葱");
        type(a, R.id.ewcPrice, "4.50");
        type(a, R.id.ewcStock, "300");
        type(a, R.id.ewcGuiGe, "1kg/袋");
        pickImage(a, a.findViewById(R.id.ivAdd));
        click(a, R.id.btnSubmit);
        toastSays("发布成功");

        JsonObject goods = shop().find("goods", "goodsName", "紫皮洋葱");
        assertEquals("1", ShopState.str(goods, "storeId"));
        // Ids 11 and 101 are the server's ids for the two names selected above.
        assertEquals("11", ShopState.str(goods, "cateId"));
        assertEquals("101", ShopState.str(goods, "sCateId"));
        assertEquals("1", ShopState.str(goods, "ifShow"));
        assertEquals("1kg/袋", ShopState.str(goods, "specification"));
        // The first image path must be one the server recorded as an upload.
        assertTrue(uploaded(goods.getAsJsonArray("images").get(0).getAsString()));
    }

    @Test
    public void productEditedKeepsWhatItDoesNotChange() {
        SellerActivity a = openStore("seller", "seller123");
        ListView list = openGoods(a);
        tapRow(list, "2", R.id.tvEdit);
        shown(a, CreateProductFragment.class);
        settle("the product", () -> "红皮土豆".equals(content(a, R.id.ewcProductName)) && "根茎菜".equals(selected(a, R.id.spSysSubCategory)));
        settle("its shop category", () -> "时令蔬菜".equals(selected(a, R.id.spShopCategory))); // a reply of its own
        type(a, R.id.ewcPrice, "4.20");
        click(a, R.id.btnSubmit);
        toastSays("修改成功");

        JsonObject goods = shop().find("goods", "goodsId", "2");
        assertEquals("4.20", ShopState.str(goods, "price"));
        // The category was never touched in the form, so cateId 12 shows that the edit kept the
        // loaded sub-category.
        assertEquals("12", ShopState.str(goods, "cateId"));
        // No new image was picked, so the existing path stays first.
        assertEquals("data/files/store_1/goods_2_1.png", goods.getAsJsonArray("images").get(0).getAsString());
    }
}
