/*
 * Plays short sounds through one MediaPlayer held in a static field and shared by the singleton
 * from getInstance. play loops a URI at full volume, playEndSound plays the raw resource named
 * playend once at 60 percent, and stop halts and resets the player. Every start resets the shared
 * player first, so a new sound replaces whatever was playing, and all playback goes to the ring
 * stream.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ralmenix.smartcommunity.MerchantApp;

public class AudioPlayer {

    public static final String TAG = "na";
    public final static int MODE_ONCE = 1;
    public final static int MODE_LOOP = 2;
    private static MediaPlayer player = null;
    private static AudioPlayer instance = null;
    /**
     * Taken once from MerchantApp when the singleton is built, and every data source is resolved
     * against it.
     */
    public Context context = MerchantApp.getInstance();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }

        return instance;
    }

    private void playUri(String uri, int volume) {
        startPlayback(false, uri, volume);
    }

    public void playEndSound() {
        int resid = context.getResources().getIdentifier("playend", "raw",
                context.getPackageName());
        // getIdentifier returns 0 when no such resource exists, so nothing is played in that case.
        if (resid > 0) {
            playUri("android.resource://" + context.getPackageName()
                    + "/raw/" + resid, 60);
        }
    }

    public void stop() {
        if (player != null) {
            // Exceptions from a player in an unexpected state are ignored.
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
                // reset returns the player to the idle state, ready for the next data source.
                player.reset();
            } catch (Exception e) {
            }
        }
    }

    public void play(String uri) {
        loopUri(uri, 100);
    }

    private void startPlayback(boolean isLoop, String uri,
                               int volume) {
        if (player == null) {
            player = new MediaPlayer();
        }
        // setDataSource is only allowed in the idle state, so the reused player must be reset
        // before each new sound.
        player.reset();
        try {
            player.setAudioStreamType(AudioManager.STREAM_RING);
            Uri resuri = Uri.parse(uri);
            player.setDataSource(context, resuri);
            player.setLooping(isLoop);
            // Volume is a percentage mapped to MediaPlayer's 0 to 1 range, for example 60 becomes
            // 0.6.
            float v = volume / 100.0f;
            player.setVolume(v, v);
            // prepare is synchronous and blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playPath(boolean isLoop, String path) {
        if (player == null) {
            player = new MediaPlayer();
        }
        player.reset();
        try {
            player.setAudioStreamType(AudioManager.STREAM_RING);
            player.setDataSource(path);
            player.setLooping(isLoop);
            // Fixed at 0.1 for both channels, since this method takes no volume argument.
            float v = 10 * 1.0f / 100;
            player.setVolume(v, v);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loopUri(String uri, int volumn) {

        startPlayback(true, uri, volumn);
    }

    private void cleanupUri(String uri) {
    }

    public void pause() {
    }

    public void release() {
    }
}
