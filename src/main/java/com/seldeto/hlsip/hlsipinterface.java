/*
 * Bridges Java to the native hlsip library. The native methods call into it for setup, logging,
 * registration, messaging and call control, while the static methods take incoming events and
 * forward them to the SipManager singleton. Each event is repacked into the shape of onCallEvent,
 * onRegResult or onMediaEvent, with an EVENT_ constant from SipEventListener naming its kind.
 * Argument positions shift from event to event, and some parameters are dropped.
 */
package com.seldeto.hlsip;

import com.seldeto.hlsip.core.SipEventListener;
import com.seldeto.hlsip.core.SipManager;
import com.seldeto.hlsip.model.SipMediaInfo;

public class hlsipinterface {

    static {
        // This runs once when the class is initialised; if the library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError and the class is unusable.
        System.loadLibrary("hlsip");
    }

    public native int InitHlsip();

    public native int ReleaseHlsip();

    public native int SetLogLevel(int loglevel);

    public native int GetLogLevel();

    public native void SetSipConfig(String server, String user, String pass,
                                    int OuttimeReg, int Mclinit, String userAgent);

    public native int RegSip(String event);

    public native int UnRegSip();

    public native int SendSipMessage(String tuser, String content);

    public native int Makecall(String tuser, int calltype);

    public native int Busy(int callid);

    public native int Handup(int callhandle);

    public native int Answer(int callid, int calltype);

    public native int SetBitRate(int callhandle, int bitrate);

    /**
     * 媒体通道打开回调，将媒体参数封装后交给 SipManager
     *
     * @param callhandle 呼叫的id
     */
    public static void onOpenMedia(int callhandle,
                                   int audiolocalport, String audioremIP, int audioremport,
                                   int audiopayload, String audiodir, String videoremip,
                                   int videolocalport, int videoremport, int videopayload,
                                   String videodir, int vwidth, int vheight, int framerate,
                                   int bitrate, int bandwidth, int dtmfmode) {
        // The SipMediaInfo handle field is not set here and stays 0, because the call handle
        // travels as the separate first argument.
        SipMediaInfo info = new SipMediaInfo();
        info.audioLocalPort = audiolocalport;
        info.audioPayload = audiopayload;
        info.audioRemoteIp = audioremIP;
        info.audioRemotePort = audioremport;
        info.audioDir = audiodir;
        info.videoDir = videodir;
        info.videoLocalPort = videolocalport;
        info.videoPayload = videopayload;
        info.videoRemoteIp = videoremip;
        info.videoRemotePort = videoremport;
        info.videoWidth = vwidth;
        info.videoHeight = vheight;
        info.frameRate = framerate;
        info.bitrate = bitrate;
        info.bandwidth = bandwidth;
        info.dtmfMode = dtmfmode;
        SipManager.getInstance().onMediaEvent(callhandle, info);
    }

    public static void onSipMessage(String recvmsg) {
        // Incoming SIP messages share the status path with registration results and are told apart
        // only by EVENT_SIP_MESSAGE, with an empty originMessage.
        SipManager.getInstance().onRegResult(SipEventListener.EVENT_SIP_MESSAGE, recvmsg, "");
    }

    public static void onRegresult(String result,
                                   String originMessage) {
        SipManager.getInstance().onRegResult(SipEventListener.EVENT_REG_RESULT, result, originMessage);
    }

    public static void onSendMsgStatus(int msgstatus, String receiver,
                                       String result, int result_code, String detail) {
        // Only result and result_code are passed on, with the code turned into a string, so 404
        // becomes "404"; msgstatus, receiver and detail are dropped.
        SipManager.getInstance().onRegResult(SipEventListener.EVENT_SEND_MSG_STATUS, result,
                String.valueOf(result_code));
    }

    public static void onCallClosing(int code) {
        // Closing and timeout events carry a null uri and an empty originMessage.
        SipManager.getInstance().onCallEvent(SipEventListener.EVENT_CALL_CLOSING, code, null, "");
    }

    public static void onCallRefused(int code,
                                     String reason) {
        SipManager.getInstance().onCallEvent(SipEventListener.EVENT_CALL_REFUSED, code, null, reason);
    }

    public static void onIncomingCall(int code,
                                      int consult, String info) {
        // The caller info becomes uri, and consult travels as its decimal string in originMessage.
        SipManager.getInstance().onCallEvent(SipEventListener.EVENT_INCOMING_CALL, code, info,
                String.valueOf(consult));
    }

    public static void onCallAccepted(int code, String info, String strnull) {
        // Here strnull becomes uri and info becomes originMessage, the reverse of the parameter
        // order.
        SipManager.getInstance().onCallEvent(SipEventListener.EVENT_CALL_ACCEPTED, code, strnull, info);
    }

    public static void onCallTimeout(int code) {
        SipManager.getInstance().onCallEvent(SipEventListener.EVENT_CALL_TIMEOUT, code, null, "");
    }

    public static void onCallRinging(int code, String strnull) {
        SipManager.getInstance().onCallEvent(SipEventListener.EVENT_CALL_RINGING, code, null, strnull);
    }

}
