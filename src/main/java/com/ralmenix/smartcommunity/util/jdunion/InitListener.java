/*
 * Receives the result of the asynchronous SDK initialization started by JdUnionManager.init. Both
 * success and failure are only written to the log under the JDUnion tag, and no other code in this
 * class reacts to them.
 */
package com.ralmenix.smartcommunity.util.jdunion;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.kepler.jd.Listener.AsyncInitListener;

/**
 * Description : 京东联盟 sdk 异步初始化回调
 */
class InitListener implements AsyncInitListener {

    final JdUnionManager jdUnionManager;

    InitListener(JdUnionManager jdUnionManager) {
        this.jdUnionManager = jdUnionManager;
    }


    @Override
    public void onFailure() {
        DebugLog.error("JDUnion", "初始化失败");
    }

    @Override
    public void onSuccess() {
        DebugLog.error("JDUnion", "初始化成功");
    }
}
