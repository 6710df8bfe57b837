/*
 * Keeps at most one video player registered as current across the app. Registering a different
 * player pauses the previous one, stop pauses without forgetting it, and release frees it and
 * clears the slot. All methods synchronize on the single instance.
 */
package com.norvabex.sspsdk.ssp.manager;

import com.norvabex.sspsdk.component.player.PlayerController;

/**
 * 同一时间只播放一个广告视频：新的播放器开始时停下前一个
 */
public final class AdPlaybackManager {
    private static final AdPlaybackManager INSTANCE = new AdPlaybackManager();
    private PlayerController current;

    private AdPlaybackManager() {
    }

    public static AdPlaybackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrent(PlayerController player) {
        // Re-registering the same player does not pause it.
        if (current != null && current != player) {
            current.pause();
        }
        current = player;
    }

    /**
     * 暂停当前视频
     */
    public synchronized void stop() {
        // The reference is kept, so a later release still frees this player.
        if (current != null) {
            current.pause();
        }
    }

    /**
     * 释放当前视频
     */
    public synchronized void release() {
        if (current != null) {
            current.release();
            // Cleared so repeated release or stop calls do nothing.
            current = null;
        }
    }
}
