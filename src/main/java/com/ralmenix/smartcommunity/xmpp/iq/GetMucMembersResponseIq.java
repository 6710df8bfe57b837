/*
 * Holds the member list of a chat room returned for a GetMucMembersRequestIq.
 * GetMucMembersResponseIqProvider fills it through addMember while parsing. getChildElementXML
 * turns the list back into member elements, one per entry, in insertion order. The list is created
 * empty in the constructor, and getMembers hands out that same list, so changes made through it
 * show up in later serialization.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import com.ralmenix.smartcommunity.model.bean.MucMember;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 查询聊天室成员的响应结果:
    <query xmlns="cn.kinglian.openfire.GetMucMembersIq" >
         <member
            jid="..."
            username="..."
            name="..."
            email="..."
            type="..."
            online="false"
            roomJid="..."/>
        ....
    </query>
*/
public class GetMucMembersResponseIq extends IQ {

    /**
     * Starts empty and is never reassigned after construction.
     */
    private List<MucMember> members;
    public static final String ELEMENT = "query";
    public static final String MEMBER = "member";
    public static final String NAMESPACE = "cn.kinglian.openfire.GetMucMembersIq";

    public GetMucMembersResponseIq() {
        members = new ArrayList<>();
    }

    public void addMember(MucMember member){
        members.add(member);
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" >");
        // With no members, the result is just the empty query element with its namespace.
        for(MucMember member : members) {
            sb.append("<").append(MEMBER).append(" ");
            sb.append("jid=\"").append(StringUtils.escapeForXML(member.getJid())).append("\" ");
            sb.append("username=\"").append(StringUtils.escapeForXML(member.getUsername())).append("\" ");
            sb.append("name=\"").append(StringUtils.escapeForXML(member.getUsername())).append("\" ");
            sb.append("email=\"").append(StringUtils.escapeForXML(member.getEmail())).append("\" ");
            sb.append("type=\"").append(StringUtils.escapeForXML(member.getType())).append("\" ");
            // online is a boolean appended as is, which gives the text true or false without
            // escaping.
            sb.append("online=\"").append(member.isOnline()).append("\" ");
            sb.append("roomJid=\"").append(StringUtils.escapeForXML(member.getRoomJid())).append("\" ");
            // Each member closes itself as an empty element that has attributes only.
            sb.append(" />");
        }
        sb.append("</").append(ELEMENT).append(">");
        return sb.toString();
    }

    public List<MucMember> getMembers() {
        return members;
    }

}
