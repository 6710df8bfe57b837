// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): a capturer as a source.
package org.webrtc;

public class VideoSource extends MediaSource {
    final VideoCapturer capturer;

    VideoSource(VideoCapturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public void dispose() {
        if (capturer != null) capturer.dispose();
    }
}
