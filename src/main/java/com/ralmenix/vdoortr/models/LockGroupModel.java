/*
 * Holds one lock group's name, show, type, door group id and lock group id, all as strings, which
 * the empty constructor leaves null until they are set.
 */
package com.ralmenix.vdoortr.models;

public class LockGroupModel {
    private String name;
    private String show;
    private String type;
    private String doorgroupId;
    /**
     * The getter and setter use the same lockGourpId spelling, so callers must match it exactly.
     */
    private String lockGourpId;

    public LockGroupModel() {}

    /**
     * Parameters follow field order, with doorgroupId before lockGourpId; both are Strings, so
     * swapped arguments still compile.
     */
    public LockGroupModel(String name, String show, String type, String doorgroupId, String lockGourpId) {
        this.name = name;
        this.show = show;
        this.type = type;
        this.doorgroupId = doorgroupId;
        this.lockGourpId = lockGourpId;
    }

    public String getDoorgroupId() {
        return doorgroupId;
    }

    public String getLockGourpId() {
        return lockGourpId;
    }

    public String getName() {
        return name;
    }

    public String getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public void setDoorgroupId(String doorgroupId) {
        this.doorgroupId = doorgroupId;
    }

    public void setLockGourpId(String lockGourpId) {
        this.lockGourpId = lockGourpId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The output covers name, show, type and doorgroupId, each quoted.
        return "LockGroupModel{" +
                "name='" + name + '\'' +
                ", show='" + show + '\'' +
                ", type='" + type + '\'' +
                ", doorgroupId='" + doorgroupId + '\'' +
                '}';
    }
}
