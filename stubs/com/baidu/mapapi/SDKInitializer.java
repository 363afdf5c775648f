// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer), which no registry serves.
package com.baidu.mapapi;

import android.content.Context;

/** Map SDK start-up; this stand-in only records that it ran. */
public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
