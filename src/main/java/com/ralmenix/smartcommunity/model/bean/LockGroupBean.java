/*
 * Describes one lock group with its list of LockBean entries and a link to a door group, as plain
 * mutable properties.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

/**
 * 锁组
 */
public class LockGroupBean {
    private int id;
    private String name;
    private String show;
    /**
     * Here doorGroupId is an int, while DoorGroupBean stores its doorGroupId as a string, so
     * matching the two needs a conversion.
     */
    private int doorGroupId;
    private String type;
    private String lockGroupId;
    private List<LockBean> lockBeanList;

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

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public int getDoorGroupId() {
        return doorGroupId;
    }

    public void setDoorGroupId(int doorGroupId) {
        this.doorGroupId = doorGroupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLockGroupId() {
        return lockGroupId;
    }

    public void setLockGroupId(String lockGroupId) {
        this.lockGroupId = lockGroupId;
    }

    public List<LockBean> getLockBeanList() {
        return lockBeanList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits made through either reference
     * are shared.
     */
    public void setLockBeanList(List<LockBean> lockBeanList) {
        this.lockBeanList = lockBeanList;
    }
}
