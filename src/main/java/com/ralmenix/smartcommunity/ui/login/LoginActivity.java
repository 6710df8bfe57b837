/*
 * Login screen with a ViewPager of two pages, account login at index 0 and SMS login at index 1,
 * switched by radio buttons or by swiping. init builds a custom title bar with close, register and
 * a hidden server-setting entry. It then creates the account fragment before setupViewPager puts
 * it into the adapter list. While resumed, the activity is an EventBus subscriber and forwards
 * result and error events to the fragments. A LoginSuccessEvent goes through LoginMessageHandler,
 * which notifies both fragments and finishes the activity. WeChat login starts in onAuthCancelled
 * and reports back through SocialLoginCallbackImpl.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.FragmentListPagerAdapter;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.login.ISocialLogin;
import com.ralmenix.smartcommunity.util.login.SocialLoginFactory;
import com.ralmenix.smartcommunity.util.login.callback.AuthCancelListener;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 用户登录页
 */
@EActivity(R.layout.login)
public class LoginActivity extends BaseActivity implements View.OnClickListener, AuthCancelListener {
    public static final String TAG = "LoginActivity";
    public static final String adTag = "ttad";
    public static final String HOST_CHANGE_KEY = "intent_key_host_Change";
    /**
     * Intent extra that initAccountFragment passes as the first argument of
     * AccountLoginFragment.newInstance.
     */
    public static final String PHONE_KEY = "intent_key_phone";
    @ViewById
    ViewPager viewPager;
    @ViewById
    RadioButton accountRadio;
    @ViewById
    RadioButton smsRadio;
    TextView serverSettingView;
    TextView registerView;
    ImageButton closeButton;
    /**
     * 0x03E9 is 1001, so MSG_LOGIN_FINISH is 1002, the literal value LoginMessageHandler switches
     * on; changing one without the other stops the finish handling.
     */
    private static final int MSG_FIRST = 0x03E9;
    private static final int MSG_LOGIN_FINISH = MSG_FIRST + 1;
    private static final int MSG_THIRD = MSG_FIRST + 2;

    /**
     * List order fixes the page indices used everywhere else: index 0 is accountLoginFragment and
     * index 1 is smsLoginFragment.
     */
    ArrayList<Fragment> fragments;
    SMSLoginFragment smsLoginFragment;
    AccountLoginFragment accountLoginFragment;
    RelativeLayout serverSettingLayout;
    private ISocialLogin socialLogin;

    private boolean isFirstLoad = false;
    private int loginState;
    private LoadingDialog progressDialog;

    /**
     * getStringExtra gives null when the extra is absent, and TextUtils.isEmpty maps both null and
     * "" to "". The fragment therefore always receives a non-null string.
     */
    private void initAccountFragment() {
        String phoneNo = "";
        if (null != getIntent()) {
            phoneNo = getIntent().getStringExtra(PHONE_KEY);
        }
        accountLoginFragment = AccountLoginFragment.newInstance(TextUtils.isEmpty(phoneNo) ? "" : phoneNo, "");
        accountLoginFragment.setShowLoginProgress(true);
    }

    // 登录页不响应返回键
    @Override
    public void onBackPressed() {
    }

    /**
     * 标题栏点击事件
     *
     * @param v
     */
    public void clickEvent(View v) {
        // Only the three title-bar ids are handled, and any other view id is ignored. Close
        // finishes the activity and then posts a LoginCancelEvent to the default EventBus.
        switch (v.getId()) {
            case R.id.imgBtn_close:
                finish();
                EventBus.getDefault().post(new ModelHolders.LoginCancelEvent());
                break;
            case R.id.server_setting:
                Intent serverIntent = new Intent(this, ServerSettingActivity_.class);
                startActivity(serverIntent);
                break;
            case R.id.txt_register:
                Intent registerIntent = new Intent(this, RegisterUserActivity_.class);
                startActivity(registerIntent);
                break;
        }
    }


    /**
     * Records a click statistic, then starts WeChat login with a SocialLoginCallbackImpl. If init
     * has not yet created socialLogin, nothing is started.
     */
    @Override
    public void onAuthCancelled() {
        BaiduStatManager.getInstance().onEventTriggered("2.0-click86", "【登录页】微信登录按钮点击次数");

        if(null != socialLogin){
            SocialLoginFactory.login(socialLogin, new SocialLoginCallbackImpl(this));
        }
    }

    /**
     * Does nothing when no dialog exists or it is not showing. onDestroy and the HideProgressEvent
     * handler therefore call it without checks.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Needs initAccountFragment to have run first, otherwise index 0 of the adapter list would
     * hold null.
     */
    void setupViewPager() {
        fragments = new ArrayList<>();
        smsLoginFragment = SMSLoginFragment.newInstance("", "");
        fragments.add(accountLoginFragment);
        fragments.add(smsLoginFragment);

        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new ViewPagerPageListener());
        // The underline for the first page is set directly here instead of waiting for
        // ViewPagerPageListener.
        viewPager.setCurrentItem(0);
        updateTabIndicator(0);

