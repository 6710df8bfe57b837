/*
 * Copies the new video size from the MediaPlayer into the shared VideoPlayer whenever it changes,
 * then forwards that size to the size listener if one is set.
 */
package com.norvabex.sspsdk.component.video;

import android.media.MediaPlayer;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    private final VideoPlayer videoPlayer;

    VideoSizeListener(VideoPlayer surfaceView) {
        this.videoPlayer = surfaceView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        videoPlayer.videoWidth = mediaPlayer.getVideoWidth();
        videoPlayer.videoHeight = mediaPlayer.getVideoHeight();
        if (videoPlayer.sizeListener != null) {
            videoPlayer.sizeListener.onSizeChange(videoPlayer.videoWidth, videoPlayer.videoHeight);
        }
    }
}
