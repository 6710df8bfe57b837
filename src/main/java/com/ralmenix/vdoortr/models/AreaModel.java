/*
 * Holds an area's serial and name as plain strings; the no-argument constructor leaves both null
 * until their setters run, and toString prints both values quoted.
 */
package com.ralmenix.vdoortr.models;

public class AreaModel {
    private String areaSerial;
    private String areaName;

    /**
     * Takes the serial first and the name second.
     */
    public AreaModel(String serial, String name) {
        this.areaSerial = serial;
        this.areaName = name;
    }
    public AreaModel() {}

    public String getAreaName() {
        return areaName;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }

    @Override
    public String toString() {
        return "AreaModel{" +
                "areaSerial='" + areaSerial + '\'' +
                ", areaName='" + areaName + '\'' +
                '}';
    }
}
