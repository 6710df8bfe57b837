/*
 * Forms the second step of the sign-in chain. After SignInResultSubscriber receives signDays, it
 * fetches the points with this subscriber, which shows the points first and then that count.
 */
package com.ralmenix.smartcommunity.points;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;

/**
 * 签到刷新的订阅者
 */
class PointsRefreshSubscriber extends HttpResultSubscriber<MemberPoints> {

    /**
     * Holds the SignInResultSubscriber, whose own presenter field leads to MemberPointsPresenter.
     */
    final SignInResultSubscriber presenter;
    final Integer signDays;

    PointsRefreshSubscriber(SignInResultSubscriber presenter, Integer signDays) {
        this.presenter = presenter;
        this.signDays = signDays;
    }

    @Override
    public void onSuccess(MemberPoints memberPoints) {
        presenter.presenter.showPoints(memberPoints);
        presenter.presenter.view.showTaskCount(signDays);
    }

}
