/*
 * Plays a call, door or ringback ringtone, with vibration, according to the device ringer mode.
 * playRingtone stores the type and posts RingerModeTask 500 ms later. The task reads the ringer
 * mode, stops any previous sound and vibration, and then vibrates only, plays and vibrates, or
 * does nothing for silent mode. Playback loops by chaining two MediaPlayers, currentPlayer and
 * nextPlayer, which PlaybackCompletionListener advances. stopRingtone releases both players,
 * cancels vibration and removes a pending task. Audio focus is requested and abandoned separately
 * through the same focusListener.
 */
package com.ralmenix.vdoor.session;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.util.VdoorLog;

/**
 * 类说明：使用播放器播放铃声，并控制震动
 */

public class RingtonePlayer {

    private static RingtonePlayer instance = null;

    /**
     * Persists between calls: playRingtoneWithVibrate sets it, and later plain playRingtone calls
     * reuse the last value, which starts as true.
     */
    private boolean vibrateEnabled = true;
    private String ringType = "call";

    private Vibrator vibrator;

    /**
     * The same instance must reach abandonAudioFocus, because AudioManager matches the request by
     * listener.
     */
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    MediaPlayer currentPlayer;
    MediaPlayer nextPlayer;

    /**
     * Created with the constructing thread's Looper, so RingerModeTask runs on that thread.
     */
    private Handler handler = new Handler();
    private RingerModeTask ringerTask = new RingerModeTask();

    public RingtonePlayer() {
    }

    private MediaPlayer createPlayer() {
        int id;

        // "callback" picks ringback and "door" picks doorbell; "call" and any other string fall
        // back to canon.
        switch (ringType) {
            case "callback":
                id = R.raw.ringback;
                break;
            case "door":
                id = R.raw.doorbell;
                break;
            case "call":
            default:
                id = R.raw.canon;
                break;
        }

        MediaPlayer player = null;

        try {
            player = MediaPlayer.create(VdoorManager.getApplication(), id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback when create fails: it always uses the doorbell resource, looked up by name and
        // prepared asynchronously, whatever the ring type.
        if (player == null) {
            try {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                int resId = VdoorManager.getApplication().getResources().getIdentifier("doorbell",
                        "raw", VdoorManager.getApplication().getPackageName());
                // getIdentifier returns 0 when the name is not found; the player is then returned
                // without a data source.
                if (resId > 0) {
                    Uri res = Uri.parse("android.resource://" + VdoorManager.getApplication().getPackageName()
                            + "/raw/" + resId);
                    player.setDataSource(VdoorManager.getApplication(), res);
                    player.prepareAsync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return player;
    }

    /**
     * Requires currentPlayer to be non-null; it chains a fresh player behind it and attaches the
     * completion handler that keeps the loop going.
     */
    final void queueNextPlayer() {
        nextPlayer = createPlayer();
        currentPlayer.setNextMediaPlayer(nextPlayer);
        currentPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    private void startPlayback() {
        currentPlayer = createPlayer();
        if (currentPlayer == null) {
            android.util.Log.i("meida manager", "创建音频播放失败，忽略...");
            return;
        }
        // The chain is set up before start so the first completion hands off to the next player.
        queueNextPlayer();
        currentPlayer.start();
    }

    private void startVibration() {
        if (!vibrateEnabled) {
            return ;
        }
        if (vibrator == null) {
            vibrator = (Vibrator) VdoorManager.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // 开启震动，参数分别指定等待、震动的时长，单位毫秒，从头循环
        long[] pattern = {1000, 1500};
        // Waits 1000 ms, vibrates 1500 ms, and with repeat index 0 loops this 2.5 s cycle until
        // cancel.
        vibrator.vibrate(pattern, 0);
    }

    private void stopPlayers() {
        if (currentPlayer != null) {
            if (currentPlayer.isPlaying()) {
                currentPlayer.stop();
            }
            currentPlayer.release();
            currentPlayer = null;
        }

        if (nextPlayer != null) {
            if (nextPlayer.isPlaying()) {
                nextPlayer.stop();
            }
            nextPlayer.release();
            nextPlayer = null;
        }
    }

    private void stopVibration() {
        if (vibrator != null) {
            // 这个可用于停止
            vibrator.cancel();
        }
    }

    public void requestAudioFocus2() {
        VdoorLog.printf("requestAudioFocus");

        final Application app = VdoorManager.getApplication();
        final AudioManager audioManager =
                (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        int stream = AudioManager.STREAM_MUSIC;
        int durationHint = AudioManager.AUDIOFOCUS_GAIN;
        // Uses the music stream with permanent gain; the matching release is abandonAudioFocus2.
        audioManager.requestAudioFocus(focusListener, stream, durationHint);

    }

    public void stopRingtone() {
        stopPlayers();
        stopVibration();
        // Removing the task stops a ring that is still inside its 500 ms delay from starting after
        // the stop.
        handler.removeCallbacks(ringerTask);
    }

    public static RingtonePlayer getInstance() {
        if (null == instance) {
            instance = new RingtonePlayer();
        }
        return instance;
    }

    public void playRingtone(String type) {
        this.ringType = type;
        // Posting twice before the task runs makes it run twice; each run stops the previous
        // players first, so the later run replaces the earlier sound.
        handler.postDelayed(ringerTask, 500);
    }

    /**
     * 播放铃声，可设置是否震动
     */
    public void playRingtoneWithVibrate(String type, boolean vibrate) {
        this.vibrateEnabled = vibrate;
        playRingtone(type);
    }

    class RingerModeTask implements Runnable {
        @Override
        public void run() {
            final Application app = VdoorManager.getApplication();
            final AudioManager audioManager =
                    (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();
            handleRingerMode(ringerMode);
        }
    }

    private void handleRingerMode(int ringerMode) {
        // Stopping first makes repeated runs replace, rather than stack, earlier players and
        // vibration.
        stopPlayers();
        stopVibration();

        switch (ringerMode) {
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibration();
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                startPlayback();
                startVibration();
                break;
            case AudioManager.RINGER_MODE_SILENT:
                break;
        }
    }

    public void abandonAudioFocus2() {
        VdoorLog.printf("abandonAudioFocus");

        final Application app = VdoorManager.getApplication();
        final AudioManager audioManager =
                (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(focusListener);
    }

}
