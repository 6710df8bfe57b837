/*
 * Background thread that builds an encrypted sound wave for WavePlayer and hands it back for
 * playback. On success it asks WavePlayer.playWave to play the buffer three times. On failure it
 * clears WavePlayer's playing flag, so the next play request is not ignored.
 */
package com.ralmenix.voice;

import android.util.Log;

/**
 * 音频加密子线程。
 */
class WaveEncryptThread extends Thread {
    final WavePlayer wavePlayer;
    final String data;
    final String encryptKey;

    WaveEncryptThread(WavePlayer wavePlayer, String data, String encryptKey) {
        this.wavePlayer = wavePlayer;
        this.data = data;
        this.encryptKey = encryptKey;
    }

    @Override
    public void run() {
        // The buffer is sized by the native library's fixed wave length.
        byte[] audioBuf = new byte[WaveGenerator_old.getWaveLenByByte()];
        // The timestamp is whole seconds since the epoch, and both trailing options are 0; a
        // return value of 0 means generation succeeded.
        int ret = WaveGenerator_old.genEncryptWaveData(audioBuf, data, encryptKey, (int) (System.currentTimeMillis() / 1000), 0, 0);
        if (ret == 0) {
            wavePlayer.playWave(audioBuf, 3);
            Log.d(WavePlayer.TAG, "播放声波genEncryptWaveData成功 ret=" + ret);
        } else {
            // No playback will happen, so the flag is cleared here instead of at the end of
            // playWave.
            wavePlayer.playing = false;
            Log.d(WavePlayer.TAG, "播放声波genEncryptWaveData识别 ret=" + ret);
        }
    }
}
