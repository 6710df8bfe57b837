/*
 * Turns incoming SIP message text into message objects. parseRequest parses the XML, then
 * dispatches on the root tag: pushInfo roots go to parsePush, and MESSAGE roots go to
 * parseEnvelope, which reads the Header's MsgType and fills an UnlockMessage or SonicMessage from
 * the INFO element. parseStatus reuses parseRequest to give a failed send its type, and parseInfo
 * pulls a caller number out of a SIP address. Unrecognized input yields null.
 */
package com.seldeto.hlsip.message.factory;

import com.seldeto.hlsip.error.CodedError;
import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.common.Envelope;
import com.seldeto.hlsip.message.common.Header;
import com.seldeto.hlsip.message.common.Result;
import com.seldeto.hlsip.message.packet.AccessConfigUpdate;
import com.seldeto.hlsip.message.packet.PacketError;
import com.seldeto.hlsip.message.packet.SonicMessage;
import com.seldeto.hlsip.message.packet.UnlockMessage;
import com.seldeto.hlsip.message.push.PushMessage;
import com.seldeto.hlsip.message.util.Strings;
import com.seldeto.hlsip.util.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 把收到的 SIP 消息文本解析成消息对象
 */
public class SipMessageFactory {

    /**
     * 解析收到的消息: &lt;MESSAGE&gt; 业务消息 (UNLOCK, SONIC) 或 &lt;pushInfo&gt; 推送消息.
     * 无法识别时返回 null
     */
    public static Message2 parseRequest(String content) {
        // Empty text and XML that fails to parse both come back as null here, so callers need only
        // one null check.
        Document doc = parse(content);
        if (doc == null) {
            return null;
        }
        Element root = doc.getDocumentElement();
        // Tag names are compared with equals, so a root with different case falls through to null.
        if (PushMessage.PUSH_INFO_TAG.equals(root.getTagName())) {
            return parsePush(root);
        }
        if (Envelope.MESSAGE_TAG.equals(root.getTagName())) {
            return parseEnvelope(root);
        }
        return null;
    }

    /**
     * 消息发送失败: 原消息 content 和状态码 status 组成 PacketError, 类型取原消息的类型
     */
    public static Message2 parseStatus(String content, String status) {
        // Never returns null: even when content cannot be parsed, the error keeps the raw text,
        // the status as its code and a CodedError cause, and only the type stays unset.
        PacketError error = new PacketError();
        error.setErrorCode(status);
        error.setMessage(content);
        error.setCause(new CodedError(status));
        // The original message is parsed only to copy its type, so the error carries the same type
        // the original message reports.
        Message2 origin = parseRequest(content);
        if (origin != null) {
            error.setErrorType(origin.getType());
        }
        return error;
    }

    /**
     * 来电信息中取出主叫号码: "name" &lt;sip:number@host&gt; 或 sip:number@host, 否则原样返回
     */
    public static String parseInfo(String info) {
        if (info == null) {
            return null;
        }
        String s = info;
        // Example: "door" <sip:1001@host> is first cut after sip: to 1001@host>, then cut at '@'
        // to 1001.
        int start = s.indexOf("sip:");
        if (start >= 0) {
            s = s.substring(start + 4);
        }
        int end = s.indexOf('@');
        // Without '@' the text is cut at '>' instead, so <sip:1001> gives 1001; with neither
        // character the remainder is only trimmed.
        if (end < 0) end = s.indexOf('>');
        if (end >= 0) {
            s = s.substring(0, end);
        }
        return s.trim();
    }

    private static Message2 parsePush(Element root) {
        // msgType is the trimmed text of the first matching descendant; if that element is missing
        // the value is null, which is logged as unknown.
        String msgType = childText(root, PushMessage.MSG_TYPE_TAG);
        if (AccessConfigUpdate.ACCESS_CONFIG_UPDATE_TAG.equals(msgType)) {
            AccessConfigUpdate update = new AccessConfigUpdate();
            update.setData(childText(root, PushMessage.SERVICE_TYPE_TAG));
            return update;
        }
        Logger.log("unknown push type: %s", msgType);
        return null;
    }

