/*
 * Sets the surface buffer size whenever the video size is reported. Zoom mode 0 uses the video's
 * own dimensions; any other mode uses the size last passed to surfaceChanged.
 */
package com.norvabex.sspsdk.component.video;

final class SizeChangeHandler implements VideoPlayer.SizeChangeListener {

    private final VideoSurfaceView videoSurfaceView;

    SizeChangeHandler(VideoSurfaceView videoSurfaceView) {
        this.videoSurfaceView = videoSurfaceView;
    }

    @Override
    public final void onSizeChange(int width, int height) {
        if (videoSurfaceView.zoomMode == 0) {
            videoSurfaceView.getHolder().setFixedSize(width, height);
        } else {
            videoSurfaceView.getHolder().setFixedSize(videoSurfaceView.videoWidth,
                    videoSurfaceView.videoHeight);
        }
    }
}
