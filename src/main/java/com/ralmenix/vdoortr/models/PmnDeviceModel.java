/*
 * Holds a device's name and number together with its area's serial and name and a filename, all as
 * strings. The empty constructor leaves every field null, the five-argument constructor declared
 * after toString sets all of them, and toString prints each one quoted.
 */
package com.ralmenix.vdoortr.models;

public class PmnDeviceModel {
    private String name;
    private String number;
    private String areaSerial;
    private String areaName;
    private String filename;

    public PmnDeviceModel() {}

    public String getAreaName() {
        return areaName;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public String getFilename() {
        return filename;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        // A null field appears as 'null' inside the quotes.
        return "PmnDeviceModel{" +
                "name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", areaSerial='" + areaSerial + '\'' +
                ", areaName='" + areaName + '\'' +
                ", filename='" + filename + '\'' +
                '}';
    }

    /**
     * Arguments go in field order: name, number, areaSerial, areaName, filename; all are Strings,
     * so swapped values compile unnoticed.
     */
    public PmnDeviceModel(String name, String number, String areaSerial, String areaName, String filename) {
        this.name = name;
        this.number = number;
        this.areaSerial = areaSerial;
        this.areaName = areaName;
        this.filename = filename;
    }
}
