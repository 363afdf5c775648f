/*
 * Uploads a quality report for goods 1 and checks that it comes back. openReport taps the row's
 * check button and waits for the status text, and the image is picked from the report header. The
 * server's goods record must then hold reportStatus 0 and an uploaded path. Going back and
 * reopening shows the waiting status.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.widget.ListView;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A goods' quality report is uploaded and then shown waiting for review. */
public class QualityReportFragmentTest extends SellerScreen {

    private static void openReport(SellerActivity a, ListView list, String status) {
        tapRow(list, "1", R.id.tvCheck);
        shown(a, QualityReportFragment.class);
        // The status can lag behind the fragment appearing, so it is waited for rather than read
        // at once.
        settle("the report " + status, () -> status.equals(text(a.getWindow().getDecorView(), R.id.tvStatus)));
    }

    @Test
    public void reportIsUploadedAndShownAgain() throws Exception {
        SellerActivity a = openStore("seller", "seller123");
        ListView list = openGoods(a);
        openReport(a, list, "未提交");
        // Picking the image triggers the upload on its own; no submit tap follows.
        pickImage(a, a.findViewById(R.id.rlHead));
        toastSays("上传成功");

        JsonObject goods = shop().find("goods", "goodsId", "1");
        assertEquals("0", ShopState.str(goods, "reportStatus"));
        assertTrue(uploaded(ShopState.str(goods, "qualityReport")));

        a.onBackPressed();
        // The goods list is a new view after back, so it is fetched again from the shown fragment
        // instead of reusing list.
        ListView again = (ListView) shown(a, GoodsManageFragment.class).getView().findViewById(R.id.lvContent);
        openReport(a, again, "待审核");
    }
}
