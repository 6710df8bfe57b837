/*
 * Handles the init configuration request for SdkInitManager. A successful response hands its
 * channel list to the manager and then picks a reporting mode from is_regular_reporting. Failures
 * and timeouts are passed to the manager's FnInitAdListener as codes 147 and 148 when a listener
 * is set.
 */
package com.fn.sdk.library;

import android.util.Log;

import com.fn.sdk.api.initsdk.FnInitAdListener;
import com.fn.sdk.httpapi.databean.initsdk.InitRequestResponse;

public class InitResponseCallback implements AdResultListener<InitRequestResponse> {
    public final SdkInitManager owner;

    public InitResponseCallback(SdkInitManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(String requestId, InitRequestResponse data, String message) {
        if (data != null && data.getList() != null) {
            SdkInitManager.callInitChannelList(owner, data.getList(), requestId);
        }
        // Mode 2 passes report_rate to callReportCache and mode 1 calls callReleaseResources. Any
        // other value, or a null response, does neither.
        if (data != null) {
            if (data.getIs_regular_reporting() == 2) {
                SdkInitManager.callReportCache(owner, data.getReport_rate());
            } else if (data.getIs_regular_reporting() == 1) {
                SdkInitManager.callReleaseResources(owner);
            }
        }
    }

    /**
     * Raw byte responses are ignored by this listener.
     */
    @Override
    public void onLoadedBytes(String requestId, byte[] data, String message) {

    }

    @Override
    public void onError(String requestId, int errCode, String errMessage) {
        Log.d("init_sdk", "147init初始化失败！");
        FnInitAdListener listener = owner.listener;
        if (listener != null) {
            listener.onError(147, "init拉取失败" + errMessage);
        }
    }

    @Override
    public void onTimeOut(String requestId, int errCode, String errMessage) {
        FnInitAdListener listener = owner.listener;
        if (listener != null) {
            listener.onError(148, "init配置timeout！");
        }
    }
}
