/*
 * Forms the first step of the sign-in chain started by MemberPointsPresenter.start. The returned
 * signDays is not shown yet but is carried into a points request, and PointsRefreshSubscriber
 * shows both when the points arrive.
 */
package com.ralmenix.smartcommunity.points;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;

/**
 * 签到结果的订阅者
 */
class SignInResultSubscriber extends HttpResultSubscriber<Integer> {

    final MemberPointsPresenter presenter;

    SignInResultSubscriber(MemberPointsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Integer signDays) {
        presenter.dataSource.getMemberPoints(new PointsRefreshSubscriber(SignInResultSubscriber.this, signDays));
    }

}
