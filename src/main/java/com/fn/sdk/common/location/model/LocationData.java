/*
 * One position fix holding longitude, latitude, altitude, accuracy, bearing, speed and time; the
 * full constructor marks it valid, while LocationData(false) leaves every number at 0.
 */
package com.fn.sdk.common.location.model;

/**
 * One position fix; a LocationData(false) stands for "no fix yet".
 */
public class LocationData {
    /**
     * No getter exposes valid, so a LocationData(false) still reads as longitude 0 and latitude 0.
     */
    private boolean valid;
    private double longitude;
    private double latitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;

    public LocationData(boolean valid) {
        this.valid = valid;
    }

    /**
     * Sets valid to true whatever values are passed.
     */
    public LocationData(double longitude, double latitude, double altitude, float accuracy, float bearing, float speed, long time) {
        this.valid = true;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
