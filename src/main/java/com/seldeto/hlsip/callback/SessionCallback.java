/*
 * Callback interface through which session events arrive, each tagged with an integer status code:
 * state changes, media payload, text variants, failure, timeout and close.
 */
package com.seldeto.hlsip.callback;

import com.seldeto.hlsip.model.SipMediaInfo;

public interface SessionCallback {
    void onState(int statusCode);

    void onPayload(int statusCode, SipMediaInfo mediaInfo);

    void onText(int statusCode, String str);

    void onTextCode(int statusCode, String str, int mcCode);

    /**
     * Unlike onTextCode, this variant takes mcCode as a String and places it before the text.
     */
    void onTextDetail(int statusCode, String mcCode, String str);

    /**
     * 呼叫失败
     */
    void onFailure(int statusCode);

    void onFailureText(int statusCode, String str);

    /**
     * 超时处理
     */
    void onTimeout(int statusCode);

    void onClose(int statusCode);
}
