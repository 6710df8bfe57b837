/*
 * Bolts continuation for the latest-version request. On an ok response it copies the result into
 * UpdateManager and posts message 3. Otherwise it posts 4 and throws a ResponseException carrying
 * the reason, so the Task ends faulted.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.GetLatestSoftwareVersionResponseJson;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class LatestVersionContinuation implements Continuation<GetLatestSoftwareVersionResponseJson, Void> {
    final UpdateManager updateManager;

    LatestVersionContinuation(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override // bolts.Continuation
    public Void then(Task<GetLatestSoftwareVersionResponseJson> task) throws Exception {
        GetLatestSoftwareVersionResponseJson result = task.getResult();
        // checkedOnce is set when status is "2", forceUpdate when isUpdate is "1", and downloaded
        // when isChannel is "0". savePath receives the description text.
        if (result.ok()) {
            this.updateManager.latestVersion = result.getVersion();
            this.updateManager.downloadPath = result.getUrl();
            this.updateManager.savePath = result.getDescription();
            this.updateManager.checkedOnce = "2".equals(result.getStatus());
            this.updateManager.forceUpdate = "1".equals(result.getIsUpdate());
            this.updateManager.downloaded = "0".equals(result.getIsChannel());
            // Every field is written before message 3 is posted, because VersionCheckHandler reads
            // them when it handles that message.
            this.updateManager.handler.sendEmptyMessage(3);
            return null;
        }
        this.updateManager.handler.sendEmptyMessage(4);
        throw new ResponseException(result.getReason());
    }
}