        // The server-setting entry starts hidden and only appears after a long press on its layout
        // calls showServerSettingEntry.
        serverSettingView.setVisibility(View.INVISIBLE);
    }

    void showServerSettingEntry() {
        serverSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so it is already in place when the base class's
        // onCreate runs.
        setLoginCheck(false);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init() {

        DebugLog.debug(TAG, "init");

        // The base title bar's children are replaced by title_bar_login, stretched to fill the
        // container.
        titleContainer.removeAllViews();
        View titleView = View.inflate(mContext, R.layout.title_bar_login, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleContainer.addView(titleView, layoutParams);

        serverSettingView = titleContainer.findViewById(R.id.server_setting);
        closeButton = titleContainer.findViewById(R.id.imgBtn_close);
        registerView = titleContainer.findViewById(R.id.txt_register);
        serverSettingLayout = titleContainer.findViewById(R.id.rl_serversetting);

        // A long press on the server-setting layout reveals the entry.
        serverSettingLayout.setOnLongClickListener(new ServerSettingLongClickListener(this));

        // All three title-bar views share clickEvent, which dispatches on the view id.
        serverSettingView.setOnClickListener(v -> clickEvent(v));
        closeButton.setOnClickListener(v -> clickEvent(v));
        registerView.setOnClickListener(v -> clickEvent(v));

        PreferenceUtil.putInt(this, "SP_NO_LOGIN_PAGE_RECORD", 2);
        accountRadio.setText("账号登录");
        smsRadio.setText("免密码登录");
        accountRadio.setOnClickListener(this);
        smsRadio.setOnClickListener(this);
        initAccountFragment();
        setupViewPager();

        // The WeChat login object is created only once and is released in onDestroy.
        if(socialLogin == null){
            socialLogin = SocialLoginFactory.create(MerchantApp.getInstance(), SocialLoginFactory.LoginType.WECHAT);
        }
    }


    /**
     * Places the yellow line drawable under the selected radio button; setBounds is required
     * because setCompoundDrawables draws using the drawable's bounds. For example, index 0 puts
     * the line under accountRadio and none under smsRadio, while any other index, such as 1, does
     * the opposite.
     */
    void updateTabIndicator(int index) {
        Drawable drawable = getResources().getDrawable(R.drawable.line_yello);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable wechat = index == 0 ? null : drawable;
        accountRadio.setCompoundDrawables(null, null, null, index == 0 ? drawable : null);
        smsRadio.setCompoundDrawables(null, null, null, wechat);
    }

    /**
     * Radio clicks move the pager and apply the same visibility changes as ViewPagerPageListener.
     * The SMS page hides register; the account page removes the server-setting entry and shows
     * register.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smsRadio:
                viewPager.setCurrentItem(1);
                updateTabIndicator(1);
                registerView.setVisibility(View.INVISIBLE);
                break;
            case R.id.accountRadio:
                viewPager.setCurrentItem(0);
                updateTabIndicator(0);
                serverSettingView.setVisibility(View.GONE);
                registerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * viewpage切换滑动监听
     */
    public class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Keeps the checked radio, the indicator and the title-bar entries in step when the
            // user swipes. Position 1 means SMS, and any other position is treated as the account
            // page.
            if (position == 1) {
                smsRadio.setChecked(true);
                registerView.setVisibility(View.INVISIBLE);
            } else {
                accountRadio.setChecked(true);
                serverSettingView.setVisibility(View.GONE);
                registerView.setVisibility(View.VISIBLE);
            }
            updateTabIndicator(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the social login object and dismisses any progress dialog before
        // super.onDestroy runs.
        if(null != socialLogin){
            SocialLoginFactory.release(socialLogin);
        }
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * The event is not acted on directly; it is queued on mHandler as message 1002, so the
     * fragment notifications and finish run in a later main-loop message.
     */
    public void onEventMainThread(ModelHolders.LoginSuccessEvent e) {
        Message message = Message.obtain();
        message.obj = e;
        message.what = MSG_LOGIN_FINISH;
        mHandler.sendMessage(message);
    }


    @Override
    public void onPause() {
        super.onPause();
        DebugLog.info(TAG, "Login onPause");

        // Events are received only while the activity is resumed. onResume registers again, and
        // its isRegistered check keeps the same subscriber from being registered twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.info(TAG, "Login Resume");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A visible server-setting entry is hidden again each time the page resumes, for example
        // on return from ServerSettingActivity.
        if (serverSettingView.getVisibility() == View.VISIBLE) {
            serverSettingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.info(TAG, "Login onStop");
    }

    /**
     * Any dialog already showing is dismissed and replaced by a new one with the given text and
     * cancel setting. An exception from show() is printed instead of being thrown.
     */
    public void showProgressDialog(String msg, boolean cancelAble) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(this, msg);
        progressDialog.setCancelable(cancelAble);

        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counter, key and token results go only to accountLoginFragment; smsLoginFragment does not
     * receive them here.
     */
    public void onEventMainThread(ModelHolders.CounterHolder args) {
        accountLoginFragment.onEventMainThread(args);
    }

    /**
     * Server exceptions reach both fragments without a toast, whereas service and message
     * exceptions below also show a short toast.
     */
    public void onEventMainThread(ModelHolders.ServerException e) {
        smsLoginFragment.onEventMainThread(e);
        accountLoginFragment.onEventMainThread(e);
    }

    public void onEventMainThread(ModelHolders.ServiceException e) {
        ToastUtil.showShort(this, e.getMessage());
        smsLoginFragment.onEventMainThread(e);
        accountLoginFragment.onEventMainThread(e);
    }

    public void onEventMainThread(ModelHolders.MessageException e) {
        ToastUtil.showShort(this, e.getMessage());
        smsLoginFragment.onEventMainThread(e);
        accountLoginFragment.onEventMainThread(e);
    }


    public void onEventMainThread(ModelHolders.KeyHolder args) {
        accountLoginFragment.onEventMainThread(args);
    }

    public void onEventMainThread(ModelHolders.TokenHolder args) {
        accountLoginFragment.onEventMainThread(args);
    }

    public void onEventMainThread(ModelHolders.HideProgressEvent event) {
        hideProgressDialog();
    }

    /**
     * Created at construction with this activity, so the handler holds the activity for as long as
     * it exists.
     */
    Handler mHandler = new LoginMessageHandler(this);
}
