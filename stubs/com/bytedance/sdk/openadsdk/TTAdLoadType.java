// Stand-in for the Pangle (CSJ) ad SDK: why an ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
