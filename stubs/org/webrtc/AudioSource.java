// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): the microphone as a source.
package org.webrtc;

public class AudioSource extends MediaSource {
    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