    private static Message2 parseEnvelope(Element root) {
        // getElementsByTagName searches all descendants, so the header need not be a direct child
        // of the root.
        Element header = first(root, Header.HEADER_TAG);
        if (header == null) {
            return null;
        }
        // MsgType 形如 MSG_UNLOCK_RSP
        String msgType = header.getAttribute("MsgType");
        // The type is the text between MSG_PREFIX and the last underscore and the kind is the text
        // after it, so a type may itself contain underscores.
        int kindAt = msgType.lastIndexOf('_');
        // A missing MsgType reads as an empty string and fails the prefix test; kindAt must lie
        // past the prefix so the type has at least one character.
        if (!msgType.startsWith(Header.MSG_PREFIX) || kindAt <= Header.MSG_PREFIX.length()) {
            return null;
        }
        String type = msgType.substring(Header.MSG_PREFIX.length(), kindAt);
        Header.Kind kind;
        try {
            // valueOf matches exactly and is case-sensitive; an unknown kind suffix gives null
            // instead of an exception.
            kind = Header.Kind.valueOf(msgType.substring(kindAt + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
        // INFO is optional; without it the message is built with its fields left unset.
        Element info = first(root, "INFO");

        Envelope envelope;
        // UnlockMessage takes the parsed kind in its constructor, while SonicMessage gets it only
        // through the header set below.
        if (UnlockMessage.UNLOCK_TAG.equals(type)) {
            UnlockMessage unlock = new UnlockMessage(kind);
            if (info != null) {
                // attr gives null for an absent attribute, so missing fields stay null rather than
                // becoming empty strings.
                unlock.setLockNumber(attr(info, "LockNumber"));
                unlock.setScene(attr(info, "Scene"));
                unlock.setClientType(attr(info, "ClientType"));
                unlock.setOperateId(attr(info, "OperateId"));
            }
            envelope = unlock;
        } else if (SonicMessage.SONIC_TAG.equals(type)) {
            SonicMessage sonic = new SonicMessage();
            if (info != null) {
                sonic.setName(attr(info, "Name"));
                sonic.setData(attr(info, "Data"));
                sonic.setInfo(attr(info, "Info"));
                sonic.setCode(attr(info, "Code"));
            }
            envelope = sonic;
        } else {
            Logger.log("unknown message type: %s", msgType);
            return null;
        }
        // The header is rebuilt from the parsed type and kind plus MsgSeq, which may be null.
        envelope.setHeader(new Header(type, kind, attr(header, "MsgSeq")));
        // Version is set only when the attribute is present; otherwise the envelope is left
        // untouched.
        if (root.hasAttribute("Version")) {
            envelope.setVersion(root.getAttribute("Version"));
        }
        Element result = first(root, Result.RESULT_TAG);
        if (result != null) {
            // Result keeps Value and ErrorCode, each null when absent.
            envelope.setResult(new Result(attr(result, "Value"), attr(result, "ErrorCode")));
        }
        return envelope;
    }

    private static Document parse(String content) {
        // Null or empty text skips the parser entirely.
        if (Strings.isEmpty(content)) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references are not expanded, and the resolver below answers every external
            // entity with empty input, so no outside resource is read.
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 不解析外部实体
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            // Surrounding whitespace is trimmed, because text before an XML declaration makes the
            // parser fail.
            return builder.parse(new InputSource(new StringReader(content.trim())));
        } catch (Exception e) {
            // Any exception, malformed XML included, is logged and turned into null.
            Logger.log("parse message failed: %s", e.getMessage());
            return null;
        }
    }

    private static Element first(Element root, String tag) {
        NodeList list = root.getElementsByTagName(tag);
        // Follows document order, so the first match at any depth wins.
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    private static String childText(Element root, String tag) {
        Element e = first(root, tag);
        // Text content includes all descendant text and is trimmed of surrounding whitespace.
        return e == null ? null : e.getTextContent().trim();
    }

    /** 没有该属性时返回 null */
    private static String attr(Element e, String name) {
        // Needed because getAttribute returns an empty string, not null, for a missing attribute.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }
}
