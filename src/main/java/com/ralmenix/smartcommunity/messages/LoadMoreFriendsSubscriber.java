/*
 * Handles the reply to the search sent by FriendListPresenter.loadFriends the same way as the
 * first-page subscriber. The list goes to showFriends, which replaces what the view shows or
 * switches it to the ready state, and an error shows its message.
 */
package com.ralmenix.smartcommunity.messages;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.GetUserFriendListRsp;

class LoadMoreFriendsSubscriber extends HttpResultSubscriber<GetUserFriendListRsp> {

    final FriendListPresenter presenter;

    LoadMoreFriendsSubscriber(FriendListPresenter presenter) {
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
