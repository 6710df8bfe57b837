/*
 * Names each thread of the voice upload pool after its Runnable's hash code, so these threads
 * carry a recognizable name in thread dumps.
 */
package com.ralmenix.smartcommunity.controller;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

class WaveThreadFactory implements ThreadFactory {
    final VoiceWaveController waveController;

    WaveThreadFactory(VoiceWaveController voiceWaveController) {
        waveController = voiceWaveController;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "wave_thread_pool_" + r.hashCode());
    }
}
