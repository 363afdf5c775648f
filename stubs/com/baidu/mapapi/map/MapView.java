// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView), which no registry serves.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A blank view standing for a map; its BaiduMap keeps the status. */
public class MapView extends View {

    private final BaiduMap map;
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap();
    }

    MapView(Context context, BaiduMap map) {
        super(context);
        this.map = map;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /** The activity's lifecycle, which the map SDK asks its host to forward; a blank view holds nothing to pause or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
