/*
 * Press-to-talk handler for the chat voice button. ACTION_DOWN starts a recording unless voice is
 * forbidden or the connection is down. ACTION_UP stops the recording and sends it through the same
 * method the record timer uses. Other actions are ignored.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.MotionEvent;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    VoiceTouchListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the ACTION_UP path returns stopRecordingAndSend's result; every down path returns
        // false.
        if (motionEvent.getAction() == 1) {
            DebugLog.info(ChatActivity.TAG, "放手，停止录音");
            return this.activity.stopRecordingAndSend();
        } else if (motionEvent.getAction() != 0) {
            return false;
        } else {
            DebugLog.info(ChatActivity.TAG, "按下，开始录音");
            if (this.activity.isVoiceForbidden()) {
                activity.showAlertDialogWithDismiss(activity.getString(R.string.voice_forbidden_tips), this.activity.getString(R.string.voice_forbidden_content), this.activity.getString(R.string.voice_forbidden_btntxt));
                return false;
            } else if (!this.activity.isConnected()) {
                return false;
            } else {
                // A recording still running is stopped first, and any message audio that is
                // playing is halted before the new recording starts.
                if (this.activity.recording) {
                    DebugLog.info(ChatActivity.TAG, "先停止录音");
                    this.activity.stopRecording();
                }
                this.activity.messageAdapter.stopPlayback();
                this.activity.sendVoiceButton.setText(R.string.chat_press_up_send_voice);
                ToastUtil.showError(this.activity, "开始录音");
                // Two timestamps bracket startRecording: voiceDurationBase is taken before it and
                // voiceStartMillis after it, so any setup time falls between them. The refresh
                // timer starts only after both are set.
                this.activity.voiceDurationBase = System.currentTimeMillis();
                this.activity.startRecording();
                this.activity.voiceStartMillis = System.currentTimeMillis();
                this.activity.startRefreshTimer();
                return false;
            }
        }
    }
}
