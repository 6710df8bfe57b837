/*
 * Lists the communities of an account and opens a community's detail screen when an item is
 * tapped. initViews runs once views are bound: it wires the list and adapter over the communities
 * list and resolves the account. If no account extra is given, it falls back to the logged-in
 * user. onResume then requests that account's communities, so the list reloads on every return to
 * the screen.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.CommunitysModel;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.CommunityListAdapter;
import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_my_circle)
public class MyCircleActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Handed to the adapter in initViews; refreshList changes it in place and then notifies the
     * adapter.
     */
    List<CommunitysModel> communities = new ArrayList<>();
    CommunityListAdapter adapter;

    PullListView listView;

    public static String EXTRA_USER_ACCOUNT = "userAccount";
    /**
     * Resolved in initViews, which runs during onCreate and so before onResume uses it.
     */
    private String account;

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, the first included.
        requestCommunities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the empty view only on the first call; later calls find it already set and do
     * nothing.
     */
    final void updateEmptyView() {
        if (listView.getEmptyView() == null) {
            listView.initEmptyView("加入圈子，不孤独");
            ImageView imageView = (ImageView) listView.getEmptyView().findViewById(R.id.imgView_empty);
            imageView.setImageResource(R.drawable.ic_empty_mycircle);
        }
    }

    /**
     * onSuccess runs the load continuation on the UI thread only when the request succeeded. A
     * failure skips it and reaches REQUEST_FAILED_CONTINUATION. The final continueWith runs in
     * either case, so MyCircleHideProgressContinuation follows whatever the outcome.
     */
    public void requestCommunities() {
        showProgress("请稍后");
        MerchantApp.getInstance().getUums().getMyCommunitys(account)
                .onSuccess(new MyCircleLoadContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new MyCircleHideProgressContinuation(this));
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refreshList();
    }

    public void refreshList() {
        // Fills the list with empty placeholder items
        communities.clear();
        for (int i = 0; i < 20; i++) {
            CommunitysModel communitysModel = new CommunitysModel();
            communities.add(communitysModel);
        }
        adapter.notifyDataSetChanged();
        // Ends the refresh state once the adapter has been told about the 20 new items.
        listView.stopRefresh();
    }

    @AfterViews
    public void initViews() {
        setCustomTitle("我的圈子");
        // Looked up here rather than injected, so this must run after the layout is set.
        listView = (PullListView) findViewById(R.id.listview);
        adapter = new CommunityListAdapter(this, communities);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(this);

        account = getIntent().getStringExtra(EXTRA_USER_ACCOUNT);
        // An absent or empty extra means the logged-in user's own account with the default title;
        // any other account switches to a different title.
        if (account == null || TextUtils.isEmpty(account)) {
            account = LoginSession.currentUser.getUserAccount();
        } else {
            setCustomTitle("TA的圈子");
        }
    }

    public static void start(Context context, String account) {
        // Targets the subclass, which binds the views; a null account falls back to the logged-in
        // user in initViews.
        Intent intent = new Intent(context, MyCircleActivity_.class);
        intent.putExtra(EXTRA_USER_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads through the parent's adapter, so position is resolved as the list view sees it. A
        // null item is ignored.
        CommunitysModel item = (CommunitysModel) parent.getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        MCircleDetailActivity.start(this, "3", item.getCommunityId());
    }
}
