/*
 * Generates sound waves through the native WaveGenerator and plays each one on the calling thread
 * with a new AudioTrack. playRepeated plays plain text, and encryptAndPlayRepeated plays session
 * data encrypted with a key, stopping at the first nonzero generator result. init triggers the
 * native library load.
 */
package com.ralmenix.voice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

public class WaveProcessor {
    private static WaveProcessor instance = null;
    private AudioRecord audioRecord;
    private static int SAMPLE_RATE = 48000;
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private static int audioSource = MediaRecorder.AudioSource.MIC;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private static int bytesPerSample = 2;
    private static int bufferSize = audioSource * 1024 * bytesPerSample;

    private int defaultRepeat = 1;
    private int delayMs = 0;

    /**
     * Not synchronized; concurrent first calls could each build an instance.
     */
    public static WaveProcessor getInstance() {
        if (instance == null) {
            instance = new WaveProcessor();
        }
        return instance;
    }

    public void reset() {
    }

    private void initSonic() {
        WaveGenerator.preload();
    }

    /**
     * Regenerates the wave on every iteration and sleeps after each play, including the last. For
     * example, repeat 3 with delayMs 500 gives three plays and about 1.5 s of sleep.
     */
    public void playRepeated(String file, int repeat, int delayMs) {
        for (int i = 0; i < repeat; i++) {
            playFile(file);
            if (delayMs != 0) {
                try {
                    Thread.currentThread().sleep(delayMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void init() {
        Log.i("WaveProcessor", "Sonic Module Initilizing...");
        initSonic();
    }

    /**
     * Arguments pass straight through under other names: text becomes the device id, vol the
     * version, mode the pass type and playTime the pass time. A repeat of 0 returns 0 without
     * playing.
     */
    public int encryptAndPlayRepeated(int sessionType, int sn, String text, int vol, int mode, int playTime, String key, int repeat, int delayMs) {
        for (int i = 0; i < repeat; i++) {
            int ret;
            // The first nonzero generator code is returned at once, and later repeats are skipped.
            if ((ret = encryptAndPlay(sessionType, sn, text, vol, mode, playTime, key)) != 0) {
                return ret;
            }
            if (delayMs != 0) {
                try {
                    Thread.currentThread().sleep(delayMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }


    private void playFile(String file) {
        byte[] audioBuf = new byte[WaveGenerator.getWaveLenByByte()];
        // The result code is not checked, so the buffer is played whatever genWaveData returns.
        WaveGenerator.genWaveData(file, audioBuf);
        playBuffer(audioBuf);
    }

    private int encryptAndPlay(int sessionType, int sn, String devId, int version, int passType, int passTime, String key) {
        int ret = 0;
        byte[] audioBuf = new byte[WaveGenerator.getWaveLenByByte()];
        // Plays only when the generator returns 0; otherwise its code goes back to the caller.
        if ((ret = WaveGenerator.genEncryptWaveData(audioBuf, sessionType, sn, devId, version, passType, passTime, key)) == 0) {
            playBuffer(audioBuf);
        }
        return ret;
    }

    /**
     * Blocks the caller: write in stream mode returns only once the data is queued, and stop lets
     * queued data finish before halting.
     */
    private void playBuffer(byte[] audioBuf) {
        int buffSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, buffSize,
                AudioTrack.MODE_STREAM);
        audioTrack.play();
        audioTrack.write(audioBuf, 0, audioBuf.length);
        audioTrack.stop();
        audioTrack.release();
    }
}
