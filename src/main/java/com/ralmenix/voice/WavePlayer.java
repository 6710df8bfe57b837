/*
 * Plays an encrypted sound wave at a fixed volume. play starts a WaveEncryptThread, which
 * generates the wave and calls back into playWave on that thread. playWave raises the music stream
 * to the target volume, switches to communication mode with the speakerphone on, streams the
 * buffer playCount times, then restores the mode and, after a short pause, the earlier volume. The
 * playing flag and lock together keep more than one wave from being queued, and stop can cut
 * playback short from another thread.
 */
package com.ralmenix.voice;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * 播放声波工具类。
 */
public class WavePlayer {
    static final String TAG = "c";

    /**
     * The same rate sizes the buffer and configures the track.
     */
    private static int sampleRate = 48000;

    private static WavePlayer instance;

    private Context context;
    /**
     * Volatile so that stop on another thread sees the track currently being written.
     */
    private volatile AudioTrack audioTrack;
    private AudioManager audioManager;

    private Object lock = new Object();

    // 播放标记，为防止未播放的过程连续生成线程
    boolean playing = false;

    // 播放声波时设置的音量
    private int maxVolume = 0;
    private int targetVolume = 0;

    // 是否在播放时调整音量并在播放后恢复之前的大小
    private boolean restoreVolume = true;

    private WavePlayer(Context context) {
        this.context = context;
        // The native generator is initialized once, with the singleton, before any wave is
        // generated.
        WaveGenerator_old.init(context);
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Waves play at the stream's maximum volume.
        targetVolume = maxVolume;
    }

    public void stop() {
        // A local copy guards against playWave setting the field to null between the check and the
        // use.
        AudioTrack track = audioTrack;
        if (track != null) {
            synchronized (track) {
                if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                    track.stop();
                }
            }
        }
    }

    /**
     * Not synchronized, and only the first context passed is kept.
     */
    public static WavePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new WavePlayer(context);
        }
        return instance;
    }

    /**
     * Ignored while a previous wave is still pending; playing is cleared at the end of playWave,
     * or when the wave could not be generated.
     */
    public void play(String data, String secretKey) {
        if (playing) {
            return;
        }
        synchronized (lock) {
            playing = true;
            // Generation and playback run on the new thread, so the caller returns at once.
            new WaveEncryptThread(this, data, secretKey).start();
        }
    }

    /**
     * 播放生成的声波。
     *
     * @param audioBuf 要播放的声波
     * @param playCount 要播放的次数
     */
    void playWave(byte[] audioBuf, int playCount) {
        // 获取播放前的音量
        int previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 设置目标音量
        if (restoreVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        }
        // 切换至通话模式播放
        int previousMode = audioManager.getMode();
        // The previous mode is saved so it can be restored once playback ends.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
        synchronized (lock) {
            // The minimum buffer for 48000 Hz mono 16-bit output.
            int buffSize = AudioTrack.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);

            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, buffSize,
                    AudioTrack.MODE_STREAM);
            audioTrack.play();

            // With playCount 3, the whole buffer is written three times back to back. The
            // play-state check ends the loop early once stop has halted the track.
            for (int i = 0; i < playCount
                    && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING; i++) {
                audioTrack.write(audioBuf, 0, audioBuf.length);
            }
            // Locking the track keeps stop and release from interleaving with a concurrent stop
            // call.
            synchronized (audioTrack) {
                audioTrack.stop();
                audioTrack.release();
            }
            audioTrack = null;
            // Cleared before the volume-restore pause, so a new play request is accepted while the
            // volume is still being restored.
            playing = false;
            Log.d(TAG, "恢复默认播放");
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(previousMode);
            // 间隔一段时间后将音量恢复之前的大小
            try {
                // Waits 200 ms before putting the previous volume back; an interrupt skips the
                // restore.
                Thread.sleep(200);
                if (restoreVolume) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
