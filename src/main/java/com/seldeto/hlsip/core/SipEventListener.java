package com.seldeto.hlsip.core;

import com.seldeto.hlsip.model.SipMediaInfo;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Call event codes run from 1 to 7, with 4 unused. Status codes start at 101, so the two groups
 * never overlap.
 */
public interface SipEventListener {
    int EVENT_INCOMING_CALL = 1;
    int EVENT_CALL_RINGING = 2;
    int EVENT_CALL_ACCEPTED = 3;
    int EVENT_CALL_CLOSING = 5;
    int EVENT_CALL_TIMEOUT = 6;
    int EVENT_CALL_REFUSED = 7;

    int EVENT_SIP_MESSAGE = 101;
    int EVENT_SEND_MSG_STATUS = 102;
    int EVENT_REG_RESULT = 103;

    /**
     * Marker annotations with SOURCE retention and no members. They document the expected int
     * codes but check nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface StatusType {
    }

    /**
     * SIP事件回调
     *
     * @param code          事件类型 {@link EventType}
     * @param callHandle    呼叫句柄
     * @param uri           消息内容
     * @param originMessage 原始消息
     */
    void onCallEvent(@EventType int code, int callHandle, String uri, String originMessage);

    /**
     * 媒体数据回调
     *
     * @param callHandle 呼叫句柄
     * @param mediaInfo  媒体信息对象
     */
    void onMediaEvent(int callHandle, SipMediaInfo mediaInfo);

    /**
     * SIP状态回调
     *
     * @param code          状态类型 {@link StatusType}
     * @param content       消息内容
     * @param originMessage 原始消息
     */
    void onRegResult(@StatusType int code, String content, String originMessage);
}
