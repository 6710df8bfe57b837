/*
 * A Bolts continuation that stores downloaded configs through the manager, or throws the server's
 * reason as an exception when the response is not ok, faulting the task.
 */
package com.ralmenix.smartcommunity.model;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.AllConfigsResponseJson;

class SaveConfigsContinuation implements Continuation<AllConfigsResponseJson, Void> {

    final ServerConfigManager manager;

    SaveConfigsContinuation(ServerConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public Void then(Task<AllConfigsResponseJson> task) throws Exception {
        AllConfigsResponseJson result = task.getResult();
        // The exception becomes the task's error, which the failure continuation attached by the
        // manager then sees.
        if (!result.ok())
            throw new Exception(result.getReason());
        manager.saveConfigs(result.getAccounts(), result.getServerConfigs());
        DebugLog.debug(ServerConfigManager.TAG, "下载服务器配置成功！");

        return null;
    }
}
