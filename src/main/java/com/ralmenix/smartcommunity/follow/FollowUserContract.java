/*
 * Declares roles for a followed-user list: the Model hands a List of FollowUserInfo to its
 * subscriber, View2.showFollowUsers takes that same list type, and Presenter adds nothing to
 * BaseContract.Presenter.
 */
package com.ralmenix.smartcommunity.follow;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.datasource.model.FollowUserInfo;

import java.util.List;

/**
 * 关注用户 MVP 契约接口
 */
public interface FollowUserContract {

    interface Model extends BaseContract.Callback {
        void loadFollowUsers(HttpResultSubscriber<List<FollowUserInfo>> subscriber);
    }

    interface View2 extends BaseContract.View2 {
        void showFollowUsers(List<FollowUserInfo> followUsers);
        void hideLoading2();
    }

    interface Presenter extends BaseContract.Presenter {
    }
}
