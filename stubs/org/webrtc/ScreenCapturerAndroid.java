// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): the screen as the video source. Stopping
// it tells the projection callback, as the end of a media projection does.
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid extends BaseCapturer {
    private final Intent permissionResultData;
    private final MediaProjection.Callback projectionCallback;

    public ScreenCapturerAndroid(Intent permissionResultData, MediaProjection.Callback projectionCallback) {
        this.permissionResultData = permissionResultData;
        this.projectionCallback = projectionCallback;
    }

    @Override
    public void stopCapture() throws InterruptedException {
        boolean wasCapturing = capturing;
        super.stopCapture();
        if (wasCapturing && projectionCallback != null) projectionCallback.onStop();
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}
