/*
 * Shows the company's contact details and centres a map on its location. onCreate inflates the
 * layout, binds the views, sets up the header and starts one request; a response with code 0 fills
 * the text views and then moves the map to the returned coordinates. The map view's lifecycle is
 * driven by forwarding the activity's onResume, onPause and onDestroy to it.
 */
package com.garrilix.newfarmer.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.AboutUsReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

public class AboutUsActivity extends FragmentActivity {
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.tvCompanyName)
    TextView tvCompanyName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvFax)
    TextView tvFax;
    @Bind(R.id.tvEmail)
    TextView tvEmail;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;
    @Bind(R.id.mapView)
    MapView mapView;
    /**
     * Both map fields stay null until fillData runs after a successful response.
     */
    private BaiduMap mBaiduMap;
    private LatLng target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set; initView and getAboutUs both rely on the bound fields.
        ButterKnife.bind(this);
        initView();
        getAboutUs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu map view needs the activity's lifecycle calls forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }


    private void initView() {
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.this.finish();
            }
        });
        generalHeadLayout.setTitle("关于我们");
    }

    private void getAboutUs() {
        ApiService.aboutUs(new OkHttpClientManager.ResultCallback<AboutUsReturn>(AboutUsActivity.this) {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AboutUsReturn response) {
                // Code 0 means success; any other code shows the server's message as a short
                // toast.
                if (response.getCode() == 0) {
                    fillData(response.getRetval());
                } else {
                    Toast.makeText(AboutUsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void fillData(AboutUsReturn.RetvalEntity retvalEntity) {

        tvCompanyName.setText(retvalEntity.getName());
        tvPhone.setText(retvalEntity.getTel());
        tvFax.setText(retvalEntity.getFax());
        tvEmail.setText(retvalEntity.getEmail());
        tvAddress.setText(retvalEntity.getAddress());
        tvCode.setText(retvalEntity.getPost());
        // The text fields are filled before this block, so a bad coordinate only leaves the map
        // where it was.
        try {
            mapView.showZoomControls(false);
            mBaiduMap = mapView.getMap();
            // Latitude comes first and longitude second; for example "39.9" and "116.4" give a
            // point at 39.9 north, 116.4 east, while a non-numeric string throws
            // NumberFormatException, which is caught below.
            target = new LatLng(Double.valueOf(retvalEntity.getLat()), Double.valueOf(retvalEntity.getLng()));
            moveMapCenter(target);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void moveMapCenter(LatLng center) {
        // Starting the builder from the current status keeps zoom and other settings and replaces
        // only the centre, which animateMapStatus then moves to smoothly.
        MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(center).build();
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
        mBaiduMap.animateMapStatus(u);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.isZoomGesturesEnabled();
    }
}
