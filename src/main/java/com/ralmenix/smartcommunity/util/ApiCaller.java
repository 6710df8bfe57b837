/*
 * Wraps a Retrofit call so its result reaches a two-method ResponseCallback. enqueue stores the
 * callback and hands the call to a ResponseCallbackAdapter, which passes the body back into
 * handleResult. A null body becomes onFailure with a new Throwable. Any other body goes to
 * onSuccess even when not ok, after its reason is posted as an error if showError is set.
 */
package com.ralmenix.smartcommunity.util;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import retrofit2.Call;

public class ApiCaller<T extends ResponseJson> {
    Call<T> call;
    ResponseCallback<T> callback;

    public ApiCaller(Call<T> call) {
        this.call = call;
    }

    public void enqueue(ResponseCallback callback, boolean showError) {
        // This must be set before enqueue, because the adapter reads the callback back from this
        // field when the call completes.
        this.callback = callback;
        call.enqueue(new ResponseCallbackAdapter(this, showError));
    }
    
    final void handleResult(Call<T> call, T response, boolean showError) {
        if (response == null) {
            if (showError)
                ApiClient.getInstance().postErrorMessage((String) null);
            Throwable throwable = new Throwable("response.body() == null");
            callback.onFailure(call, response, throwable);
        } else {
            if (!response.ok() && showError) {
                ApiClient.getInstance().postErrorMessage(response.getReason());
            }
            callback.onSuccess(call, response);
        }
    }

    public interface ResponseCallback<T extends ResponseJson> {
        void onSuccess(Call<T> call, T response);

        void onFailure(Call<T> call, T response, Throwable throwable);
    }
}
