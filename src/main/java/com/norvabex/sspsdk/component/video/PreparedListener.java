/*
 * Once preparation finishes, marks the shared VideoPlayer prepared, records the video size and
 * reports it. It then carries out whichever playback the caller requested before preparation
 * finished. Last, it notifies the caller's prepared listener.
 */
package com.norvabex.sspsdk.component.video;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoPlayer videoPlayer;

    PreparedListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        videoPlayer.currentState = VideoPlayer.STATE_PREPARED;
        // 准备完成
        videoPlayer.prepared = true;
        videoPlayer.bufferReady = true;
        videoPlayer.sizeKnown = true;
        videoPlayer.videoWidth = mediaPlayer.getVideoWidth();
        videoPlayer.videoHeight = mediaPlayer.getVideoHeight();
        if (videoPlayer.sizeListener != null) {
            videoPlayer.sizeListener.onSizeChange(videoPlayer.videoWidth, videoPlayer.videoHeight);
        }

        // A seek queued by seekTo runs now, because the state is already STATE_PREPARED. The
        // target then becomes playing, so SeekCompleteListener starts playback once the seek
        // lands.
        if (videoPlayer.targetState == VideoPlayer.STATE_PLAYBACK_SEEK
                && videoPlayer.seekPosition >= 0) {
            videoPlayer.seekTo(videoPlayer.seekPosition);
            videoPlayer.targetState = VideoPlayer.STATE_PLAYING;
        } else if (videoPlayer.targetState == VideoPlayer.STATE_PLAYING) {
            videoPlayer.start();
        }
        if (videoPlayer.preparedListener != null) {
            videoPlayer.preparedListener.onPrepared(mediaPlayer);
        }
    }
}
