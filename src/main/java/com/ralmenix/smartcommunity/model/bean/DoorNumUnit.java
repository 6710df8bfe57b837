/*
 * Describes one door unit by name and number, plus a face activation status that callers can read
 * only through a yes or no check.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 门口机
 */
public class DoorNumUnit {
    private int id;
    private String name;
    private String number;
    /** "1": 已开通人脸识别 */
    private String faceActivateStatus;
    private boolean showFlag;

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

    public void setFaceActivateStatus(String faceActivateStatus) {
        this.faceActivateStatus = faceActivateStatus;
    }

    /**
     * Uses "1".equals, so a null status gives false instead of throwing: "1" gives true, while "0"
     * or an unset value gives false.
     */
    public boolean isFaceFunActived() {
        return "1".equals(faceActivateStatus);
    }

    public boolean isShowFlag() {
        return showFlag;
    }
}
