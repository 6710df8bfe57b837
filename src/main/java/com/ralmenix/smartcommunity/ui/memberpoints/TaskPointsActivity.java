/*
 * Task center screen. The presenter built in createPresenter is started on each resume and answers
 * through the View2 methods. Those methods fill the points header, the sign-in calendar and the
 * two task pages, or open other screens. Task rows report clicks through onActionCodeClick, the
 * drag button calls onSignIn, and the rule area opens a dialog. Some answers leave through
 * goToMainTab, which starts MainActivity_ on a chosen tab and finishes this activity.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.points.PointsTaskContract;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.datasource.model.DailyTask;
import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;
import com.ralmenix.smartcommunity.points.MemberPointsPresenter;
import com.ralmenix.smartcommunity.presenter.PointsTaskPresenter;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.message.MyCircleActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalInformationActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.housemanage.CloudIntercomActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.TabLayoutUtils;
import com.ralmenix.smartcommunity.widget.DailySignInView;
import com.ralmenix.smartcommunity.widget.DragViewButton;

import java.util.List;

public class TaskPointsActivity extends AbstractHoriActivity implements PointsTaskContract.View2, TaskPagerAdapter.ActionCallback  {
    private static final String TITLE_TASK_CENTER = "任务中心";
    private static final String TITLE_POINTS_DETAIL = "积分明细";
    /**
     * start passes this code to startActivityForResult, so the calling activity's onActivityResult
     * sees it when this screen closes.
     */
    public static final int REQUEST_CODE_TASK_POINTS = 0x4A;
    /**
     * goToMainTab sets this extra to true on every intent it sends.
     */
    public static final String ROUTER_EXTRA_KEY = "task_points_router";
    private static final String ACTION_CODE_EXTRA = "task_action_code";


    /**
     * The same object createPresenter returns to the base class, kept with its contract type so
     * View2 answers and click handlers can call it directly.
     */
    private PointsTaskContract.Presenter presenter;
    private DailySignInView signInView;
    private TextView totalPointsView;
    private TextView todayScoreView;
    private TextView totalTodayView;
    private ProgressBar progressBar;

    private TaskPagerAdapter pagerAdapter;
    DragViewButton dragButton;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, TaskPointsActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_TASK_POINTS);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        presenter = new MemberPointsPresenter(this, new PointsTaskPresenter(this));
        return presenter;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_task_points;
    }

    @Override
    protected void initView() {
        signInView = findViewById(R.id.dsi);
        totalPointsView = findViewById(R.id.tv_member_points_total);
        todayScoreView = findViewById(R.id.tv_today_get_score);
        totalTodayView = findViewById(R.id.tv_total_today);
        progressBar = findViewById(R.id.pb_points);


        TabLayout tabLayout = findViewById(R.id.tl_task_title);
        ViewPager viewPager = findViewById(R.id.vp_task);

        // The adapter builds both page fragments up front. showDailyTask and showNewMemberTask
        // push data to the instances the pager shows.
        pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
        // Tab labels come from the adapter's getPageTitle once setupWithViewPager ties the tabs to
        // the pager.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutUtils.applyPadding(tabLayout,90,0);

        RelativeLayout ruleBtn = findViewById(R.id.rl_rule);
        ruleBtn.setOnClickListener(new SignInRuleClickListener(this));

        dragButton = findViewById(R.id.iv_drag);
        // Each click asks the presenter to sign in and records a stat event. The drag button's
        // image is set later by showToast.
        dragButton.setOnClickListener(view ->{
            presenter.onSignIn();
            BaiduStatManager.getInstance().onEventTriggered(
                    "2.0-click88",
                    "【任务中心】抽奖专区入口按钮点击次数"
            );
        } );
    }

    @Override
    protected void initData() {}

    @Override
    public void showEmptyState() {
        // Hands off to SpecialJumpHelper with fixed arguments; unlike goToMainTab, this screen
        // stays open.
        SpecialJumpHelper.openSpecialMain(this,"","1");
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Called on every resume, not only the first, so the presenter is restarted whenever the
        // screen returns to the front.
        presenter.start();
    }

    @Override
    public void showProgress(int points) {
        totalPointsView.setText(String.valueOf(points));
    }

    @Override
    public void showTaskResult(String result, String title) {
        // title is passed before result, the reverse of this method's parameter order.
        WebActivity2.skipToWebActivity2(this, title, result);
    }

    @Override
    public void showTipMessage() {
        // Leaves for the main screen through goToMainTab, as showSignDone and showDailyTip do,
        // each with its own code and tab index.
        goToMainTab("020007", 0);
    }

    @Override
    public void openPersonalInformation(){
        // Like showFloatingEntry and showNewMemberTip, this opens another screen without finishing
        // this one.
        startActivity(new Intent(this, PersonalInformationActivity_.class));
    }

    @Override
    public void showPointsDetail(String url) {
        // Records a stat event, then opens the detail page. The extra arguments, including a
        // second event id and label, are passed on to WebActivity2.
        BaiduStatManager.getInstance().onEventTriggered("2.0-click76", "【任务中心】积分明细点击次数");
        WebActivity2.skipToWebActivity2(this, TITLE_POINTS_DETAIL, url, 2, null, 1, "2.0-click77",
                "【积分明细】积分说明点击次数");
    }

    @Override
    public void showPoints(int todayPoints, int totalPoints) {
        progressBar.setProgress(todayPoints);
        progressBar.setMax(totalPoints);
        todayScoreView.setText(String.format("你今日已经获得%s积分",todayPoints));
        totalTodayView.setText(String.format("%s积分",totalPoints));
    }

    @Override
    public void showTaskProgress(int doneCounts, List<Integer> triggers) {
        signInView.setSignDays(triggers);
        signInView.setSignedCount(doneCounts);
    }

    @Override
    public void showDailyTask(DailyTask task) {
        // Goes through the adapter, which after a restore targets the fragments the pager really
        // shows. Data arriving before a page's view exists waits in that page until onCreateView.
        pagerAdapter.updateDailyTasks(task);
    }

    @Override
    public void showNewMemberTask(NewMemberTask task) {
        pagerAdapter.updateNewMemberTasks(task);
    }

    @Override
    public void showTaskList() {
        SignInRuleDialogFragment dialogFragment = new SignInRuleDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), SignInRuleDialogFragment.class.getSimpleName());
    }

    @Override
    public void showSignDone() {
        goToMainTab("020004", 1);
    }

    @Override
    public void showToast(String result) {
        // The string is loaded as an image into dragButton, and TaskPointsImageLoadListener gets
        // the load events.
        ImageLoaderUtil.getInstance(this).displayPhotoWithListener(dragButton, result, new TaskPointsImageLoadListener(this));
    }

    @Override
    public void showTaskCount(Integer tips) {
        // The points appear as "+" plus the number, so 5 shows "+5".
        TipsToast.showPointsTips(getApplication(), "签到成功", "+" + tips, 0, 0x10);
    }

    @Override
    protected String getMenuTitle() {
        return TITLE_POINTS_DETAIL;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Only the text menu item triggers onCloseFloat, and every item still reaches the base
        // handler.
        if( i == R.id.hori_menu_just_text ){
            presenter.onCloseFloat();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActionCodeClick(String code){
        // Called by ActionClickListener with the code from an open task row's button tag.
        presenter.onTaskClick(code);
    }

    @Override
    public void showFloatingEntry(){
        startActivity(new Intent(this, MyCircleActivity_.class));
    }

    @Override
    public void showNewMemberTip() {
        CloudIntercomActivity.launch(this);
    }

    @Override
    public void showDailyTip(){
        goToMainTab("020001", 2);

    }

    /**
     * Sends the tab index as selected_tab, the action code and the router flag to MainActivity_,
     * then finishes. For example, showSignDone opens tab 1 with its code.
     */
    private void goToMainTab(String actionCode, int selectTab){
        Intent intent = new Intent(this, MainActivity_.class);
        intent.putExtra("selected_tab",selectTab);
        intent.putExtra(ACTION_CODE_EXTRA, actionCode);
        intent.putExtra(ROUTER_EXTRA_KEY, true);
        startActivity(intent);
        finish();
    }


    @Override
    public String getTitleText() {
        return TITLE_TASK_CENTER;
    }


    /**
     * Public and static with only the default constructor, which the fragment manager needs in
     * order to recreate the dialog after the activity is recreated.
     */
    @SuppressLint("ValidFragment")
    public static class SignInRuleDialogFragment extends DialogFragment{

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setStyle only takes effect before the dialog is created, so it runs in onCreate
            // rather than onCreateView.
            setStyle(STYLE_NO_TITLE, R.style.SignInDialog);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
            // Skipped when the fragment has no dialog or window. Otherwise the window gets a fully
            // transparent background so only the inflated layout shows, and outside touches no
            // longer close it.
            if(getDialog() != null && getDialog().getWindow() != null){
                GradientDrawable whiteDialog = new GradientDrawable();
                whiteDialog.setColor(Color.parseColor("#00000000"));
                getDialog().getWindow().setBackgroundDrawable(whiteDialog);
                getDialog().setCanceledOnTouchOutside(false);
            }
            View view = inflater.inflate(R.layout.fragment_dialog_sign_in_rule, container, false);
            View close = view.findViewById(R.id.iv_close_rule);
            // With outside touches off, this icon is the on-screen way to close the dialog.
            close.setOnClickListener(v->dismiss());
            return view;
        }
    }
}
