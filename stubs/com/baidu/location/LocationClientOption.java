// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption), which no registry serves.
package com.baidu.location;

/** Options of a LocationClient, kept as given. */
public class LocationClientOption {

    private boolean openGps;
    private String coorType;
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
