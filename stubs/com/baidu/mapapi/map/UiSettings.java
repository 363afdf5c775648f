// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.UiSettings), which no registry serves.
package com.baidu.mapapi.map;

/** Gesture settings of a map. */
public class UiSettings {

    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }
}
