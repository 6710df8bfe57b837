/*
 * Copies each buffering progress report from the MediaPlayer into the shared VideoPlayer's
 * bufferPercent field, replacing the previous value.
 */
package com.norvabex.sspsdk.component.video;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    private final VideoPlayer videoPlayer;

    BufferingListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoPlayer.bufferPercent = percent;
    }
}
