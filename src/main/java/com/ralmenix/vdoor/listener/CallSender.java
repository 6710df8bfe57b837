/*
 * Outbound channel for call codes, events and missed calls; each of the three kinds has a form
 * that also carries SIP media info.
 */
package com.ralmenix.vdoor.listener;

import com.seldeto.hlsip.model.SipMediaInfo;

public interface CallSender {
    void sendCode(int handle, String code);

    void sendEvent(int type, String event);

    void sendMissedCall(int handle, String callerId, SipMediaInfo mediaInfo);

    void sendCodeWithMedia(int handle, String code, SipMediaInfo mediaInfo);

    void sendEventWithMedia(int type, String event, SipMediaInfo mediaInfo);
}
