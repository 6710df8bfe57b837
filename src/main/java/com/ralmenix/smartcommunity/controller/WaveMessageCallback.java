/*
 * Writes each progress count sent by UploadTask into the controller's TextView; returning false
 * lets the Handler's own handleMessage run as well.
 */
package com.ralmenix.smartcommunity.controller;

import android.os.Handler;
import android.os.Message;

class WaveMessageCallback implements Handler.Callback {
    final VoiceWaveController waveController;

    WaveMessageCallback(VoiceWaveController voiceWaveController) {
        waveController = voiceWaveController;
    }

    @Override
    public boolean handleMessage(Message msg) {
        waveController.textView.setText("" + msg.obj);
        return false;
    }
}
