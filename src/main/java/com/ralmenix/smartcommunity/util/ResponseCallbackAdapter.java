/*
 * Bridges Retrofit's Callback to ApiCaller. Every HTTP response goes to handleResult, so a non-2xx
 * reply without a parsed body ends up there as onFailure. A transport failure instead goes
 * straight to the caller's onFailure with a null response.
 */
package com.ralmenix.smartcommunity.util;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallbackAdapter implements Callback {
    final ApiCaller apiCall;
    final boolean showError;

    ResponseCallbackAdapter(ApiCaller apiCall, boolean showError) {
        this.apiCall = apiCall;
        this.showError = showError;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseJson body = (ResponseJson) response.body();
        apiCall.handleResult(call, body, showError);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        apiCall.callback.onFailure(call, null, t);
    }
}
