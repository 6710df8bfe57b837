/*
 * Carries one door group's nine values, all held as strings, including sort_id, show and exit, so
 * any parsing into numbers or flags is left to the caller. Objects are built either empty, with
 * every field null until set, or all at once through the nine-argument constructor; toString
 * prints every field in declaration order.
 */
package com.ralmenix.vdoortr.models;

public class DoorGroupModel {
    private String doorgroupId;
    private String name;
    private String areaSerial;
    private String number;
    private String show;
    private String exit;
    private String type;
    private String sort_id;
    private String code;

    public DoorGroupModel() {}

    /**
     * Arguments are assigned in declaration order (doorgroupId, name, areaSerial, number, show,
     * exit, type, sort_id, code); because all nine are Strings, swapping two of them still
     * compiles.
     */
    public DoorGroupModel(String doorgroupId, String name, String areaSerial, String number, String show, String exit, String type, String sort_id, String code) {
        this.doorgroupId = doorgroupId;
        this.name = name;
        this.areaSerial = areaSerial;
        this.number = number;
        this.show = show;
        this.exit = exit;
        this.type = type;
        this.sort_id = sort_id;
        this.code = code;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public String getCode() {
        return code;
    }

    public String getDoorgroupId() {
        return doorgroupId;
    }

    public String getExit() {
        return exit;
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

    public String getSort_id() {
        return sort_id;
    }

    public String getType() {
        return type;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDoorgroupId(String doorgroupId) {
        this.doorgroupId = doorgroupId;
    }

    public void setExit(String exit) {
        this.exit = exit;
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

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and looks the
        // same as the text null.
        return "DoorGroupModel{" +
                "doorgroupId='" + doorgroupId + '\'' +
                ", name='" + name + '\'' +
                ", areaSerial='" + areaSerial + '\'' +
                ", number='" + number + '\'' +
                ", show='" + show + '\'' +
                ", exit='" + exit + '\'' +
                ", type='" + type + '\'' +
                ", sort_id='" + sort_id + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
