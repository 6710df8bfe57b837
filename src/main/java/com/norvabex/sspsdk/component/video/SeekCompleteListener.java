/*
 * Once a seek finishes, resumes playback on the shared VideoPlayer only if the caller's target
 * state is playing; otherwise the player stays as it is.
 */
package com.norvabex.sspsdk.component.video;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    private final VideoPlayer videoPlayer;

    SeekCompleteListener(VideoPlayer surfaceView) {
        this.videoPlayer = surfaceView;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        if (videoPlayer.targetState == VideoPlayer.STATE_PLAYING) {
            videoPlayer.start();
        }
    }
}
