/*
 * Handles the reward-token request sent by RewardVideoAdHelper.requestToken. On success it stores
 * the safe key on the helper and calls loadAD; onADLoad then shows the ad. Success and error both
 * end the loading state through the callback first. Failures report code 2, the helper's
 * ERROR_TOKEN, or show a toast when there is no callback.
 */
package com.ralmenix.smartcommunity.util.reward;

import android.text.TextUtils;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.AdToken.RewardVideoTokenResponse;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class RewardTokenSubscriber extends HttpResultSubscriber<RewardVideoTokenResponse> {
    final RewardVideoAdHelper presenter;
    RewardTokenSubscriber(RewardVideoAdHelper presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(RewardVideoTokenResponse rewardVideoTokenResponse) {

        if(presenter.callback != null) {
            presenter.callback.onLoadingFinished();
        }

        // The key is kept on the helper because onADExpose later passes it to reportReward.
        presenter.safeKey = rewardVideoTokenResponse.getData().getSafeKey();

        // An empty key ends the flow before loadAD, so no ad is shown without a key to report the
        // reward with.
        if(TextUtils.isEmpty(presenter.safeKey)){
            //弹窗提示
            if(presenter.callback != null) {
                presenter.callback.onLoadFailed(2);
            }
            else{
                ToastUtil.show(presenter.activity, "观看视频失败，请重新观看视频！");
            }
            return;
        }
        presenter.rewardVideoAd.loadAD();

    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        if(presenter.callback != null) {

            // Loading is ended before the failure is reported, matching the order used on success.
            presenter.callback.onLoadingFinished();
            presenter.callback.onLoadFailed(2);
        }
        else{
            ToastUtil.show(presenter.activity, "观看视频失败，请重新观看视频！");
        }
    }
}
