/*
 * Handles the end of an audio download. It logs the response body, stores the downloaded file's
 * absolute path on the playback activity and then plays the audio from that path.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.xmpp.FileDownloadTask;

import org.jivesoftware.smack.packet.Message;

class AudioDownloadCallback implements FileDownloadTask.DownloadCallback {
    final PlayAudioAcitity activity;

    AudioDownloadCallback(PlayAudioAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFinished(FileDownloadTask downloadTask, Message response) {
        DebugLog.verbose("PlayAudioAcitity", "Message:" + response.getBody());
        String path = downloadTask.getFile().getAbsolutePath();
        DebugLog.verbose("PlayAudioAcitity", "下载的音频路径：" + path);
        // The path goes on the activity before playback starts, so the activity keeps the location
        // of the fetched audio.
        activity.audioPath = path;
        if (activity.audioPath != null) {
            activity.playAudio(activity.audioPath);
        }
    }
}
