package com.yd.base.adapter;

import android.content.Context;

import com.yd.base.manager.AdViewManager;
import com.yd.common.pojo.Ration;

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
     * The manager gave up waiting; a late result is dropped.
     */
    public void requestTimeout() {
        listener = null;
    }

    public void destroy() {
        listener = null;
    }
}
