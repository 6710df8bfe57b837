/*
 * A Bolts continuation for the all-configs download: it fails the task with the server's reason
 * when the response is not ok. Otherwise it stores the configs through the manager and then starts
 * the page-two fetch.
 */
package com.ralmenix.smartcommunity.model;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.AllConfigsResponseJson;

class SaveAndPreloadContinuation implements Continuation<AllConfigsResponseJson, Void> {

    final ServerConfigManager manager;
    final Context context;

    SaveAndPreloadContinuation(ServerConfigManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public Void then(Task<AllConfigsResponseJson> task) throws Exception {
        AllConfigsResponseJson result = task.getResult();
        // Throwing faults the resulting task, so the configs are not saved and fetchPageTwo never
        // runs for that response.
        if (!result.ok())
            throw new Exception(result.getReason());

        manager.saveConfigs(result.getAccounts(), result.getServerConfigs());
        DebugLog.debug(ServerConfigManager.TAG, "下载服务器配置成功！");

        manager.fetchPageTwo(context);
        return null;
    }

}
