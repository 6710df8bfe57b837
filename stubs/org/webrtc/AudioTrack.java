// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): an audio track.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, "audio");
    }
}
