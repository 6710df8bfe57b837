// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): a camera capturer over the cameras an
// enumerator lists; switching goes to the next camera of the list.
package org.webrtc;

class CameraCapturer extends BaseCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    String deviceName;

    CameraCapturer(CameraEnumerator enumerator, String deviceName, CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        super.startCapture(width, height, framerate);
        if (eventsHandler != null) eventsHandler.onCameraOpening(deviceName);
    }

    @Override
    public void stopCapture() throws InterruptedException {
        boolean wasCapturing = capturing;
        super.stopCapture();
        if (wasCapturing && eventsHandler != null) eventsHandler.onCameraClosed();
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchHandler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (switchHandler != null) switchHandler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(deviceName)) index = i;
        }
        // Switches even when capture is stopped and reports done at once; WebRTC reports an error
        // if the camera is not running and finishes a switch asynchronously.
        deviceName = names[(index + 1) % names.length];
        if (switchHandler != null) switchHandler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
    }
}
