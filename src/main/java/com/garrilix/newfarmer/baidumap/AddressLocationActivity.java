/*
 * Lets the user pick a location on a map. The map starts centred on GEO_SHANGHAI. A location
 * client polled every second then feeds the device position into the map's location layer, and on
 * the first fix only moves the map there. centerTarget holds that first fix, then the map centre
 * after each move the user makes. The "完成" button posts it on EventBus under "chooseLocation" and
 * closes the screen. If neither a fix nor a map move has happened yet, the posted value is null.
 */
package com.garrilix.newfarmer.baidumap;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;

import org.simple.eventbus.EventBus;

public class AddressLocationActivity extends FragmentActivity implements BDLocationListener {

    // 地图相关
    private static final LatLng GEO_SHANGHAI = new LatLng(31.227, 121.481);
    /**
     * Map fragment declared in the layout and looked up by id in initView.
     */
    SupportMapFragment map1;
    /**
     * Cleared after the first fix, so later fixes only move the location marker and do not
     * recentre the map away from where the user panned.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Starts null, is set by the first fix, and is then overwritten by the map centre whenever a
     * map change finishes.
     */
    private LatLng centerTarget;
    //声明mLocClient对象
    private LocationClient mLocClient;
    private BaiduMap mBaiduMap;
    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.rlMap)
    RelativeLayout rlMap;
    @Bind(R.id.lvContent)
    ListView lvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_location);
        // Binding must follow setContentView, because the bound views are found in the layout it
        // inflates.
        ButterKnife.bind(this);
        initView();
        initLocation();
    }

    private void initView() {
        generalHeadLayout.setTitle("地图描点");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressLocationActivity.this.finish();
            }
        });
        generalHeadLayout.setRightMenu(-1, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(centerTarget, "chooseLocation");
                AddressLocationActivity.this.finish();
            }
        });
        final MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(GEO_SHANGHAI);
        map1 = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
        // The fragment is found by id, so this only works after setContentView has added it.
        mBaiduMap = map1.getBaiduMap();
        mBaiduMap.setMapStatus(u1);
        // listener is an instance field initialised when the activity is constructed, so it is
        // already set here.
        mBaiduMap.setOnMapStatusChangeListener(listener);
    }

    private void initLocation() {
        //定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        // Starts periodic requests; each result arrives in onReceiveLocation because this activity
        // registered itself as the listener.
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || map1 == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // Every fix updates the location marker, whatever the current map centre is.
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // Seeding centerTarget here means "完成" returns the device position even if the user
            // never moves the map.
            centerTarget = ll;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
        }
    }

    BaiduMap.OnMapStatusChangeListener listener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Runs when a map change finishes; target is the map's centre point at that moment,
            // which becomes the chosen location.
            centerTarget = mapStatus.target;
        }
    };
}
