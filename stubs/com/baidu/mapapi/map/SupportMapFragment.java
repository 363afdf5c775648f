// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.SupportMapFragment), which no registry serves.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A support Fragment showing a MapView. Its BaiduMap exists before the view, and outlives it. */
public class SupportMapFragment extends Fragment {

    private final BaiduMap map = new BaiduMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext(), map);
    }

    public BaiduMap getBaiduMap() {
        return map;
    }
}
