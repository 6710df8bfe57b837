package com.norvabex.sspsdk.component.player;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.widget.FrameLayout;

/**
 *
 * 播放器的基类
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class PlayerView extends FrameLayout {
    /**
     * 播放器的上下文
     */
    private Context context;

    /**
     * 播放器的回调接口
     */
    protected PlayerCallback listener;

    /**
     * Subclasses implement playback and report events through listener, which stays null until
     * setCallback.
     */
    public PlayerView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 设置视频渲染窗口的尺寸
     *
     * @param width  尺寸宽
     * @param height 尺寸高
     */
    protected abstract void setSize(int width, int height);

    /**
     * 启动视频播放
     */
    protected abstract void play();

    /**
     * 设置播放进度
     *
     * @param process 进度值
     */
    protected abstract void seekTo(int process);
    /**
     * 设置播放器的回调函数
     *
     * @param callback 回调函数
     */
    public void setCallback(PlayerCallback callback) {
        // Replaces any earlier callback; passing null clears it.
        listener = callback;

    }

    /**
     * 设置视频尺寸
     *
     * @param width  宽
     * @param height 高
     * @param sarNum 宽度影响因数
     */
    protected abstract void setVideoSize(int width, int height, int sarNum);

    /**
     * 暂停视频播放
     */
    protected abstract void pause();

    /**
     * 判读是否正在播放中
     *
     * @return 是否正在播放
     */
    public abstract boolean isPlaying();
}
