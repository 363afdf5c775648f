/*
 * Opens AboutUsActivity, waits until the server's company details fill its text fields, then
 * checks all six fields joined into one string and checks the map's centre against fixed
 * coordinates.
 */
package com.garrilix.newfarmer.fragment;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** About us: the company's details from the server and its point on the map. */
public class AboutUsActivityTest extends ShopTest {

    @Test
    public void showsTheCompanyAndItsPoint() {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        View root = about.getWindow().getDecorView();
        // The company name filling in marks the reply as handled; the other five fields are read
        // after that.
        waitUntil("the details", () -> !text(root, R.id.tvCompanyName).isEmpty());
        assertEquals("新农人电子商务有限公司|0531-80000000|0531-80000001|service@farmshop.example|山东省济南市历下区经十路1号|250000",
                String.join("|", text(root, R.id.tvCompanyName), text(root, R.id.tvPhone), text(root, R.id.tvFax),
                        text(root, R.id.tvEmail), text(root, R.id.tvAddress), text(root, R.id.tvCode)));
        LatLng point = ((MapView) about.findViewById(R.id.mapView)).getMap().getMapStatus().target;
        // The coordinates are compared as the default text of two doubles, so they must match
        // those decimals exactly.
        assertEquals("36.6512 117.1201", point.latitude + " " + point.longitude);
    }
}
