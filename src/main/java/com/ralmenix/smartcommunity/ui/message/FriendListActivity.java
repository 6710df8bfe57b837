/*
 * Shows the friends of an account passed in through an Intent extra, backed by a
 * FriendListPresenter over a FriendRepository. createPresenter reads the extra and builds the
 * presenter, which initData then starts; initData needs createPresenter to have run first. The
 * presenter reports back through showFriends, showSearchResult, showReady, showRetry and
 * showEmptyState. Refresh and load-more are switched off on the list.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.messages.FriendListContract;
import com.ralmenix.smartcommunity.messages.FriendListPresenter;
import com.ralmenix.smartcommunity.model.bean.FriendSimpleBean;
import com.ralmenix.smartcommunity.presenter.FriendRepository;
import com.ralmenix.smartcommunity.ui.adapter.FriendListAdapter;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;

import java.util.List;

public class FriendListActivity extends AbstractHoriActivity implements FriendListContract.View2, XListView.XListViewListener {

    private static final String TAG = "FriendListActivity";


    private FriendListPresenter presenter;
    PullListView listView;
    FriendListAdapter adapter;

    public static final String EXTRA_USER_ACCOUNT_KEY = "KEY_USER_ACCOUNT";
    public String userAccount = "";

    /**
     * Puts the account under EXTRA_USER_ACCOUNT_KEY, which createPresenter reads back.
     */
    public static void start(Context context, String userAccount) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra(EXTRA_USER_ACCOUNT_KEY, userAccount);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_friend_list;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFriendError(String message) {

    }

    @Override
    public void onLoadMore() {
        // Load-more is disabled in initView, so this is reached only if that setting is changed.
        presenter.loadFriends();
    }

    @Override
    public void showFriends(List<FriendSimpleBean> friendBeen) {
        // Full lists go to setFriends, while search results go to addFriends.
        adapter.setFriends(friendBeen);
    }

    @Override
    public void showSearchResult(List<FriendSimpleBean> friends) {
        adapter.addFriends(friends);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // If the extra is missing, getStringExtra returns null and replaces the empty default.
        userAccount = getIntent().getStringExtra(EXTRA_USER_ACCOUNT_KEY);
        presenter = new FriendListPresenter(this, new FriendRepository(this), userAccount);
        return presenter;
    }

    @Override
    public void showReady() {
        listView.setEmptyText("暂无好友");
        // Assumes the list's empty view exists and contains imgView_empty; otherwise this throws a
        // NullPointerException.
        ImageView imgEmpty = (ImageView) listView.getEmptyView().findViewById(R.id.imgView_empty);
        imgEmpty.setVisibility(View.VISIBLE);
        imgEmpty.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_empty_friend));
    }

    @Override
    public void showRetry() {
        // Only the pull-to-refresh spinner is stopped; no retry UI is shown.
        listView.stopRefresh();
    }

    @Override
    public void showEmptyState() {
        listView.stopLoadMore();
    }

    @Override
    protected void initData() {
        presenter.start();
    }

    @Override
    protected void initView() {
        adapter = new FriendListAdapter(this);
        listView = (PullListView) findViewById(R.id.rv_friend_list);
        listView.setAdapter(adapter);
        listView.setListViewListener(this);
        // Both gestures are off, so the list is filled only by presenter callbacks.
        listView.setLoadMoreEnabled(false);
        listView.setRefreshEnabled(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public String getTitleText() {
        return "好友";
    }
}
