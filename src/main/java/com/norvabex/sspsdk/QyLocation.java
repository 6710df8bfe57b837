/*
 * Latitude and longitude pair whose public fields can still be changed after construction.
 */
package com.norvabex.sspsdk;

/**
 * 宿主提供的位置
 */
public final class QyLocation {
    public double mLatitude;
    public double mLongitude;

    public QyLocation(double latitude, double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }
}
