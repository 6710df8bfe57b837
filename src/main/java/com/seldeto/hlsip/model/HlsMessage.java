/*
 * Carries one event or request between threads as a bag of mutable fields. Three static factories
 * each fill only the fields their kind of message needs and leave the rest at Java defaults
 * (false, 0, null). The int constants fall into three bands: 10001 to 10003 for registration and
 * messaging, 20001 to 20011 for calls and media, and 30001 for outgoing requests. DispatchHandler
 * matches these constants against Message.what.
 */
package com.seldeto.hlsip.model;

import com.seldeto.hlsip.message.Message2;

public class HlsMessage {
    private static final int MEDIA_BASE_UNUSED = 10000;
    public static final int UNREGISTER = MEDIA_BASE_UNUSED + 1;
    public static final int REGISTER = MEDIA_BASE_UNUSED + 2;
    public static final int SEND_MESSAGE = MEDIA_BASE_UNUSED + 3;

    private static final int CALL_BASE = 20000;
    public static final int MAKE_CALL = CALL_BASE + 1;
    public static final int ANSWER_CALL = CALL_BASE + 2;
    public static final int SEND_INFO = CALL_BASE + 3;
    public static final int HANG_UP = CALL_BASE + 4;
    public static final int SET_MEDIA = CALL_BASE + 5;

    public static final int CALL_CLOSED = CALL_BASE + 10;
    public static final int CALL_REFUSED = CALL_BASE + 11;

    private static final int MEDIA_BASE = 30000;
    public static final int SEND_REQUEST = MEDIA_BASE + 1;

    public boolean success;
    public int code;
    public int callId;

    public String text;
    public String rawValue;
    public String extra;

    public Message2 request;
    public SipMediaInfo mediaInfo;

    /**
     * reg goes into text and regCode into extra, the two fields DispatchHandler reads for status
     * messages.
     */
    public static HlsMessage ofStatus(int code, boolean success, String reg, String regCode) {
        HlsMessage m = new HlsMessage();
        m.success = success;
        m.text = reg;
        m.extra = regCode;
        m.code = code;
        return m;
    }

    /**
     * info goes to rawValue and info2 to extra, and success stays false.
     */
    public static HlsMessage ofCall(int code, int callId, String info, String info2) {
        HlsMessage m = new HlsMessage();
        m.code = code;
        m.callId = callId;
        m.rawValue = info;
        m.extra = info2;
        return m;
    }

    public static HlsMessage ofMedia(int code, int callId, SipMediaInfo mediaInfo) {
        HlsMessage m = new HlsMessage();
        m.code = code;
        m.callId = callId;
        m.mediaInfo = mediaInfo;
        return m;
    }

    public static HlsMessage ofRequest(Message2 request) {
        HlsMessage m = new HlsMessage();
        m.code = SEND_REQUEST;
        m.request = request;
        return m;
    }
}
