// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): receives statistics.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
