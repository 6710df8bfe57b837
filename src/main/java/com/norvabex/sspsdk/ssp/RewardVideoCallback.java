/*
 * Receives the provider result for a reward video request and relays it to the caller's listener
 * on the main thread. On success it builds the ad from the original slot, the slot's orientation
 * and the returned params, then posts a load task. On failure it posts an error task.
 */
package com.norvabex.sspsdk.ssp;

import android.support.annotation.NonNull;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.ssp.ad.RewardVideoAdImpl;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;
import com.norvabex.sspsdk.ssp.provider.AdProviderCallback;

final class RewardVideoCallback implements AdProviderCallback {

    private final QyAdSlot adSlot;
    private final NativeAdLoader owner;
    final IQYNative.RewardVideoAdListener listener;


    RewardVideoCallback(NativeAdLoader owner, QyAdSlot adSlot, IQYNative.RewardVideoAdListener listener) {
        this.owner = owner;
        this.adSlot = adSlot;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AdRequestParams params) {
        QyAdSlot rawSlot = adSlot;
        RewardVideoAdImpl video = new RewardVideoAdImpl(
                owner.context,
                rawSlot,
                rawSlot.getRewardVideoAdOrientation(),
                params
        );

        owner.handler.post(new RewardVideoLoadTask(this, video));
    }

    @Override
    public void onFailure(int errorCode, @NonNull String message) {
        // The message is dropped; only the error code reaches the listener.
        owner.handler.post(new RewardVideoErrorTask(this, errorCode));
    }
}
