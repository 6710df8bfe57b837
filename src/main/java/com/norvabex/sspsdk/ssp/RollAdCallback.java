/*
 * Relays the provider result of a roll ad request to the caller's listener through tasks posted on
 * the owner's main-looper handler.
 */
package com.norvabex.sspsdk.ssp;

import android.support.annotation.NonNull;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;
import com.norvabex.sspsdk.ssp.ad.RollAdControl;
import com.norvabex.sspsdk.ssp.provider.AdProviderCallback;

final class RollAdCallback implements AdProviderCallback {

    final IQYNative.RollAdListener listener;
    private final NativeAdLoader owner;

    RollAdCallback(NativeAdLoader owner, IQYNative.RollAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AdRequestParams params) {
        RollAdControl rollView = new RollAdControl(owner.context, params);
        // A control whose view is null is not passed on. The listener gets error code 4 instead,
        // so it never receives a control without a view.
        if (rollView.getRollView() == null) {
            owner.handler.post(new RollAdNoViewTask(this));
            return;
        }
        owner.handler.post(new RollAdLoadTask(this, rollView));
    }

    @Override
    public void onFailure(int errorCode, @NonNull String message) {
        // The message is discarded; only the code is forwarded.
        owner.handler.post(new RollAdErrorTask(this, errorCode));
    }
}
