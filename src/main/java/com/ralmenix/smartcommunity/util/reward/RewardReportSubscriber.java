/*
 * Receives the server's answer to the reward report and sets the helper's rewarded flag
 * accordingly. RewardVideoAdHelper.onADClose reads that flag to choose between onRewarded and a
 * failure.
 */
package com.ralmenix.smartcommunity.util.reward;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

class RewardReportSubscriber extends HttpResultSubscriber<HttpStatus> {
    final RewardVideoAdHelper presenter;

    RewardReportSubscriber(RewardVideoAdHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HttpStatus httpStatus) {
        presenter.rewarded = true;
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
       // An error always leaves the flag false, even if an earlier report in the same run
       // succeeded.
       presenter.rewarded = false;
    }
}
