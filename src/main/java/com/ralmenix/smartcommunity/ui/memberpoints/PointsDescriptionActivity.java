/*
 * Static points-explanation screen that start opens from any activity. The base class shows TITLE
 * and inflates the description layout. With the no-op presenter and empty initData and initView,
 * it loads no data and wires no views.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import android.app.Activity;
import android.content.Intent;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;

public class PointsDescriptionActivity extends AbstractHoriActivity {
    private static final String TITLE = "积分说明";

    public static void start(Activity from){
        from.startActivity(new Intent(from, PointsDescriptionActivity.class));
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return BaseContract.Presenter.NO_OP;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_member_points_description;
    }

    @Override
    public String getTitleText() {
        return TITLE;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
