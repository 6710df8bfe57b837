/*
 * Builds a GET IQ for a chat room search. Its query element always carries the fixed body text c,
 * because the constructor takes no search term. SearchMucResponseIq holds the reply.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 *   案例：搜索聊天室
 * <query xmlns="cn.kinglian.openfire.SearchMUCIQ" >c</query>
 *
 */
public class SearchMucRequestIq extends IQ {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "cn.kinglian.openfire.SearchMUCIQ";

    public SearchMucRequestIq() {
        this.setType(Type.GET);
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" >");
        sb.append("c");
        sb.append("</").append(ELEMENT).append(">");
        return sb.toString();
    }
}
