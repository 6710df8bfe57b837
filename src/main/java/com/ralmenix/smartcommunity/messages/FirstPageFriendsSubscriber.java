/*
 * Handles the reply to the search that FriendListPresenter.start sends: the returned list goes to
 * the presenter, which shows the friends or the ready state, and an error shows its message
 * through the presenter's view.
 */
package com.ralmenix.smartcommunity.messages;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.GetUserFriendListRsp;

/**
 * 加载首页好友搜索的订阅者
 */
class FirstPageFriendsSubscriber extends HttpResultSubscriber<GetUserFriendListRsp> {

    final FriendListPresenter presenter;

    FirstPageFriendsSubscriber(FriendListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GetUserFriendListRsp data) {
        presenter.showFriends(data.list);
    }

    @Override
    protected void onError(RetrofitException re) {
        super.onError(re);
        presenter.view.showMessage(re.getMessage());
    }

}
