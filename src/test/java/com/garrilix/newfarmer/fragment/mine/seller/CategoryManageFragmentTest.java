/*
 * Covers a seller's own categories against the fake server. The test opens the screen from the
 * store home and waits for the three seeded categories. It then adds, renames and deletes
 * categories through the dialog and the row icons, checking both the server's storeCategories and
 * the list after each step. submitDialog and name read the latest dialog and the adapter directly
 * rather than going through the screen.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.StoreCategoryReturn;
import com.garrilix.newfarmer.ui.mine.SellerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The store's own categories listed, added, renamed and deleted. */
public class CategoryManageFragmentTest extends SellerScreen {

    /**
     * Fills and submits whichever dialog was shown last, so it must be called right after the tap
     * that opens that dialog.
     */
    private static void submitDialog(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etContent)).setText(name);
        d.findViewById(R.id.btnSubmit).performClick();
    }

    private static String name(ListView list, int row) {
        // Row indexes count adapter items, so row 1 is the second category.
        return ((StoreCategoryReturn.StoreCategoryEntity) list.getAdapter().getItem(row)).getCateName();
    }

    @Test
    public void categoriesAreAddedRenamedAndDeleted() {
        SellerActivity a = openStore("seller", "seller123");
        shown(a, MyShopFragment.class);
        click(a, R.id.tvCategoryManager);
        shown(a, CategoryManageFragment.class);
        ListView list = (ListView) a.findViewById(R.id.lvContent);
        settle("the categories", () -> rows(list) == 3);
        assertEquals("时令蔬菜", name(list, 1));

        click(a, R.id.btnSubmit);
        submitDialog("");
        toastSays("请输入分类名称");
        // An empty name is rejected without closing the dialog, so the same dialog is filled again
        // on the next line.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        submitDialog("山货干果");
        toastSays("新建成功");
        settle("the new category listed", () -> rows(list) == 4);
        // The new category belongs to store 1, the seller's store.
        assertEquals("1", ShopState.str(shop().find("storeCategories", "cateName", "山货干果"), "storeId"));

        // The row view is built fresh from the adapter, so its icon acts on row 1, the category
        // with id 101.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ivModify).performClick();
        submitDialog("应季蔬菜");
        toastSays("修改成功");
        assertEquals("应季蔬菜", ShopState.str(shop().find("storeCategories", "cateId", "101"), "cateName"));
        assertEquals("应季蔬菜", name(list, 1));

        list.getAdapter().getView(2, null, list).findViewById(R.id.ivDelete).performClick();
        toastSays("删除成功");
        assertNull(shop().find("storeCategories", "cateId", "102"));
        // Four rows, less the deleted one.
        assertEquals(3, rows(list));
    }
}
