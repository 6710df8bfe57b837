/*
 * Plain data holder for one door call record. It has an int id, string fields describing the call,
 * the area and terminal it came from, and who answered, plus two boolean flags. Each field has a
 * getter and a setter, and toString prints them all. The class does not override equals or
 * hashCode, so two records with identical fields are still different objects in comparisons and
 * hash-based collections.
 */
package com.ralmenix.smartcommunity.db.entities;

public class DoorRecord {

    private int id;
    private String organizationSeq;
    private String areaName;
    private String terminalName;
    private String answerAccount;
    private String answerType;
    /**
     * isAnswer, duration and callTime are stored as strings, so no format, unit or range is
     * checked; each holds whatever its setter receives.
     */
    private String isAnswer;
    private String duration;
    private String callTime;
    private String callType;
    private String status;
    /**
     * Both flags start false on a new record and change only through their setters. Nothing in
     * this class reads them except their getters and toString.
     */
    private boolean selectFlag = false;
    private boolean showFlag = false;

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public void setOrganizationSeq(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getAnswerAccount() {
        return answerAccount;
    }

    public void setAnswerAccount(String answerAccount) {
        this.answerAccount = answerAccount;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    /**
     * getIsAnswer returns the stored String, not a boolean, so callers compare its text rather
     * than test it directly.
     */
    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * String fields are printed inside single quotes, while id and the flags are printed bare.
     * Java string concatenation prints a null field as the text null, so an unset area prints as
     * areaName='null' and a fresh record ends with selectFlag=false, showFlag=false.
     */
    @Override
    public String toString() {
        return "DoorRecord{" +
                "id=" + id +
                ", organizationSeq='" + organizationSeq + '\'' +
                ", areaName='" + areaName + '\'' +
                ", terminalName='" + terminalName + '\'' +
                ", answerAccount='" + answerAccount + '\'' +
                ", answerType='" + answerType + '\'' +
                ", isAnswer='" + isAnswer + '\'' +
                ", duration='" + duration + '\'' +
                ", callTime='" + callTime + '\'' +
                ", callType='" + callType + '\'' +
                ", status='" + status + '\'' +
                ", selectFlag=" + selectFlag +
                ", showFlag=" + showFlag +
                '}';
    }
}
