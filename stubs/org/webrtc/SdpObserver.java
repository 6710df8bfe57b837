// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): the outcome of creating or setting an SDP.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
