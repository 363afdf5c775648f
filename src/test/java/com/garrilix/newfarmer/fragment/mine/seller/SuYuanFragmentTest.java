/*
 * Completes a goods' trace record and reads it back. openTrace taps goods 1's trace button and
 * waits for the record's status. fillEmpty walks the fragment's view tree and fills every field
 * that is still empty, and pickDate sets a date through the shown date picker. The test edits some
 * fields, fills the rest, sets two dates, submits and checks the server's trace. It then reopens
 * the record to see the edited values with a waiting status.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ShopState;

import static org.junit.Assert.assertEquals;

/** A goods' trace record is shown, completed (its dates from the date picker), saved and shown again. */
public class SuYuanFragmentTest extends SellerScreen {

    /**
     * Returns the fragment so the test can walk its view tree.
     */
    private static SuYuanFragment openTrace(SellerActivity a, ListView list, String status) {
        tapRow(list, "1", R.id.tvSu);
        SuYuanFragment f = shown(a, SuYuanFragment.class);
        settle("the record " + status, () -> status.equals(text(a.getWindow().getDecorView(), R.id.tvStatus)));
        return f;
    }

    /** Types into every empty field of the form. */
    private static void fillEmpty(View v) {
        // Only empty fields are filled, so values loaded from the record or typed by the test are
        // kept.
        if (v instanceof EditLayoutWithClearWidget) {
            if (((EditLayoutWithClearWidget) v).getContent().isEmpty()) ((EditLayoutWithClearWidget) v).getEtInputContent().setText("已填写");
        } else if (v instanceof ViewGroup) {
            // Recurses through nested groups, since fields can sit at any depth.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) fillEmpty(((ViewGroup) v).getChildAt(i));
        }
    }

    private static void pickDate(SellerActivity a, int id, int year, int month, int day) {
        click(a, id);
        settle("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is passed 1-based and DatePicker takes it 0-based, so 3 becomes 2.
        picker.updateDate(year, month - 1, day);
        // The positive button passes the picker's date on to the screen's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void recordIsCompletedSavedAndShownAgain() {
        SellerActivity a = openStore("seller", "seller123");
        ListView list = openGoods(a);
        // Goods 1's record starts reviewed, with the product, serial and company already filled.
        SuYuanFragment f = openTrace(a, list, "审核成功");
        assertEquals("有机菠菜", content(a, R.id.ewcProductName));
        assertEquals("LY-SP-001", content(a, R.id.ewcProductSn));
        assertEquals("济南绿野农业合作社", content(a, R.id.ewcZiZhiCompanyName));

        type(a, R.id.ewcProductName, "有机菠菜(大叶)");
        type(a, R.id.ewcZiZhiCompanyName, "济南市农业认证中心");
        type(a, R.id.ewcZiZhiName, "有机产品认证");
        // Fills the remaining fields generically, so the test need not name each one.
        fillEmpty(f.getView());
        pickDate(a, R.id.tvFaZhengTime, 2025, 3, 1);
        pickDate(a, R.id.tvCreateTime, 2025, 4, 2);
        click(a, R.id.btnSubmit);
        toastSays("提交成功");

        JsonObject trace = shop().find("traces", "goodsId", "1");
        // Submitting sends the record back to review (0), which shows as the waiting status when
        // it is reopened.
        assertEquals("0", ShopState.str(trace, "reviewStatus"));
        assertEquals("2025-03-01", ShopState.str(trace, "issuingTime"));
        assertEquals("有机产品认证", ShopState.str(trace, "qualification"));
        // companyName keeps its loaded value even though ewcZiZhiCompanyName was changed, so that
        // field is stored under a key not checked here.
        assertEquals("济南绿野农业合作社", ShopState.str(trace, "companyName"));

        // There is no back press: after submitting, the screen is back on the goods list by
        // itself.
        ListView again = (ListView) shown(a, GoodsManageFragment.class).getView().findViewById(R.id.lvContent);
        openTrace(a, again, "待审核");
        assertEquals("有机菠菜(大叶)", content(a, R.id.ewcProductName));
        assertEquals("济南市农业认证中心", content(a, R.id.ewcZiZhiCompanyName));
        // The second picked date comes back formatted as year, month and day with zero padding.
        assertEquals("2025-04-02", text(a.getWindow().getDecorView(), R.id.tvCreateTime));
    }
}
