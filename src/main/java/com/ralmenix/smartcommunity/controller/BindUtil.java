/*
 * Refreshes the bound addresses after a home is linked, then posts BindCompletedEvent.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;

import com.ralmenix.smartcommunity.util.ModelHolders;

import bolts.Continuation;
import bolts.Task;
import de.greenrobot.event.EventBus;

/**
 * 关联住房成功后重新获取绑定的小区与房间，完成后通知界面
 */
class BindUtil {
    private static final BindUtil INSTANCE = new BindUtil();

    static BindUtil getInstance() {
        return INSTANCE;
    }

    void handleBind(Context context) {
        // continueWith runs whether the fetch succeeded or failed, so the event is posted in
        // either case. Task.UI_THREAD_EXECUTOR makes the post happen on the main thread.
        VdoorManager.fetchBindAddress().continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                EventBus.getDefault().post(new ModelHolders.BindCompletedEvent());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
