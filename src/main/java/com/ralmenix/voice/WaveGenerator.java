/*
 * Declares the native wave-generation calls used by WaveProcessor, backed by a library loaded once
 * in the static initializer.
 */
package com.ralmenix.voice;

import android.util.Log;

public class WaveGenerator {
    public static native int genEncryptWaveData(byte[] buffer, int sessionType, int serialNumber, String deviceId, int version, int passType, int passTime, String key);

    public static native int genWaveData(String text, byte[] buffer);

    public static native int getWaveLenByByte();

    /**
     * Only logs, but calling it forces class initialization and so loads the native library.
     */
    public static void preload() {
        Log.i(WaveGenerator.class.getSimpleName(), "Loading horiwavegenerator Completed!");
    }

    static {
        System.loadLibrary("horiwavegenerator");
    }
}
