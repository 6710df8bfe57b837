// Stand-in for the Mintegral (MBridge) ad SDK: the init callbacks.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
