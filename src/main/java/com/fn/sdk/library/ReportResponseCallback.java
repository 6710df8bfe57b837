/*
 * Handles the server reply to an upload of stored reports. When the response state is "4", it
 * records the current time as the upload time and marks the listed records as reported in
 * ReportStore. Any other state, a timeout or an error leaves the records unmarked.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import com.fn.sdk.httpapi.databean.BaseDataResponse;

import java.util.List;

public class ReportResponseCallback implements AdResultListener<BaseDataResponse> {

    /**
     * The records sent in this upload, passed to markReported only on a state "4" reply.
     */
    public final List list;

    /**
     * The first argument, the upload task, is not kept.
     */
    public ReportResponseCallback(Runnable com, List ems) {
        this.list = ems;
    }

    @Override
    public void onLoaded(String tag, BaseDataResponse response, String requestId) {
        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("4")) {
            ReportStore.recordUploadTime(System.currentTimeMillis());

            ReportStore.markReported(list);
        }
    }

    @Override
    public void onLoadedBytes(String tag, byte[] data, String requestId) {
    }

    @Override
    public void onTimeOut(String tag, int timeout, String requestId) {

    }

    @Override
    public void onError(String tag, int what, String msg) {

    }
}
