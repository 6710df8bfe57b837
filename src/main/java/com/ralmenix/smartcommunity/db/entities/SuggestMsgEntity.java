package com.ralmenix.smartcommunity.db.entities;

/**
 * 意见反馈中的一条消息。msgType 为 true 表示产品方发出，false 表示客户发出。
 */
public class SuggestMsgEntity {

    private String name;
    private String date;
    private String time;
    private String text;
    private boolean msgType = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getMsgType() {
        return msgType;
    }

    public void setMsgType(boolean msgType) {
        this.msgType = msgType;
    }
}
