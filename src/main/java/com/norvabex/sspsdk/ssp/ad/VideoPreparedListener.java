/*
 * When MediaPlayer finishes preparing, passes the video's width and height to the VideoView and
 * then reports load result 1.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.media.MediaPlayer;

/**
 * MediaPlayer.OnPreparedListener.
 *
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoView videoView;

    VideoPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        videoView.updateVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
        videoView.notifyLoadResult(1);
    }
}
