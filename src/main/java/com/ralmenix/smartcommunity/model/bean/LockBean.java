/*
 * Holds one door lock record in eight fields, names a column for each field, and defines a content
 * URI string for lock data. The COLUMN_ constants pair one-to-one with the fields, e.g.
 * COLUMN_DOOR_GROUP_ID with doorGroupId, so code that reads or writes rows can use them as keys.
 */
package com.ralmenix.smartcommunity.model.bean;

public class LockBean {
    /*
     * 列名
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_SHOW = "show";
    public static final String COLUMN_DOOR_GROUP_ID = "door_group_id";
    public static final String COLUMN_LOCK_GROUP_ID = "lock_group_id";
    public static final String COLUMN_EXIT = "exit";
    public static final String COLUMN_NUMBER = "number";

    /**
     * Pairs with COLUMN_ID ("_id") and is 0 until set.
     */
    private int id;
    private String name;
    private String code;
    private String show;
    /**
     * doorGroupId and lockGroupId are ints, while code, show, exit and number stay strings even
     * when they hold digits.
     */
    private int doorGroupId;
    private int lockGroupId;
    private String exit;
    private String number;

    /*
     * 锁的URI
     */
    public static final String LOCK_URI = "content://com.ralmenix.smartcommunity.vdoortr.msghandler.appcontentproviderhandler/lock";

    public String getCode() {
        return code;
    }

    public int getDoorGroupId() {
        return doorGroupId;
    }

    public String getExit() {
        return exit;
    }

    public int getId() {
        return id;
    }

    public int getLockGroupId() {
        return lockGroupId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getShow() {
        return show;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDoorGroupId(int doorGroupId) {
        this.doorGroupId = doorGroupId;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLockGroupId(int lockGroupId) {
        this.lockGroupId = lockGroupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShow(String show) {
        this.show = show;
    }

}
