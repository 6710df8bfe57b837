// Stand-in for the Alibaba cloud code ad SDK: the kinds of ad slot.
package com.alibaba.sdk.android.cloudcode;

public enum AdSlotType {
    INTERSTITIAL
}
