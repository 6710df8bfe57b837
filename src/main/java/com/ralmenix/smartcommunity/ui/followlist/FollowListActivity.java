/*
 * Screen that lists followed users in a vertical RecyclerView, with the data coming from a
 * FollowUserListPresenter built over a FollowDataSource. createPresenter builds the presenter and
 * stores it, and initData then calls start() on it. The presenter reports back through one of two
 * callbacks. showFollowUsers attaches a fresh adapter to the list, and hideLoading2 swaps the list
 * for an empty-state text. initData depends on createPresenter having already assigned presenter7;
 * otherwise start() dereferences null.
 */
package com.ralmenix.smartcommunity.ui.followlist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.follow.FollowUserContract;
import com.ralmenix.smartcommunity.datasource.model.FollowUserInfo;
import com.ralmenix.smartcommunity.follow.FollowUserListPresenter;
import com.ralmenix.smartcommunity.presenter.FollowDataSource;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;

import java.util.List;

public class FollowListActivity extends AbstractHoriActivity implements FollowUserContract.View2 {

    private static final String TITLE = "我的关注";
    private FollowUserContract.Presenter presenter7;
    private RecyclerView recyclerView;
    private TextView emptyView;

    /**
     * Opens this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void start9(Activity activity) {
        Intent intent = new Intent(activity, FollowListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return TITLE;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initView() {
        emptyView = (TextView) findViewById(R.id.tv_no_follow);
        recyclerView = (RecyclerView) findViewById(R.id.rv_follow_list);
        // The layout manager must be in place before showFollowUsers attaches an adapter, because
        // a RecyclerView without one lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @Override
    protected void initData() {
        presenter7.start();
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // The same instance is kept in presenter7 under its narrower FollowUserContract type so
        // initData can call start() on it. It is also returned so the base class receives it as a
        // BaseContract.Presenter.
        presenter7 = new FollowUserListPresenter(this, new FollowDataSource(this));
        return presenter7;
    }


    @Override
    public void showFollowUsers(List<FollowUserInfo> followUserInfoList) {
        // Each delivery builds a new adapter instead of updating the old one. The adapter keeps a
        // reference to this exact list, so later changes to the list show up on the next bind.
        recyclerView.setAdapter(new FollowListAdapter(followUserInfoList));
    }

    @Override
    public void hideLoading2() {
        // Hides the list and shows the empty-state TextView in its place.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
