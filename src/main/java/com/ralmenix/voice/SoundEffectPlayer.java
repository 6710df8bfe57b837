/*
 * Plays short sound effects through one shared SoundPool. Every piece of state is static, so all
 * callers share the pool, the id map and the audio manager. getInstance records the context, and
 * init must run before loadSound, playSound, playWithVolume or stopSound: it builds the pool, the
 * id map and the audio manager and loads the built-in effect under id 1. Play and stop calls turn
 * a caller-chosen id into a pool sample id through the map. release tears everything down and
 * clears the singleton, so the next getInstance and init start afresh.
 */
package com.ralmenix.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.ralmenix.smartcommunity.R;

import java.util.HashMap;

public class SoundEffectPlayer
{

    private static final String logTag = "a";

    private static SoundEffectPlayer instance;
    public static final int DEFAULT_SOUND_ID = 1;

    private static Context context;

    private static AudioManager audioManager;

    private static SoundPool soundPool;
    /**
     * Maps ids chosen by callers to the sample ids that SoundPool.load returns.
     */
    private static HashMap<Integer, Integer> soundIds;

    private static boolean initialized = false;

    private SoundEffectPlayer(Context context)
    {
        SoundEffectPlayer.context = context;
    }


    /**
     * Only the context passed on the first call, or the first call after release, is kept; later
     * contexts are ignored.
     */
    public static synchronized SoundEffectPlayer getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SoundEffectPlayer(context);
        }

        return instance;
    }

    private void loadSounds()
    {
        soundIds.put(DEFAULT_SOUND_ID, soundPool.load(context, R.raw.sonic_effect, 1));
    }

    public void init()
    {
        // The initialized guard makes repeated init calls cheap and keeps the loaded samples
        // intact.
        if (!initialized)
        {
            initialized = true;
            // Allows up to four streams at once on the music stream.
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            soundIds = new HashMap<>();
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            loadSounds();
        }
    }

    public void loadSound(int id, int soundResId)
    {
        // Registering an id that is already mapped replaces its earlier sample id.
        soundIds.put(id, soundPool.load(context, soundResId, 1));
    }

    public void playWithVolume(int resId, int loop, float volume)
    {
        Log.d(logTag, "playSound2");
        // The same volume is used for the left and right channels, at priority 1 and normal rate
        // 1.0. With SoundPool a loop of 0 plays once and -1 repeats until stopped.
        soundPool.play(soundIds.get(resId), volume, volume, 1, loop, 1f);
    }

    public void stopSound(int resId)
    {
        soundPool.stop(soundIds.get(resId));
    }

    public void playSound(int resId, int loop)
    {
        Log.d(logTag, "playSound");
        // Scales playback to the music stream's current level. For example, current 6 with max 15
        // gives 0.4. The float cast keeps the division from truncating to 0.
        float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        soundPool.play(soundIds.get(resId), volume, volume, 1, loop, 1f);
    }

    public static void release(){
        // The pool is released first, and initialized is reset so a later init builds a new pool
        // and map.
        soundPool.release();
        soundPool = null;
        initialized = false;
        soundIds.clear();
        audioManager.unloadSoundEffects();
        instance = null;
    }
}
