/*
 * Listens for the system volume-change broadcast and forwards the music-stream volume to one
 * listener. register creates a receiver on the application context, and unregister removes it and
 * clears the listener. The receiver holds the controller weakly, so broadcasts do nothing once the
 * controller is collected. The AudioManager is static, shared by all instances and replaced by
 * each new one.
 */
package com.norvabex.sspsdk.component.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.norvabex.sspsdk.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 音量控制器
 */
public final class VolumeController {
    private static AudioManager audioManager;
    private VolumeListener view;
    private Context context;

    private VolumeReceiver receiver;
    private boolean registered = false;

    public VolumeController(Context context) {
        // Uses the application context, so the receiver's registration is tied to the application
        // rather than to the caller's context.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns the music stream's volume index, not a 0..1 fraction, or -1 before any controller
     * exists.
     */
    public static float getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        return -1;
    }

    public final VolumeListener getListener() {
        return view;
    }

    /**
     * Each call creates and registers a new receiver and overwrites the previous reference, so a
     * second call without unregister leaves the earlier receiver registered.
     */
    public final void register() {
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public final void unregister() {
        if (registered) {
            try {
                // If unregistering throws, registered stays true and the listener is kept, so a
                // later call tries again.
                context.unregisterReceiver(receiver);
                this.view = null;
                registered = false;
            } catch (Exception e1) {
                Logger.error("unregister volume br:", e1);
            }
        }
    }

    public final void setListener(VolumeListener volumeListener) {
        this.view = volumeListener;
    }

    private static final class VolumeReceiver extends BroadcastReceiver {
        private WeakReference<VolumeController> controller;

        public VolumeReceiver(VolumeController volumeController) {
            controller = new WeakReference<VolumeController>(volumeController);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                VolumeController volumeController = controller.get();
                if (volumeController != null) {
                    VolumeListener listener = volumeController.getListener();
                    if (listener != null) {
                        listener.onVolumeChanged(getVolume());
                    }
                }
            }
        }
    }

    /**
     * 音量变化监听
     */
    public interface VolumeListener {
        /**
         * 音量变化
         *
         * @param vol 音量
         */
        void onVolumeChanged(float vol);
    }
}
