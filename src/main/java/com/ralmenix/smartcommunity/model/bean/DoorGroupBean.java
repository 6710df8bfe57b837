/*
 * Describes one door group with its identifiers, display flags and the list of LockBean entries it
 * contains, all as plain mutable properties. Flag-like values such as exit, show and type are kept
 * as strings, and sortId is a string rather than a number.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

/**
 * 门禁组
 */
public class DoorGroupBean {
    /**
     * id is an int while doorGroupId is a separate string, so the two identifiers are not
     * interchangeable.
     */
    private int id;
    private String name;
    private String number;
    private String areaSerial;
    private String exit;
    private String code;
    private String show;
    private String type;
    /**
     * Being a string, sortId sorts lexically when compared directly: "10" comes before "9".
     */
    private String sortId;
    private String doorGroupId;
    private List<LockBean> lockBeans;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }

    public String getExit() {
        return exit;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getDoorGroupId() {
        return doorGroupId;
    }

    public void setDoorGroupId(String doorGroupId) {
        this.doorGroupId = doorGroupId;
    }

    public List<LockBean> getLockBeans() {
        return lockBeans;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list, or to the one
     * returned by getLockBeans, show up in this bean.
     */
    public void setLockBeans(List<LockBean> lockBeans) {
        this.lockBeans = lockBeans;
    }
}
