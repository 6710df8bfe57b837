/*
 * Marks the shared VideoPlayer as failed in both its current and target state, then forwards the
 * error codes to the caller's listener when one is set.
 */
package com.norvabex.sspsdk.component.video;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {

    private final VideoPlayer videoPlayer;

    ErrorListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        videoPlayer.currentState = VideoPlayer.STATE_ERROR;
        videoPlayer.targetState = VideoPlayer.STATE_ERROR;
        if (videoPlayer.errorListener != null) {
            videoPlayer.errorListener.onError(mediaPlayer, what, extra);
        }
        // Returning true tells MediaPlayer the error is handled, so it does not go on to fire its
        // completion callback.
        return true;
    }
}
