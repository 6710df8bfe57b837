/*
 * Mutable record of one feedback message: the sender name, the date and the time as separate
 * strings, the text, and the msgType flag that marks which side sent it.
 */
package com.ralmenix.smartcommunity.db.entities;

/**
 * 意见反馈的一条消息，msgType为true时是对方发的
 */
public class SuggestMsgEntity {
    private String name;
    /**
     * Date and time are set independently and stored as given, without parsing.
     */
    private String date;
    private String time;
    private String text;
    private boolean msgType;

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

    public boolean isMsgType() {
        return msgType;
    }

    public void setMsgType(boolean msgType) {
        this.msgType = msgType;
    }
}
