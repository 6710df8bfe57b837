/*
 * Result callbacks for one ad request: error, timeout, a loaded ad of type T, or loaded raw bytes.
 */
package com.fn.sdk.library;

public interface AdResultListener<T> {
    void onError(String label, int code, String code2);

    void onTimeOut(String label, int something1, String something2);

    void onLoaded(String label, T ad, String something2);

    void onLoadedBytes(String label, byte[] bytes, String something2);
}
