// Stand-in for the Kuaishou ad SDK: the init callbacks.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String message);
}
