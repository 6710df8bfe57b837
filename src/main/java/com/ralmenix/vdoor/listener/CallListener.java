/*
 * Receives call-state reports with SIP media info (CallNotifier reports 3 for audio talking and 4
 * for video talking) and requests to cancel the call.
 */
package com.ralmenix.vdoor.listener;

import com.seldeto.hlsip.model.SipMediaInfo;

public interface CallListener {

    void report(int handle, int type, SipMediaInfo mediaInfo);

    void cancelCall();
}
