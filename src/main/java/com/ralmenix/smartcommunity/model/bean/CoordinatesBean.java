/*
 * Holds a navigation destination as an immutable name, address and latitude and longitude, set
 * once in the constructor and only read afterwards.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.io.Serializable;

/**
 * 导航目的地
 */
public class CoordinatesBean implements Serializable {
    private final String destinationName;
    private final String destinationAddress;
    private final double latitude;
    private final double longitude;

    /**
     * Stores the arguments as given, with no range check on the coordinates and no null check on
     * the strings.
     */
    public CoordinatesBean(String destinationName, String destinationAddress, double latitude, double longitude) {
        this.destinationName = destinationName;
        this.destinationAddress = destinationAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
