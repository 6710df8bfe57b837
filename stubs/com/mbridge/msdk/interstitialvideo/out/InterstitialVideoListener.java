// Stand-in for the Mintegral (MBridge) ad SDK: the interstitial video callbacks.
package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public interface InterstitialVideoListener {
    void onLoadSuccess(MBridgeIds ids);

    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String message);

    void onAdShow(MBridgeIds ids);

    void onShowFail(MBridgeIds ids, String message);

    void onVideoAdClicked(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    /** Not every listener of the app's code has this one. */
    default void onEndcardShow(MBridgeIds ids) {
    }

    void onAdClose(MBridgeIds ids, RewardInfo rewardInfo);

    /** Not every listener of the app's code has this one. */
    default void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo rewardInfo) {
    }
}
