/*
 * Runs the launch screen. Once the layout is set, verifySignAndStart checks the app signature; if
 * LoginSession.isFirstLaunch is true it goes on into startMainFlow, otherwise it shows the privacy
 * dialog. startMainFlow asks StartupController whether to stay: if so, it builds a two-page guide
 * ViewPager with one dot per page; if not, it posts SynopsisFinishRunnable after startDelayMillis.
 * pageViews, dots and currentPage are shared by initViews, initDots and updateDots, so initViews
 * must run before initDots. Button taps go from onClick to onButtonClicked, and StatService pause
 * and resume follow the same isFirstLaunch flag.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.ActivityStackManager;
import com.ralmenix.smartcommunity.controller.PushController;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.ui.adapter.GuidePagerAdapter;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GetMd5RequestKey;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.api.view.HasViews;

@EActivity(R.layout.synopsi)
public class SynopsisActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener,
    HasViews {
    private static final String LOG_TAG = SynopsisActivity.class.getSimpleName();

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code goes to the superclass.
     */
    private static final int PHONE_STATE_REQUEST_CODE = 1;
    private static final int EXTRA_REQUEST_CODE = 2;

    public static Map sharedParams;

    private ViewPager viewPager;
    private GuidePagerAdapter adapter;
    private List<View> pageViews;
    private View lastPage;
    private Button loginButton;
    private Button visitorButton;
    private Button experienceButton;
    private LinearLayout dotContainer;
    /**
     * One ImageView per guide page, taken in order from dotContainer's children; a disabled dot
     * marks the current page.
     */
    private ImageView[] dots;
    /**
     * Index of the page whose dot is disabled; updateDots keeps it equal to the last selected
     * page.
     */
    private int currentPage;
    /**
     * Delay in milliseconds before SynopsisFinishRunnable runs, used both when start-up
     * authentication declines the guide and after the experience button.
     */
    private int startDelayMillis = 2000;
    private int animationDelayMillis = 200;
    private String savedAccount;
    private String savedPassword;
    private FrameLayout rootFrame;
    private boolean hasShownDialog = false;

    /**
     * The returned dialog is made non-cancelable, so the back key cannot skip the choice between
     * SynopsisDismissListener and SynopsisExitListener.
     */
    final void showDisagreeDialog() {
        DialogMaker.showTwoButtonDialog(this,
                "同意用户协议及隐私政策才能继续使用",
                (CharSequence) "若您不同意本用户协议及隐私政策，很遗憾我们将无法为您提供服务。",
                "再次查看", new SynopsisDismissListener(this),
                "仍不同意", new SynopsisExitListener(this)).setCancelable(false);
    }

    private void jumpAfterDelay(){
        // A new Handler binds to the calling thread's looper, so this needs a thread with one,
        // normally the main thread; the runnable fires after startDelayMillis (2000 ms).
        new Handler().postDelayed(new SynopsisFinishRunnable(this), startDelayMillis);
    }

    /**
     * A non-empty "senson" extra sets PushController.msgCenterPending. When doStartUpAuthentication
     * returns true, the guide pages are built; otherwise the activity jumps on after the delay.
     */
    final void startMainFlow() {
        DebugLog.debug(LOG_TAG, "AfterViews create");
        String value = getIntent().getStringExtra("senson");
        DebugLog.error(LOG_TAG, "value = " + value);
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty "senson" extra sets the
        // flag, and nothing here clears it.
        if (!TextUtils.isEmpty(value)) {
            PushController.msgCenterPending = true;
        }

        StatService.start(this);

        if (StartupController.getInstance().doStartUpAuthentication(this)) {
            // initDots reads this container's children, so it must be looked up before initDots
            // runs.
            dotContainer = (LinearLayout) findViewById(R.id.ll);
            initViews();
            initDots();

            StatisticsUploader.getInstance().reportAppStart();

        } else {
            jumpAfterDelay();
        }

        DebugLog.debug(LOG_TAG, "AfterViews create end");
    }

    /**
     * 初始化所有的圆点，几个image代表几个界面
     */
    private void initDots() {
        DebugLog.debug(LOG_TAG, "initDots");
        // With the two pages from initViews, the array has length 2 and takes dotContainer's first
        // two children; the layout must hold at least that many ImageViews there.
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            dots[i] = (ImageView) dotContainer.getChildAt(i);
            dots[i].setEnabled(true);
        }
        currentPage = 0;
        // Page 0 starts selected, so its dot is disabled while the other dots stay enabled.
        dots[currentPage].setEnabled(false);
    }

    /**
     * 初始化所有的view
     */
    private void initViews() {
        DebugLog.debug(LOG_TAG, "initViews");
        LayoutInflater inflater = LayoutInflater.from(this);
        lastPage = inflater.inflate(R.layout.synopsis_four, null);
        loginButton = (Button) lastPage.findViewById(R.id.btn_login);
        visitorButton = (Button) lastPage.findViewById(R.id.btn_visitor);
        // Only the experience button gets this activity as its click listener here; its taps reach
        // onButtonClicked through onClick.
        experienceButton = (Button) lastPage.findViewById(R.id.btn_immediate_experience);
        experienceButton.setOnClickListener(this);
        // When both saved credentials are non-empty, the visitor option is removed and the login
        // button gets the start-experience label.
        if(!TextUtils.isEmpty(savedAccount) && !TextUtils.isEmpty(savedPassword)){
            visitorButton.setVisibility(View.GONE);
            loginButton.setText("开始体验");
        }
        pageViews = new ArrayList<>();
        pageViews.add(inflater.inflate(R.layout.synopsis_two, null));
        // The order fixes page indices: index 0 is synopsis_two, and index 1, the last page, holds
        // the buttons.
        pageViews.add(lastPage); //二号图片
        /** 初始化adapter */
        adapter = new GuidePagerAdapter(pageViews, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // Page changes arrive in onPageSelected, which passes them to updateDots.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onClick(View view) {
        onButtonClicked(view.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.debug(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Only when the activity is not the task root: a launcher-category MAIN intent then closes
        // this extra instance before it is added to ActivityStackManager.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                DebugLog.warn(LOG_TAG, "非常规打开APP，关闭");
                finish();
                return;
            }
        }
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DebugLog.error(LOG_TAG, "--- onNewIntent ---");
        super.onNewIntent(intent);
        // Later getIntent calls, such as the "senson" read in startMainFlow, then see the newest
        // intent instead of the original.
        setIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported only while isFirstLaunch is true, the same condition under
        // which verifySignAndStart calls startMainFlow and StatService.start.
        if(LoginSession.isFirstLaunch) {
            StatService.onPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        DebugLog.verbose(LOG_TAG, "grantResults length=" + grantResults.length);
        switch (requestCode) {
            case PHONE_STATE_REQUEST_CODE:
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, counts as not granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.verbose(LOG_TAG,
                            "Permission Denied,android.permission.READ_PHONE_STATE Success!");
                } else {
                    DebugLog.error(LOG_TAG,
                            "Permission Denied,android.permission.READ_PHONE_STATE Erro!!");
                }
                // The preference is set whether or not permission was granted, so
                // requestPhoneStatePermission will not ask again.
                PreferenceUtil.putBoolean(this, "had_add_raed_phone_state", true);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(LoginSession.isFirstLaunch) {
            StatService.onResume(this);
        }
    }

    private void updateDots(int position) {
        // Out-of-range positions and reselecting the current page are ignored. For example, moving
        // from 0 to 1 disables dots[1], re-enables dots[0] and sets currentPage to 1.
        if (position >= 0 && position <= pageViews.size() - 1 && currentPage != position) {
            dots[position].setEnabled(false);
            dots[currentPage].setEnabled(true);
            currentPage = position;
        }
    }

    final void showPrivacyDialog() {
        SpannableString spannableString = new SpannableString("感谢您使用联享家！我们非常重视您的个人信息及隐私安全。为了更好地保障您的个人权益，请您在使用联享家前仔细阅读《联享家用户协议》《隐私政策》，并在您充分理解并同意全部内容后开始使用我们的产品和服务。我们将严格按照法律法规及协议政策约定收集、使用和保护您的个人信息，感谢您的信任！");
        // The offsets are character indices into this string with exclusive ends: 54–63 gets the
        // user-agreement span and 63–69 the privacy span, so changing the text means moving these
        // numbers.
        spannableString.setSpan(new SynopsisUserAgreementSpan(this), 54,63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SynopsisPrivacySpan(this), 63, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Agree is handled by SynopsisAgreeListener and refuse by SynopsisRetryListener; the
        // dialog is non-cancelable, so one of them must be chosen.
        DialogMaker.showTwoButtonDialog(this,
                "亲爱的联享家用户",
                spannableString,
                "同意", new SynopsisAgreeListener(this),
                "不同意", new SynopsisRetryListener(this)).setCancelable(false);

    }

    @AfterViews
    void verifySignAndStart() {
        // If the signature check fails, a toast is shown and the activity finishes without
        // starting either flow.
        if (!GetMd5RequestKey.checkSign(this)) {
            Toast.makeText(this, "MD5校验失败，退出app", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if(LoginSession.isFirstLaunch) {
                startMainFlow();
            } else {
                // On this branch startMainFlow is not called directly; statistics authorization is
                // switched off, and the privacy dialog's listeners decide what follows.
                StatService.setAuthorizedState(this, false);
                showPrivacyDialog();
            }
        }
    }

    /**
     * 按钮点击时调用这个方法
     */
    private void onButtonClicked(int viewId) {
        switch (viewId) {
            case R.id.btn_login:
                try {
                    DebugLog.verbose(LOG_TAG, "登录 按钮");
                    Intent intent = new Intent(this, LoginActivity_.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "跳转界面失败！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_visitor:
                try {
                    DebugLog.verbose(LOG_TAG, "逛一逛 按钮");

                    // updateToken is called before SelectCommunityActivity_ is started; only
                    // ActivityNotFoundException is caught, which turns a missing target into a
                    // toast.
                    MerchantApp.getInstance().updateToken();

                    Intent intent = new Intent(this, SelectCommunityActivity_.class);
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "跳转界面失败！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_immediate_experience:
                try {
                    // logoutToHome runs first, then the same delayed SynopsisFinishRunnable that
                    // is used when start-up authentication declines.
                    StartupController.getInstance().logoutToHome(this);
                    jumpAfterDelay();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "跳转界面失败！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void requestPhoneStatePermission() {
        // Below API 23, permissions are granted at install time, so only the preference is
        // recorded and no request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DebugLog.verbose(LOG_TAG, "android.permission.READ_PHONE_STATE" + "and" + "oridSDK小于 23，不用获取");
            PreferenceUtil.putBoolean(SynopsisActivity.this, "had_add_raed_phone_state", true);
            return;
        }

        if (ContextCompat.checkSelfPermission(SynopsisActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DebugLog.error(LOG_TAG, "android.permission.READ_PHONE_STATE" + "权限错误，获取权限");
            // Only ask once; afterwards just record that it was asked
            if (!PreferenceUtil.getBoolean(SynopsisActivity.this, "had_add_raed_phone_state", false)) {
                ActivityCompat.requestPermissions(SynopsisActivity.this,
                        new String[] { Manifest.permission.READ_PHONE_STATE },
                        PHONE_STATE_REQUEST_CODE);
            } else {
                DebugLog.verbose(LOG_TAG,  "android.permission.READ_PHONE_STATE" + "权限已询问");
                PreferenceUtil.putBoolean(SynopsisActivity.this, "had_add_raed_phone_state", true);
            }
        } else {
            DebugLog.verbose(LOG_TAG,  "android.permission.READ_PHONE_STATE" + "权限正确");
            PreferenceUtil.putBoolean(SynopsisActivity.this, "had_add_raed_phone_state", true);
        }
    }

    /**
     * 显示登录界面,传递选中的页面状态
     *
     * @param pageStatus 跳转到登录注册界面， 选择哪个界面
     */
    private void showLoginUi(int pageStatus) {
        DebugLog.error(LOG_TAG, "showLoginUI " + pageStatus);
        Intent intent = new Intent(this, LoginActivity_.class);
        intent.putExtra("selectPageStatus", pageStatus);
        startActivity(intent);
        // Passing 0 for both animations turns off the enter and exit transition for this switch.
        overridePendingTransition(0,0);
    }

    private void setBottomVisible(int state) {
        // Only state 1 shows rl_bottom; every other value, including 0 and negative values, hides
        // it.
        if (state == 1) {
            findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        }
    }
}
