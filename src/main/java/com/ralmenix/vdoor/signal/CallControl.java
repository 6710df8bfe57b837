package com.ralmenix.vdoor.signal;

import com.seldeto.hlsip.model.SipMediaInfo;

/**
 * The call screen of the host app, set through HoriVdoorClient.setCallUi. The talking and
 * monitoring screens also get the SipMediaInfo of the media session.
 */
public interface CallControl {
    void showDialing(int handle, String callNum);

    void showMonitoring(int handle, String callNum, SipMediaInfo mediaInfo);

    void finish();

    void showAudioIncoming(int handle, String userId);

    void showAudioTalking(int handle, String userId, SipMediaInfo mediaInfo);

    void showVideoIncoming(int handle, String userId);

    void showVideoTalking(int handle, String userId, SipMediaInfo mediaInfo);
}
