/*
 * Friend data for the messaging screens. Two methods query MessageApiService over the network and
 * return results through the subscriber on lifecycle-bound schedulers. getLocalFriends returns a
 * list built in memory instead. searchFriend builds its own JSON body rather than using
 * RequestModel.
 */
package com.ralmenix.smartcommunity.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.RetrofitClientProvider;
import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.messages.FriendListContract;
import com.ralmenix.smartcommunity.model.bean.FriendSimpleBean;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.MessageApiService;
import com.ralmenix.smartcommunity.util.MessageSender;

import java.util.List;

import okhttp3.RequestBody;

public class FriendRepository extends BasePresenter implements FriendListContract.Model {
    private MessageApiService messageApiService = RetrofitManager.getInstance().getMessageService();

    public FriendRepository(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
    }


    @Override
    public void loadAllFriends(HttpResultSubscriber<Object> subscription) {
        messageApiService.getUserBlogTopicLIst()
                .compose(applySchedulers())
                .subscribe(subscription);
    }

    @Override
    public List<FriendSimpleBean> getLocalFriends() {
        // Delegates to MessageSender.createList with a count of 10 and the FriendSimpleBean class;
        // no network call is made.
        return MessageSender.createList(10, FriendSimpleBean.class);
    }

    @Override
    public void searchFriend(String userAccount, HttpResultSubscriber subscriber) {
        RequestBody friendListBody = buildFriendListBody(userAccount);
        messageApiService.getUserFriendList(friendListBody)
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    private RequestBody buildFriendListBody(String userAccount) {
        // The header time stamp is the current epoch time in milliseconds as a decimal string. The
        // token is the session token from the app's uums object.
        long timestamp = System.currentTimeMillis();
        String timestampInString = String.valueOf(timestamp);
        String token = MerchantApp.getInstance().getUums().getToken();
        // The body is built by string formatting, so userAccount u100 yields a body containing
        // "userAccount":"u100" next to the header fields.
        String requestJson = String.format("{\"header\": {\"time_stamp\":\"%s\", \"token\":\"%s\"},\"body\":{\"userAccount\":\"%s\"}}", timestampInString, token, userAccount);
        return RetrofitClientProvider.createCustomJsonRequestBody(requestJson);
    }

}
