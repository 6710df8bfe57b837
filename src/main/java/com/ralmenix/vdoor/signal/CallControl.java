package com.ralmenix.vdoor.signal;

import com.seldeto.hlsip.model.SipMediaInfo;

/**
 * Every start and end method has an overload that also takes SipMediaInfo for the media session.
 */
public interface CallControl {
    void endCall(int handle, String callNum);

    void endCall(int handle, String callNum, SipMediaInfo mediaInfo);

    void finish();

    void startAudioCall(int handle, String userId);

    void startAudioCall(int handle, String userId, SipMediaInfo mediaInfo);

    void startVideoCall(int handle, String userId);

    void startVideoCall(int handle, String userId, SipMediaInfo mediaInfo);
}
