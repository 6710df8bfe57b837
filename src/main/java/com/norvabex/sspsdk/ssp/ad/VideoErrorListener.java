/*
 * Handles a MediaPlayer error for a VideoView by dropping the cached video file, both its event
 * bus entry under the tag and the file itself, and then reporting load result 0 to the view.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.media.MediaPlayer;

import com.norvabex.sspsdk.component.video.ComponentEventBus;
import com.norvabex.sspsdk.component.video.FileUtils;

import java.io.File;

/**
 * MediaPlayer.OnErrorListener.
 *
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoView videoView;
    final String    path;
    final String    tag;

    VideoErrorListener(VideoView videoView, String path, String tag) {
        this.videoView = videoView;
        this.path = path;
        this.tag = tag;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        File file = new File(path);
        ComponentEventBus.getInstance().remove(file, tag);
        FileUtils.delete(file);
        videoView.notifyLoadResult(0);
        // Returning false tells MediaPlayer the error was not handled, so it then calls its
        // completion listener.
        return false;
    }
}
