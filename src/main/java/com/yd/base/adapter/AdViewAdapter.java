package com.yd.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.yd.base.interfaces.AdViewListener;
import com.yd.base.manager.AdViewManager;
import com.yd.common.pojo.Ration;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;

/**
 * Loads one ad of one network for a manager. The manager creates it from the registry, calls
 * init, then handle.
 */
public abstract class AdViewAdapter {
    protected AdViewManager manager;
    protected Ration ration;
    protected String key;
    protected WeakReference<Context> contextRef;
    /**
     * The listener the manager registered for this ad type.
     */
    protected Object listener;

    public void init(AdViewManager manager, Ration ration, Object listener) {
        this.manager = manager;
        this.ration = ration;
        this.key = manager.key;
        this.contextRef = manager.contextRef;
        this.listener = listener;
    }

    public abstract void handle();

    /**
     * 渠道广告要 Activity 时用: 请求方给的不是 Activity 则为 null
     */
    protected Activity getActivity() {
        Context context = contextRef == null ? null : contextRef.get();
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * 加载失败交给回调; 超时或销毁后回调已清空, 不再通知
     */
    protected void fail(int code, String msg) {
        if (listener instanceof AdViewListener) {
            ((AdViewListener) listener).onAdFailed(new YdError(code, msg));
        }
    }

    /**
     * The manager gave up waiting; a late result is dropped.
     */
    public void requestTimeout() {
        listener = null;
    }

    public void destroy() {
        listener = null;
    }
}
