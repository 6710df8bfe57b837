// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): where a track's media comes from.
package org.webrtc;

public class MediaSource {
    public void dispose() {
    }
}
