/*
 * Passes the points reply to MemberPointsPresenter.showPoints, which stores and shows non-null
 * points and ignores null. Errors get only the base class handling.
 */
package com.ralmenix.smartcommunity.points;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;

/**
 * 会员积分的订阅者
 */
class MemberPointsSubscriber extends HttpResultSubscriber<MemberPoints> {

    final MemberPointsPresenter presenter;

    MemberPointsSubscriber(MemberPointsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberPoints memberPoints) {
        presenter.showPoints(memberPoints);
    }
}
