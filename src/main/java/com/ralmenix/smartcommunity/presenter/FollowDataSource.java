/*
 * Loads the current user's follow list. It builds a LoginUser from the logged-in account, wraps it
 * in a RequestModel and calls FollowApiService.getMyFollowList. Results reach the subscriber on
 * the lifecycle-bound schedulers from BasePresenter.
 */
package com.ralmenix.smartcommunity.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.follow.FollowUserContract;
import com.ralmenix.smartcommunity.datasource.model.FollowUserInfo;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.FollowApiService;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;

import java.util.List;

public class FollowDataSource extends BasePresenter implements FollowUserContract.Model {
    private FollowApiService followApiService = RetrofitManager.getInstance().getFollowApiService();

    public FollowDataSource(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
    }


    @Override
    public void loadFollowUsers(HttpResultSubscriber<List<FollowUserInfo>> subscriber) {
        LoginUser loginUser = new LoginUser();
        // LoginSession.currentUser must be set before this call, because its account is read
        // directly.
        loginUser.setUserAccount(LoginSession.currentUser.getAccount());
        // Only the account identifies the user; the account type is sent as null.
        loginUser.setAccountType(null);
        followApiService.getMyFollowList(RequestModel.create(loginUser))
                .compose(applySchedulers())
                .subscribe(subscriber);
    }
}
