/*
 * Receives the result of the follow-user list request started by FollowUserListPresenter and
 * drives that presenter's view: a non-empty list is shown, an empty list or an error calls
 * hideLoading2, and onFinal calls onFinish.
 */
package com.ralmenix.smartcommunity.follow;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.FollowUserInfo;

import java.util.List;

class FollowUserListSubscriber extends HttpResultSubscriber<List<FollowUserInfo>> {
    final FollowUserListPresenter presenter;

    FollowUserListSubscriber(FollowUserListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<FollowUserInfo> followUserInfoList) {
        // An empty list shows nothing and takes the same hideLoading2 path as an error.
        if (followUserInfoList.size() > 0) {
            presenter.view.showFollowUsers(followUserInfoList);
        } else {
            presenter.view.hideLoading2();
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        presenter.view.hideLoading2();
    }

    @Override
    public void onFinal() {
        presenter.view.onFinish();
    }
}
