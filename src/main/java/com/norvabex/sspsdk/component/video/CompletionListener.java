/*
 * When playback ends, moves the shared VideoPlayer into the completed state, then forwards the
 * event to the caller's completion listener if one is set.
 */
package com.norvabex.sspsdk.component.video;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoPlayer videoPlayer;

    CompletionListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * 播放结束后，将播放器状态置为播放完成并通知回调
     *
     * @param mediaPlayer mediaPlayer
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        videoPlayer.currentState = VideoPlayer.STATE_PLAYBACK_COMPLETED;
        // Setting targetState as well stops surfaceChanged from restarting playback, because it
        // calls start only while the target is STATE_PLAYING.
        videoPlayer.targetState = VideoPlayer.STATE_PLAYBACK_COMPLETED;
        if (videoPlayer.completionListener != null) {
            videoPlayer.completionListener.onCompletion(mediaPlayer);
        }
    }
}
