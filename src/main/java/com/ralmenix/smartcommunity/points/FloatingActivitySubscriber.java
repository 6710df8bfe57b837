/*
 * Takes the floating activity response and, only when it carries a picture URL, stores it on the
 * presenter for onSignIn and shows that URL in a toast.
 */
package com.ralmenix.smartcommunity.points;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.datasource.model.FloatingActivityInfo;

/**
 * 悬浮层活动的订阅者
 */
class FloatingActivitySubscriber extends HttpResultSubscriber<FloatingActivityInfo.DataMapBean> {

    /**
     * Its activityBean field is written directly, so this must be the same presenter whose
     * onSignIn later reads it.
     */
    final MemberPointsPresenter presenter;

    FloatingActivitySubscriber(MemberPointsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(FloatingActivityInfo.DataMapBean data) {
        if (data != null) {
            // activityBean is kept only when a picture URL is present. Without one, onSignIn does
            // nothing.
            if (data.getPicUrl() != null) {
                presenter.activityBean = data;
                presenter.view.showToast(presenter.activityBean.getPicUrl());
            }
        }
    }

}
