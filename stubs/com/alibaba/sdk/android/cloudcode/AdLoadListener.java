// Stand-in for the Alibaba cloud code ad SDK: the load callbacks.
package com.alibaba.sdk.android.cloudcode;

public interface AdLoadListener {
    /** Loaded. */
    void a();

    /** Failed, with code and message. */
    void a(String code, String message);
}
