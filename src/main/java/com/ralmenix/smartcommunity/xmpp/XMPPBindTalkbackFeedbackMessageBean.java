/*
 * Carries one pushed binding-review result: the message text, the send time and a status code;
 * sendTime has a getter but, unlike the other two fields, no setter.
 */
package com.ralmenix.smartcommunity.xmpp;

/**
 * 绑定审核结果推送，statue为处理状态(-1未处理)
 */
public class XMPPBindTalkbackFeedbackMessageBean {
    private String msgContent;
    private int statue;
    private String sendTime;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }
}
