/*
 * Represents one entry in the message list, either a system message or a chat, with its ids, text,
 * a raw JSON content string, a time, counters and flags. group and onTop are ints while
 * editShowFlag and editSelectFlag are booleans, and all of them are 0 or false until set.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 消息列表项(系统消息、聊天会话)
 */
public class Unread {
    private String id;
    private String jid;
    private String title;
    private String content;
    /**
     * jsonContent is kept as unparsed text next to content, and nothing in this class keeps the
     * two in step.
     */
    private String jsonContent;
    /**
     * A long, so an epoch millisecond value fits; it is 0 until set.
     */
    private long date;
    private int type;
    private int unread;
    private int group;
    /**
     * onTop is an int rather than a boolean, and any meaning of its values is decided by callers.
     */
    private int onTop;
    private boolean editShowFlag;
    private boolean editSelectFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getOnTop() {
        return onTop;
    }

    public void setOnTop(int onTop) {
        this.onTop = onTop;
    }

    public boolean isEditShowFlag() {
        return editShowFlag;
    }

    public void setEditShowFlag(boolean editShowFlag) {
        this.editShowFlag = editShowFlag;
    }

    public boolean isEditSelectFlag() {
        return editSelectFlag;
    }

    public void setEditSelectFlag(boolean editSelectFlag) {
        this.editSelectFlag = editSelectFlag;
    }
}
