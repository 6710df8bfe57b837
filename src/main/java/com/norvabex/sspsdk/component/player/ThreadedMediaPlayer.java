/*
 * Drives a MediaPlayer on its own HandlerThread: control methods post tasks to that thread's
 * handler, and player callbacks repost event tasks through PlayerHolder to the listener. The
 * constructor starts the thread and posts CreatePlayerTask first, so later tasks find the player
 * built. A buffering start arms a ten-second timeout on a separate handler, and buffering end,
 * onPrepared and release cancel it. release posts ReleaseTask, which frees the player and quits
 * the thread.
 */
package com.norvabex.sspsdk.component.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.view.Surface;

import com.norvabex.sspsdk.executor.LocationInfo;
import com.norvabex.sspsdk.executor.PlayerHolder;
import com.norvabex.sspsdk.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 线程MediaPlayer
 * MediaPlayer的控制操作在子线程中执行
 */
final class ThreadedMediaPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * mediaPlayer对象
     */
    MediaPlayer mediaPlayer = null;

    /**
     * mediaPlayer所在线程Handler
     */
    private Handler handler = null;

    /**
     * mediaPlayer所在线程
     */
    HandlerThread handlerThread = null;

    /**
     * 播放器事件监听
     */
    PlayerListener listener = null;

    /**
     * 播放是否超时
     */
    AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * 超时检测Handler
     */
    Handler timeoutHandler;

    ThreadedMediaPlayer(PlayerListener listener) {
        // Runs on the LocationInfo looper, not the player thread, so the timeout can fire while
        // that thread is blocked.
        timeoutHandler = new PlayerHandler(this, LocationInfo.getLooper());
        this.listener = listener;
        handlerThread = new HandlerThread("iad_player");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
        handler.post(new CreatePlayerTask(this));
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            PlayerHolder.getInstance().post(new BufferingTask(this, percent));
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            PlayerHolder.getInstance().post(new CompletionTask(this));
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            PlayerHolder.getInstance().post(new ErrorTask(this, what, extra));
        }
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            PlayerHolder.getInstance().post(new InfoTask(this, what, extra));
        }

        // Example: buffering starts and no end arrives within 10 000 ms, so PlayerHandler marks
        // timedOut and reports error -1.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            timeoutHandler.sendEmptyMessageDelayed(PlayerHandler.MSG_TIME_OUT,
                    10000L);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            timeoutHandler.removeMessages(PlayerHandler.MSG_TIME_OUT);
        }

        // Returning false lets MediaPlayer discard the info after this.
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Once the timeout has fired, a late prepare is dropped, so the listener sees only the
        // error.
        if (listener != null && !timedOut.get()) {
            timeoutHandler.removeMessages(PlayerHandler.MSG_TIME_OUT);
            PlayerHolder.getInstance().post(new PreparedTask(this));
        }
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp,
                                         int width,
                                         int height) {
        if (listener != null) {
            PlayerHolder.getInstance().post(new VideoSizeTask(this, width, height));
        }
    }

    /**
     * 设置video target
     *
     * @param surface target
     */
    final void setSurface(Surface surface) {
        if (handler == null) {
            return;
        }
        handler.post(new SetSurfaceTask(this, surface));
    }

    /**
     * 开始播放器
     */
    final void start() {
        if (handler == null) {
            return;
        }
        handler.post(new StartTask(this));
    }

    /**
     * 暂停播放器
     */
    final void pause() {
        if (handler == null) {
            return;
        }
        handler.post(new PauseTask(this));
    }

    /**
     * 释放MediaPlayer
     */
    final void release() {
        if (handlerThread == null) {
            return;
        }
        // Cancelled first, so a pending timeout cannot report an error for a player that is being
        // released.
        timeoutHandler.removeMessages(PlayerHandler.MSG_TIME_OUT);
        handler.post(new ReleaseTask(this));
    }

    /**
     * 获取当前播放位置
     *
     * @return 毫秒
     */
    final int getCurrentPosition() {
        // Reads the player on the caller's thread and returns 0 before creation, after release, or
        // if the call throws.
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            Logger.error("ssp_player", "getCurrentPosition: ", e);
        }

        return 0;
    }

    /**
     * 获取持续时间
     *
     * @return 毫秒
     */
    final int getDuration() {
        // Same fallbacks as getCurrentPosition.
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            Logger.error("ssp_player", "getDuration: ", e);
        }

        return 0;
    }

    /**
     * 设置资源请求地址
     *
     * @param url 请求地址
     */
    final void setDataSource(@NonNull String url) {
        handler.post(new Analytics(this, url));
    }

    /**
     * 缓冲视频
     */
    final void prepare() {
        if (handler == null) {
            return;
        }

        // Queues a MapSerializer task on the player thread behind any earlier data-source task, so
        // the order of set and prepare calls matters.
        handler.post(new MapSerializer(this));
    }

    /**
     * 设置音量，第二个参数为左右声道平衡
     */
    final void setVolume(float volumeLeft, float volumeRight) {
        if (handler == null) {
            return;
        }

        // Despite the parameter names, the second value is the pan given to SetVolumeTask, which
        // clamps both values and computes the left and right gains.
        handler.post(new SetVolumeTask(this, volumeLeft, volumeRight));
    }

    /**
     * 指定进度
     *
     * @param position 指定播放进度
     */
    final void seekTo(long position) {
        if (handler == null) {
            return;
        }

        // Position is in milliseconds, since SeekTask passes it straight to MediaPlayer.seekTo.
        handler.post(new SeekTask(this, position));
    }
}
