/*
 * Builds a GET IQ that asks for the current user's chat rooms. The payload is an empty query
 * element in the cn.kinglian.openfire.GetMyMucsIq namespace, with no arguments.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * 用户请求查询自己的多人聊天室列表的请求结构体
 * <query xmlns="cn.kinglian.openfire.GetMyMucsIq" />
 *
 */
public class GetMyMucsRequestIq extends IQ {
    private String query;
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "cn.kinglian.openfire.GetMyMucsIq";

    public GetMyMucsRequestIq() {
        this.query = "";
        this.setType(Type.GET);
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        // The element is self-closed and carries no child content.
        sb.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" />");
        return sb.toString();
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
