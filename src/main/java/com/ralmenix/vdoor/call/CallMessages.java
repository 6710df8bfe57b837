/*
 * Maps call-result codes to Chinese user-facing texts. One table is for calls and one is for
 * monitoring sessions, and both use the same codes.
 */
package com.ralmenix.vdoor.call;

public class CallMessages {

    /**
     * CallService itself sends 000 when SIP is not registered, 001 when the answer timer expires
     * and 408 when onFailure is reported.
     */
    public static final String CODE_NETWORK_ERROR = "000";
    public static final String CODE_NO_ANSWER = "001";
    public static final String CODE_NOT_FOUND = "404";
    public static final String CODE_TIMEOUT = "408";
    public static final String CODE_OFFLINE = "480";
    public static final String CODE_BUSY = "486";
    public static final String CODE_DECLINED = "603";

    /**
     * Any unlisted code falls back to the generic failure text; a null code makes the String
     * switch throw NullPointerException.
     */
    public static String getCallMessage(String code) {
        switch (code) {
            case CODE_NETWORK_ERROR:
                return "网络连接异常";
            case CODE_NO_ANSWER:
                return "暂时无人接听";
            case CODE_NOT_FOUND:
                return "用户不存在";
            case CODE_TIMEOUT:
                return "呼叫超时";
            case CODE_OFFLINE:
                return "对方不在线";
            case CODE_BUSY:
                return "用户忙";
            case CODE_DECLINED:
                return "对方已挂断你的通话请求";
            default:
                return "呼叫失败";
        }
    }

    /**
     * Same codes as getCallMessage, worded for a monitored terminal instead of a person.
     */
    public static String getMonitorMessage(String code) {
        switch (code) {
            case CODE_NETWORK_ERROR:
                return "网络连接异常";
            case CODE_NO_ANSWER:
                return "暂时无人接听";
            case CODE_NOT_FOUND:
                return "终端不存在";
            case CODE_TIMEOUT:
                return "监控超时";
            case CODE_OFFLINE:
                return "设备不在线";
            case CODE_BUSY:
                return "终端忙";
            case CODE_DECLINED:
                return "终端已拒接";
            default:
                return "监控失败";
        }
    }

}
