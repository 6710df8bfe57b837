/*
 * Receives the result of one ad request, either the parsed ads or an error code with a non-null
 * message.
 */
package com.norvabex.sspsdk.ssp.provider;

import android.support.annotation.NonNull;

import com.norvabex.sspsdk.ssp.model.AdRequestParams;

/**
 * 广告请求结果，在主线程回调
 */
public interface AdProviderCallback {
    void onSuccess(AdRequestParams adRequestParams);

    void onFailure(int errorCode, @NonNull String errorMsg);
}
