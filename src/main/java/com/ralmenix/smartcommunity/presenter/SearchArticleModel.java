/*
 * Searches special-subject articles. The post is wrapped in a RequestModel and sent through
 * NewsApiService.searchSpecialSubjectList. The inherited applySchedulers transformer switches
 * threads and ends the call on activity destroy. Results and errors go only to the given
 * subscriber.
 */
package com.ralmenix.smartcommunity.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.messages.SpecialSubjectContract;
import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRsp;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.NewsApiService;
import com.ralmenix.smartcommunity.network.request.SearchSpecialSubjectPost;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;

public class SearchArticleModel extends BasePresenter implements SpecialSubjectContract.Model {
    /**
     * Obtained from the RetrofitManager singleton once, when the model is constructed.
     */
    private NewsApiService newsApiService = RetrofitManager.getInstance().getNewsApiService();

    public SearchArticleModel(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public void searchSpecialSubject(SearchSpecialSubjectPost post, HttpResultSubscriber<SearchSpecialSubjectRsp> subscriber) {
        // No local caching happens here; each call is a fresh request.
        newsApiService.searchSpecialSubjectList(RequestModel.create(post))
                .compose(applySchedulers())
                .subscribe(subscriber);
    }
}
