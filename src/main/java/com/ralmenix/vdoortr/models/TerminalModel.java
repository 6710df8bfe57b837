/*
 * Carries one terminal's twelve values: name, code, area serial and name, an IMS account, cornet,
 * type, location name, small name, door group, an int order value and a face activation status.
 * Every field but orderValue is a String, so the empty constructor leaves those null and
 * orderValue 0, while the twelve-argument constructor sets all of them. toString prints every
 * field, quoting the strings but not orderValue.
 */
package com.ralmenix.vdoortr.models;

public class TerminalModel {
    private String name;
    private String code;
    private String areaSerial;
    private String areaName;
    private String imsAccount;
    private String cornet;
    private String type;
    private String locationName;
    private String smallName;
    /**
     * Held as a plain String rather than a DoorGroupModel reference, so matching it to a door
     * group is left to the caller.
     */
    private String doorGroup;
    /**
     * The only primitive field: it cannot be null and defaults to 0, so an unset value cannot be
     * told apart from an explicit 0.
     */
    private int orderValue;
    /**
     * The status is a String, not a boolean, so its meaning depends on the text stored in it.
     */
    private String faceActivateStatus;

    /**
     * Eleven String parameters surround the single int, which sits eleventh between doorGroup and
     * faceActivateStatus; the compiler catches a misplaced int but not two swapped Strings.
     */
    public TerminalModel(String name, String code, String areaSerial, String areaName, String imsAccount, String cornet, String type, String locationName, String smallName, String doorGroup, int orderValue, String faceActivateStatus) {
        this.name = name;
        this.code = code;
        this.areaSerial = areaSerial;
        this.areaName = areaName;
        this.imsAccount = imsAccount;
        this.cornet = cornet;
        this.type = type;
        this.locationName = locationName;
        this.smallName = smallName;
        this.doorGroup = doorGroup;
        this.orderValue = orderValue;
        this.faceActivateStatus = faceActivateStatus;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public String getCode() {
        return code;
    }

    public String getCornet() {
        return cornet;
    }

    public String getDoorGroup() {
        return doorGroup;
    }

    public String getFaceActivateStatus() {
        return faceActivateStatus;
    }

    public String getImsAccount() {
        return imsAccount;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getName() {
        return name;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public String getSmallName() {
        return smallName;
    }

    public String getType() {
        return type;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCornet(String cornet) {
        this.cornet = cornet;
    }

    public void setDoorGroup(String doorGroup) {
        this.doorGroup = doorGroup;
    }

    public void setFaceActivateStatus(String faceActivateStatus) {
        this.faceActivateStatus = faceActivateStatus;
    }

    public void setImsAccount(String imsAccount) {
        this.imsAccount = imsAccount;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public void setSmallName(String smallName) {
        this.smallName = smallName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // orderValue is appended unquoted, so a terminal built empty prints orderValue=0 while its
        // string fields print as 'null'.
        return "TerminalModel{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", areaSerial='" + areaSerial + '\'' +
                ", areaName='" + areaName + '\'' +
                ", imsAccount='" + imsAccount + '\'' +
                ", cornet='" + cornet + '\'' +
                ", type='" + type + '\'' +
                ", locationName='" + locationName + '\'' +
                ", smallName='" + smallName + '\'' +
                ", doorGroup='" + doorGroup + '\'' +
                ", orderValue=" + orderValue +
                ", faceActivateStatus='" + faceActivateStatus + '\'' +
                '}';
    }

    public TerminalModel() {
    }
}
