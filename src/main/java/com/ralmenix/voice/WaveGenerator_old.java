/*
 * Declares the native calls WavePlayer and WaveEncryptThread use to generate raw waves and
 * WAV-file data, plain or encrypted with a key and timestamp. The native library loads in the
 * static initializer, which any of these calls or preload triggers first.
 */
package com.ralmenix.voice;

import android.content.Context;
import android.util.Log;

public class WaveGenerator_old {
    public static native int genEncryptWavFileData(byte[] buffer, String data, String key, int timestamp, int firstOption, int secondOption);

    public static native int genEncryptWaveData(byte[] buffer, String data, String key, int timestamp, int firstOption, int secondOption);

    public static native int genWavFileData(String text, byte[] buffer);

    public static native int genWaveData(String text, byte[] buffer);

    public static native int getWavFileLenByByte();

    public static native int getWaveLenByByte();

    /**
     * WavePlayer calls this once, when its singleton is built, before any wave is generated.
     */
    public static native int init(Context context);

    public static void preload() {
        Log.i(WaveGenerator_old.class.getSimpleName(), "PreLoad");
    }

    static {
        Log.i(WaveGenerator_old.class.getSimpleName(), "before load library");
        // Loads the same native library as WaveGenerator.
        System.loadLibrary("horiwavegenerator");
        Log.i(WaveGenerator_old.class.getSimpleName(), "after load library");
    }
}
