// Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener), which no registry serves.
package com.baidu.location;

/** Receives positions from a LocationClient. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
