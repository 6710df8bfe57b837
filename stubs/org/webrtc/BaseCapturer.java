// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): the state every stand-in capturer keeps
// (started, format). No frames are captured.
package org.webrtc;

abstract class BaseCapturer implements VideoCapturer {
    boolean capturing;
    int width;
    int height;
    int framerate;

    @Override
    public void startCapture(int width, int height, int framerate) {
        changeCaptureFormat(width, height, framerate);
        capturing = true;
    }

    @Override
    public void stopCapture() throws InterruptedException {
        capturing = false;
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    @Override
    public void dispose() {
        capturing = false;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }
}
