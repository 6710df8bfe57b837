package com.ralmenix.smartcommunity.ui.homepage;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.permissionsettinglibrary.sip.SipKeepManager;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.ActivityStackManager;
import com.ralmenix.smartcommunity.controller.AppAdvsController;
import com.ralmenix.smartcommunity.controller.BadgeController;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.HwPushController;
import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.controller.PushController;
import com.ralmenix.smartcommunity.controller.ShowOpenPassController;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.controller.UpdateManager;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.controller.VoiceWaveController;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.DoorRecordDao;
import com.ralmenix.smartcommunity.db.DoorRecordProvider;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.bean.StAdSourceList;
import com.ralmenix.smartcommunity.model.bean.ThirdAdsConfigBean;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.NoSlideBaseInjectActivity;
import com.ralmenix.smartcommunity.ui.cash.CashFragment;
import com.ralmenix.smartcommunity.ui.cash.CashFragment_;
import com.ralmenix.smartcommunity.ui.cash.GameActivity;
import com.ralmenix.smartcommunity.ui.doorguard.VisitorRecordActivity_;
import com.ralmenix.smartcommunity.ui.homepage.property.DoorGuardFragment_;
import com.ralmenix.smartcommunity.ui.homepage.property.HomePageHFragment_;
import com.ralmenix.smartcommunity.ui.homepage.property.ZakerHomeFragment;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.login.SplashAdActivity_;
import com.ralmenix.smartcommunity.ui.login.SynopsisActivity;
import com.ralmenix.smartcommunity.ui.login.SynopsisActivity_;
import com.ralmenix.smartcommunity.ui.mall.FileChooserHelper;
import com.ralmenix.smartcommunity.ui.mall.NfX5WebviewActivity;
import com.ralmenix.smartcommunity.ui.mall.NfysMallFragment;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.personalcenter.housemanage.CloudIntercomActivity;
import com.ralmenix.smartcommunity.ui.widget.NoScrollViewPager;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.TopAlignedDialog;
import com.ralmenix.smartcommunity.util.ContactSaver;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.MiniProgramLauncher;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.ralmenix.smartcommunity.util.immersion.ImmersionBar;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.H5GiftResp;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentInterstitialAd;
import com.ralmenix.smartcommunity.widget.baidu.BaiduInterstitialAd;
import com.ralmenix.smartcommunity.widget.ttad.ScreenTTAdView;
import com.ralmenix.statisticalsdk.util.UploadStatisticalDataTimer;
import com.seldeto.hlsip.core.SipManager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.link.LinkChecker;

/**
 * 主界面
 */
@EActivity(R.layout.main)
public class MainActivity extends NoSlideBaseInjectActivity implements View.OnClickListener,
        ContentChangeWatcher.ChangeListener, UpdateManager.StateListener {
    final String TAG = this.getClass().getSimpleName();
    public static final String SELECTED_TAB = "selected_tab";
    public static final String KEY_SHOW_UNBIND_DIALOG = "key_show_unbind_Dialog";
    /**
     * 网页返回结果 requestCode
     */
    public static final int REQUEST_CODE_WEB = 1;
    private static final int REQUEST_CODE_CONTACT = 1;
    private static final String CONTACT_NAME = "示例社区通.";
    private static final String CONTACT_PHONE = "020-55500001";
    private static final String CONTACT_PHONE_BACKUP = "020-55500002";
    public static MainActivity instance;
    @ViewById(R.id.cb_home_page)
    CheckBox cbHomePage;
    @ViewById(R.id.tv_home_page)
    TextView tvHomePage;
    @ViewById(R.id.tv_home_page_hint)
    TextView tvHomePageHint;
    @ViewById(R.id.cb_enjoy_life)
    CheckBox cbEnjoyLife;
    @ViewById(R.id.tv_enjoy_life)
    TextView tvEnjoyLife;
    @ViewById(R.id.tv_enjoy_life_hint)
    TextView tvEnjoyLifeHint;
    @ViewById(R.id.cb_message)
    CheckBox cbMessage;
    @ViewById(R.id.tv_message)
    TextView tvMessage;
    @ViewById(R.id.tv_message_hint)
    TextView tvMessageHint;
    @ViewById(R.id.cb_personal)
    CheckBox cbPersonal;
    @ViewById(R.id.tv_personal)
    TextView tvPersonal;
    @ViewById(R.id.tv_personal_hint)
    TextView tvPersonalHint;
    @ViewById(R.id.cb_doorguard)
    CheckBox cbDoorguard;
    @ViewById(R.id.tv_doorguard)
    TextView tvDoorguard;
    @ViewById(R.id.fl_index_h5_gift)
    public FrameLayout flIndexH5Gift;
    @ViewById(R.id.index_h5_gift)
    public ImageView ivIndexH5Gift;
    @ViewById(R.id.iv_close_gift)
    public ImageView ivCloseGift;
    @ViewById(R.id.rl_enjoy_life)
    RelativeLayout rlEnjoyLife;
    @ViewById(R.id.rl_enjoy_life_hint)
    RelativeLayout rlEnjoyLifeHint;
    @ViewById(R.id.rl_message)
    RelativeLayout rlMessage;
    @ViewById(R.id.rl_message_hint)
    RelativeLayout rlMessageHint;
    @ViewById(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @ViewById(R.id.rl_personal_hint)
    RelativeLayout rlPersonalHint;
    @ViewById(R.id.rl_home_page)
    RelativeLayout rlHomePage;
    @ViewById(R.id.ll_doorguard)
    LinearLayout llDoorguard;
    @ViewById(R.id.view_pager)
    public NoScrollViewPager viewPager;
    WebView adWebView;
    public static final int TAB_ENJOY_LIFE = 0;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_PERSONAL = 4;
    public static final int TAB_DOORGUARD = 2;
    public static final int TAB_HOME_PAGE = 1;
    public static boolean keepHomePageCheck = false;
    public boolean webResultOk = false;
    ShowOpenPassController showOpenPassController;
    private int appOpenType;
    TopAlignedDialog pushTipDialog;
    private SipKeepManager sipKeepManager;
    // 商城
    private NfysMallFragment mallFragment;
    private List<StAdSourceList.StAdSourceBean> stAdSources;
    private H5GiftResp h5GiftResp;
    private ZakerHomeFragment zakerHomeFragment;
    private CashFragment cashFragment;
    private ImmersionBar mImmersionBar;
    /**当前选中页面索引*/
    private int currentTab = TAB_ENJOY_LIFE;

    private ContentChangeWatcher contentWatcher = new ContentChangeWatcher(this);
    private ContentChangeWatcher.ChangeObserver contentObserver = contentWatcher.getObserver();
    private boolean vdoorStarted = false;
    public int unreadMessageCount = 0;
    public int unreadPropertyCount = 0;
    Dialog alertDialog = null;
    private boolean extraFlag = false;
    private boolean showSplashAd = false;

    private void handleMsgCenterJump() {
        String centerTarget = PreferenceUtil.getString(mContext, "msg_center", "");
        if (!TextUtils.isEmpty(centerTarget)) {
            if ("MessageGroupActivity".equals(centerTarget)) {
                startActivity(new Intent(mContext, MessageGroupActivity_.class));
            } else if ("VisitorRecordActivity".equals(centerTarget)) {
                startActivity(new Intent(mContext, VisitorRecordActivity_.class));
            }
            PreferenceUtil.putString(mContext, "msg_center", "");
        }
    }
    private void refreshDoorRecordHint() {
        if (LoginSession.hasNewDoorRecord || DoorRecordDao.getInstance(mContext).countUnread() > 0) {
            setPersonalBadge(true, 0);
        } else {
            setPersonalBadge(false, 0);
        }
    }
    final void postLayoutTask() {
        getWindow().getDecorView().post(new ClipboardCheckTask(this));
    }

    private MainPagerAdapter pagerAdapter = null;

    UUMS uums = MerchantApp.getInstance().getUums();
    private String statusBarMode = "hori_normal";

    private VdoorEventReceiver vdoorReceiver = null;
    private void fetchThirdAdsConfig() {
        MerchantApp.getInstance().getUums().getThirdAppAdConfig().onSuccess(task -> {
            ThirdAdsConfigBean bean = task.getResult();
            if (null != bean && "0".equals(bean.getResult())) {
                PreferenceUtil.putInt(this, "sp_third_ads_type_config", bean.thirdAd);
                PreferenceUtil.putString(this, "sp_third_ads_code_id", bean.startAdSlot);
                PreferenceUtil.putInt(this, "sp_wugan_switch", bean.wuganOnoff);
            }
            return null;
        });
    }

    /**外界接口*/
    List<UnreadCountListener> unreadListeners = null;
    public interface UnreadCountListener {

        void onUnreadCountChanged(int chatCount, int propCount);
    }
    /**外界接口*/
    public void onEventMainThread(ModelHolders.VdoorBindingChanged event) {
        DebugLog.verbose(TAG, "--onEventMainThread-- VdoorBindingChanged");
        if (!SipManager.getInstance().isRegistered()) {
            VdoorManager.startUp2(MainActivity.this);
        }
    }
    /**外界接口*/
    public interface CommunitySelectedListener {

        void onCommunitySelected();
    }
    /**外界接口*/
    public synchronized void addListener(UnreadCountListener listener) {
        if (unreadListeners == null) {
            unreadListeners = new ArrayList<>();
        }
        if (listener != null) {
            unreadListeners.add(listener);
        }
        DebugLog.verbose(TAG, "监听列表长度：" + unreadListeners.size());
    }
    /**外界接口*/
    public synchronized void removeListener(UnreadCountListener listener) {
        if (listener != null) {
            if (unreadListeners == null || unreadListeners.isEmpty()) {
                return;
            } else {
                unreadListeners.remove(listener);
            }
        }
    }
    /**影响其他fragment*/
    public void onEventMainThread(ModelHolders.CommunityChangedEvent event) {
        if (LoginSession.currentAddress == null || LoginSession.currentAddress.getOrganizationSeq() == null) {
            return;
        }
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList != null) {
            for (Fragment frag : fragList) {
                if (frag instanceof CommunityChangeListener) {
                    ((CommunityChangeListener) frag).onCommunityChanged();
                }
            }
        }

        onEventMainThread(ModelHolders.FragmentRefreshEvent.instance);
    }
    /**影响其他fragment*/
    public void onEventMainThread(ModelHolders.FragmentRefreshEvent event) {
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList != null) {
            for (Fragment frag : fragList) {
                if (frag instanceof FragmentRefreshListener) {
                    ((FragmentRefreshListener) frag).refresh();
                }
            }
        }
    }
    /**影响其他fragment*/
    public void onEventMainThread(ModelHolders.CommunitySelectedEvent event) {
        if (LoginSession.currentAddress == null) {
            return;
        }
        PreferenceUtil.putBoolean(mContext, "has_selected_community", true);
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList != null) {
            for (Fragment frag : fragList) {
                if (frag instanceof CommunitySelectedListener) {
                    ((CommunitySelectedListener) frag).onCommunitySelected();
                }
            }
        }
    }
    /**社区改变时回调*/
    public interface CommunityChangeListener {

        void onCommunityChanged();
    }
    private void clearListeners() {
        if (unreadListeners != null && !unreadListeners.isEmpty()) {
            unreadListeners.clear();
        }
    }

    public synchronized void refreshUnreadCounts() {
        int chatCount = ChatDao.getInstance(this).countUnreadChatMessages();
        int chatOther = ChatDao.getInstance(this).countUnreadOtherSystemMessages();
        unreadPropertyCount = ChatDao.getInstance(this).countUnreadPropertyMessages();
        BadgeController.refresh(mContext);
        unreadMessageCount = chatCount + chatOther;
        notifyListeners(unreadMessageCount, unreadPropertyCount);
    }
    private void notifyListeners(int count1, int count2) {
        if (unreadListeners != null && !unreadListeners.isEmpty()) {
            for (UnreadCountListener listener : unreadListeners) {
                listener.onUnreadCountChanged(count1, count2);
            }
        }
    }
    // 外界接口
    public interface TabReloadListener {

        void selectSpecialTab();
    }
    // 外界接口
    public interface TabSelectionListener {

        void onFollowChanged(String authorId, boolean followed);
    }
    // 外界接口
    public interface BindingChangeListener {

        void onSyncEntry(ModelHolders.SyncEntry event);
    }
    @AfterViews
    public void init() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setNoScroll(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        rlHomePage.setOnClickListener(this);
        rlEnjoyLife.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlPersonal.setOnClickListener(this);
        llDoorguard.setOnClickListener(this);

        adWebView = (WebView) findViewById(R.id.x5_webview);
        adWebView.setWebViewClient(new AdPageWebViewClient());
        stAdSources = new ArrayList<>();
        if (PreferenceUtil.getBoolean(this, "mainShowStAds", false)) {
            loadStAds();
            PreferenceUtil.putBoolean(this, "mainShowStAds", false);
        }
    }


    private ResumeListener resumeListener;
    public void setResumeListener(ResumeListener listener) {
        resumeListener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DebugLog.info("LOGQH", "onCreate");
        DebugLog.error("===ww-", "create");
        DebugLog.info(TAG, "MainActivity onCreate");
        if (!LoginSession.isLoggedIn() && !LoginSession.isGuestUser()) {
            DebugLog.error(TAG, "权限被拒绝，重新登录" + LoginSession.isLoggedIn() + ", " + LoginSession.isGuestUser());
            Intent intent = new Intent(this, SynopsisActivity_.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ActivityStackManager.getInstance().finishAllActivities();
            return;
        }
        showSplashAd = getIntent().getBooleanExtra("show_splash_ad", false);
        DebugLog.info(TAG, "showSplashAd:" + showSplashAd);
        if (showSplashAd) {
            startActivity(new Intent(getBaseContext(), SplashAdActivity_.class));
        }
        instance = this;
        hideTitle();
        currentTab = TAB_ENJOY_LIFE;
        if (getIntent() != null) {
            currentTab = getIntent().getIntExtra(SELECTED_TAB, TAB_ENJOY_LIFE);
            // 服务端配置的默认标签页优先
            String homeTab = ServerConfigDAO.getCached("app_home_tab");
            if (!TextUtils.isEmpty(homeTab) && !homeTab.equals(String.valueOf(currentTab))) {
                try {
                    currentTab = Integer.parseInt(homeTab);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (!PreferenceUtil.getBoolean(this, "SharePreference_enter_background", false)) {
            BaiduStatManager.getInstance().onEventTriggered("DoorgroundInterface", "门禁界面点击");
        }
        UpdateManager.getInstance().checkVersion(null, this, false, false, false);
        AppAdvsController.getInstance(mContext).dispatchAdAction(0, 0);
        AppAdvsController.getInstance(mContext).scheduleReport();
        if (VdoorManager.hasAppOpenTypeTwo()) {
            VoiceWaveController.fetchVoiceKey(this, false);
        }
        PermissionController.showImportantPermissionDialog(this);
        showPushTipDialog();
        sipKeepManager = new SipKeepManager(this);
        sipKeepManager.register();
        StatisticsUploader.getInstance().markStartTime();
        fetchThirdAdsConfig();
    }

    public void onEventMainThread(ModelHolders.StartBindEvent event) {
        BindTalkbackController.startScanForBind(this, true, false, false, "");
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            DebugLog.error(TAG, "--沉浸式状态栏的设置--");
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar.statusBarDarkFont(true, 0.2f).init();
            } else if (currentTab != TAB_PERSONAL) {
                // The personal tab sets its own light-font bar; the other tabs get the normal one back.
                statusBarMode = "hori_normal";
                mImmersionBar.statusBarDarkFont(true, 0.2f).init();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DebugLog.info(TAG, "MainActivity onNewIntent");
        super.onNewIntent(intent);
        instance = this;
        int intExtra = intent.getIntExtra(SELECTED_TAB, -1);
        if (intExtra > -1) {
            currentTab = intExtra;
            setItemSelect2(currentTab, false);
        }
        if (handleTaskIntent(intent)) {
            return;
        }
        handleMsgCenterJump();
        handleUnbindDialog(intent);
        showConflictDialog(intent);
        showHostChangeDialog(intent);
        ActivityStackManager.getInstance().openActivityPage(mContext);
    }
    private boolean handleTaskIntent(Intent intent) {
        boolean needCount = intent.getBooleanExtra("task_points_router", false);
        if (needCount) {
            String actionCode = intent.getStringExtra("task_action_code");
            if (actionCode.equals("020002") || actionCode.equals("020007")) {
                dispatchFragmentResult(0, Integer.valueOf(actionCode), intent);
            }
            return true;
        }
        return false;
    }
    private void showConflictDialog(Intent intent) {
        if (intent != null) {
            boolean isConflict = intent.getBooleanExtra("isConflict", false);
            DebugLog.debug(TAG, "isConflict:" + isConflict);
            if (isConflict) {
                alertDialog = DialogMaker.showCancelableDialog(this, "温馨提示", "您的账号已在其他手机登录", "确定", new MainExitDialogListener(this));
            }
        }
    }

    /**
     * 主号变更对话框
     *
     * @param intent
     */
    private void showHostChangeDialog(Intent intent) {
        if (intent != null) {
            String hostChangeContent = intent.getStringExtra("intent_key_host_Change");
            DebugLog.debug(TAG, "mHostChangeContent:" + hostChangeContent);
            if (!TextUtils.isEmpty(hostChangeContent)) {
                alertDialog = DialogMaker.showMessageDialog(this, "", hostChangeContent);
            }
        }
    }
    private void handleUnbindDialog(Intent intent) {
        if (intent == null) {
            return;
        }
        if (isCommunitySerialEmpty()) {
            DebugLog.verbose(TAG, "主号被解绑后的重新登录");
            setLoginCheck(false);
        }
        if (intent.getBooleanExtra(KEY_SHOW_UNBIND_DIALOG, false)) {
            DebugLog.verbose(TAG, "显示未绑定对话框！！！");
            alertDialog = showAlertDialogWithBtnCantCancel("提示", "您的主账号已经被解绑，请重新绑定房间！", "确定",
                    new UnbindDialogClickListener(this));
        } else {
            DebugLog.verbose(TAG, "不用显示未绑定对话框");
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        }
    }
    /**外界接口*/
    public void onEventMainThread(ModelHolders.XMPPAppOpenTypeChange event) {
        DebugLog.verbose(TAG, "--onEventMainThread XMPPAppOpenTypeChange--");
        checkAppOpenType();
    }
    /**小区开通类型变化时清空监听*/
    private void checkAppOpenType() {
        if (LoginSession.currentAddress != null) {
            if (!TextUtils.isEmpty(LoginSession.currentAddress.getAppOpenType())) {
                int openType = 0;
                try {
                    openType = Integer.parseInt(LoginSession.currentAddress.getAppOpenType());
                    if (appOpenType != openType) {
                        clearListeners();
                    }
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                }
                appOpenType = openType;
            }
        }
    }
    public void onEventMainThread(ModelHolders.ShowOpenPassEvent event) {
        DebugLog.verbose(TAG, "--onEventMainThread ShowOpenPassEvent--");
        if (showOpenPassController == null) {
            showOpenPassController = new ShowOpenPassController(this);
        }
        showOpenPassController.showOpenPass();
    }
    private void showPushTipDialog() {
        if (PreferenceUtil.getBoolean(this, "key_msg_tip_show", false)) { return; }
        String title = "开启推送通知";
        pushTipDialog = new TopAlignedDialog.TopAlignedDialogBuilder(mContext, R.layout.dialog_message_notify_layout)
                .setPositiveButtonStyle(title, -1, R.drawable.btn_orange_circle_selector, new DismissDialogListener(this))
                .setShowClose(true).build();
        pushTipDialog.showWithSize(0.8f, 0.f, 0.8f);
        pushTipDialog.setCancelable(true);
        PreferenceUtil.putBoolean(this, "key_msg_tip_show", true);
    }

    private void uploadStatistics() {
        if (!LoginSession.isLoggedIn()) {
            DebugLog.warn(TAG, "未登陆，取消上传大数据统计");
            return;
        }
        StatisticsUploader uploader = StatisticsUploader.getInstance();
        if (uploader.isUploaded()) {
            DebugLog.warn(TAG, "大数据统计已经上传");
            return;
        }
        DebugLog.verbose(TAG, "准备上传示例大数据统计");
        UploadStatisticalDataTimer timer = new UploadStatisticalDataTimer(this);
        timer.startUpload(new StatisticsUploadListener(this, uploader));
    }

    private boolean isCommunitySerialEmpty() {
        return TextUtils.isEmpty(PreferenceUtil.getString(this, "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.info(TAG, "MainActivity onResume");
        QueryBindAddress.QueryBindAddressInfoListUnit area = LoginSession.currentAddress;
        if (null != area) {
            String template = String.format("当前小区: %s(码：%s  序列号：%s)",
            area.getAreaName(), LoginSession.currentAddress.getOrganizationSeq(), LoginSession.currentAddress.getAreaSerial());
            DebugLog.verbose(TAG, template);
        } else {
            DebugLog.verbose(TAG, "当前小区为空");
        }

        getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, contentObserver);
        getContentResolver().registerContentObserver(SystemMessageProvider.CONTENT_URI, true, contentObserver);
        getContentResolver().registerContentObserver(Uri.parse("content://com.ralmenix.smartcommunity.vdoortr.msghandler.appcontentproviderhandler/doorgroup"), true, contentObserver);
        // 监听门禁记录变化
        getContentResolver().registerContentObserver(DoorRecordProvider.CONTENT_URI, true, contentObserver);
        refreshUnreadCounts();
        // 检查升级
        long time = PreferenceUtil.getLong(this, "LAST_CHECK_UPDATE_TIME", 0L);
        if (System.currentTimeMillis() > (30 * 60 * 1000L) + time) {
            UpdateManager.getInstance().checkVersion(null, this, false, false, false);
        }

        if (!vdoorStarted) {
            vdoorStarted = true;
            VdoorManager.tryStartVdoor(this.mContext);
        }
        if (!isCommunitySerialEmpty()) {
            registerVdoorReceiver();
        }
        setItemSelect2(currentTab, false);
        checkAppOpenType();
        handleMsgCenterJump();
        UpdateManager.getInstance().addListener(this);
        AppAdvsController.getInstance(mContext).dispatchAdAction(2, 0);
        DebugLog.error(TAG, " onResume map = " + SynopsisActivity.sharedParams);
        ActivityStackManager.getInstance().openActivityPage(mContext);

        if (PushController.isHuawei()) {
            HwPushController.getInstance(MainActivity.this).requestPushToken();
        }
        if (null != resumeListener) {
            resumeListener.onResumed();
        }
        uploadStatistics();
        isPaused = false;
        getWindow().getDecorView().post(new MainPostLayoutTaskRunnable(MainActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contentWatcher.clearListener();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        instance = null;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (sipKeepManager != null) {
            sipKeepManager.unregister();
        }
        AppAdvsController.clearInstance();
    }
    /**
     * 页面是否处于暂停状态
     **/ public boolean isPaused = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_doorguard:
                DebugLog.verbose(TAG, "点击了 开门 按钮！");
                currentTab = TAB_DOORGUARD;
                showContactSaveDialog(CONTACT_NAME, CONTACT_PHONE, CONTACT_PHONE_BACKUP);
                BaiduInterstitialAd.getInstance(this).loadAd();
                break;
            case R.id.rl_enjoy_life:
                currentTab = TAB_ENJOY_LIFE;
                break;
            case R.id.rl_home_page:
                if (LoginSession.isGuestUser()) {
                    startActivity(new Intent(mContext, LoginActivity_.class));
                    break;
                }
                currentTab = TAB_HOME_PAGE;
                break;
            case R.id.rl_message:
                if (LoginSession.isGuestUser()) {
                    startActivity(new Intent(mContext, LoginActivity_.class));
                    break;
                }
                currentTab = TAB_MESSAGE;
                break;
            case R.id.rl_personal:
                if (LoginSession.isGuestUser()) {
                    startActivity(new Intent(mContext, LoginActivity_.class));
                    break;
                }
                currentTab = TAB_PERSONAL;
                break;
            default:
                break;
        }
        setItemSelect2(currentTab, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.info(TAG, "MainActivity onPause");
        getContentResolver().unregisterContentObserver(contentObserver);
        unregisterVdoorReceiver();
        if (alertDialog != null && alertDialog.isShowing()) {
            if (!(alertDialog instanceof CustomDialog)) {
                if (!isCommunitySerialEmpty()) {
                    alertDialog.dismiss();
                }
            }
        }
        UpdateManager.getInstance().removeListener(this);
        isPaused = true;
    }

    /** 精彩活动设置选中效果 */
    private int selectEnjoyLifeTab() {
        if (!keepHomePageCheck) {
            cbHomePage.setChecked(false);
        }
        cbEnjoyLife.setChecked(true);
        cbMessage.setChecked(false);
        cbPersonal.setChecked(false);
        cbDoorguard.setChecked(false);
        tvDoorguard.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvHomePage.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvEnjoyLife.setTextColor(mContext.getResources().getColor(R.color.textColor_A2));
        tvMessage.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvPersonal.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        return TAB_ENJOY_LIFE;
    }

    /** 首页设置选中效果 */
    private int selectHomePageTab() {
        if (!keepHomePageCheck) {
            cbHomePage.setChecked(true);
        }
        cbEnjoyLife.setChecked(false);
        cbMessage.setChecked(false);
        cbPersonal.setChecked(false);
        cbDoorguard.setChecked(false);
        tvDoorguard.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvHomePage.setTextColor(mContext.getResources().getColor(R.color.textColor_A2));
        tvEnjoyLife.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvMessage.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvPersonal.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        return TAB_HOME_PAGE;
    }

    /** 消息设置选中效果 */
    private int selectMessageTab() {
        if (!keepHomePageCheck) {
            cbHomePage.setChecked(false);
        }
        cbEnjoyLife.setChecked(false);
        cbMessage.setChecked(true);
        cbPersonal.setChecked(false);
        cbDoorguard.setChecked(false);
        tvDoorguard.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvHomePage.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvEnjoyLife.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvMessage.setTextColor(mContext.getResources().getColor(R.color.textColor_A2));
        tvPersonal.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        return TAB_MESSAGE;
    }

    /** 门禁设置选中效果 */
    private int selectDoorguardTab() {
        if (!keepHomePageCheck) {
            cbHomePage.setChecked(false);
        }
        cbEnjoyLife.setChecked(false);
        cbMessage.setChecked(false);
        cbPersonal.setChecked(false);
        cbDoorguard.setChecked(true);
        tvDoorguard.setTextColor(mContext.getResources().getColor(R.color.textColor_A2));
        tvHomePage.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvEnjoyLife.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvMessage.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvPersonal.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        return TAB_DOORGUARD;
    }

    /** 个人设置选中效果 */
    private int selectPersonalTab() {
        if (!keepHomePageCheck) {
            cbHomePage.setChecked(false);
        }
        cbEnjoyLife.setChecked(false);
        cbMessage.setChecked(false);
        cbPersonal.setChecked(true);
        cbDoorguard.setChecked(false);
        tvDoorguard.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvHomePage.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvEnjoyLife.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvMessage.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
        tvPersonal.setTextColor(mContext.getResources().getColor(R.color.textColor_A2));
        return TAB_PERSONAL;
    }

    private void dispatchFragmentResult(int requestCode, int resultCode, Intent intent) {
        try {
            Fragment fragment = (Fragment) (pagerAdapter.instantiateItem(viewPager, currentTab));
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        DebugLog.verbose(TAG, "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
        switch (requestCode) {
            case REQUEST_CODE_WEB:
                if (resultCode == RESULT_OK) {
                    DebugLog.verbose(TAG, "成功返回");
                    webResultOk = true;
                }
                DebugLog.verbose(TAG, "失败返回");
                break;
            case 101:
            case 102:
            case 103:
                DebugLog.debug(TAG, "intent=====" + intent);
                if (resultCode != RESULT_OK) {
                    return;
                }
                dispatchFragmentResult(requestCode, resultCode, intent);
                break;
            case 10:
            case 11:
            case 13:
                BindTalkbackController.handleActivityResult(this, requestCode, resultCode, intent, false);
                break;
            case HwPushController.CONNECTION_REQUEST_CODE: // 华为推送错误解决结果
                if (resultCode == RESULT_OK) {
                    int result = intent.getIntExtra("intent.extra.RESULT", 0);
                    if (result == 0) {
                        DebugLog.error(TAG, "错误成功解决");
                        HwPushController.getInstance(this).requestPushToken();
                    } else if (result == 13) {
                        DebugLog.error(TAG, "解决错误过程被用户取消");
                    } else if (result == 8) {
                        DebugLog.error(TAG, "发生内部错误，重试可以解决");
                    } else {
                        DebugLog.error(TAG, "未知返回码");
                    }
                } else {
                    DebugLog.error(TAG, "调用解决方案发生错误");
                }
                break;
            case 105:
                if (resultCode == RESULT_OK) {
                    if (LoginSession.isLoggedIn()) {
                        CloudIntercomActivity.launch(mContext);
                    } else {
                        if (LoginSession.isGuestUser()) {
                            startActivity(new Intent(mContext, LoginActivity_.class));
                        }
                    }
                }
                break;
            case 1000:
            case 17:
                if (resultCode == RESULT_OK) {
                    currentTab = TAB_PERSONAL;
                    dispatchFragmentResult(requestCode, resultCode, intent);
                }
                break;
            default:
                FileChooserHelper.getInstance().onActivityResult(requestCode, resultCode, intent);
                break;
        }
        // 分享结果处理
        SocialShareKit.handleActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        DebugLog.verbose(TAG, "grantResults length=" + grantResults.length);
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == REQUEST_CODE_CONTACT) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ContactSaver.getInstance().saveContactInBackground(this, CONTACT_NAME, CONTACT_PHONE, CONTACT_PHONE_BACKUP);
            }
            return;
        } else if (requestCode == 1003) {
            for (int index = 0; index < permissions.length; index++) {
                Log.i(TAG, "权限申请" + permissions[index] + "=>" + grantResults[index]);
                if (Manifest.permission.CAMERA.equals(permissions[index])
                        && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    FileChooserHelper.getInstance().openCamera(this);
                    break;
                }
            }
        } else if (requestCode == 1004) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // 商城权限结果无需处理
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void unregisterVdoorReceiver() {
        if (vdoorReceiver != null) {
            try {
                unregisterReceiver(vdoorReceiver);
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
                vdoorReceiver = null;
            }
        }
    }

    class VdoorEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.ralmenix.smartcommunity.action.vdoor.startup.finish")) {
                DebugLog.verbose(TAG, "VdoorService启动完成");
                refreshUnreadCounts();

            } else if (action.equals("com.ralmenix.smartcommunity.action.vdoor.openlock.res")) {
                DebugLog.verbose(TAG, "VDoorService向社区app报告开锁指令发送结果");
                int ret = intent.getIntExtra("ret", 1);
            }
        }
    }

    private void registerVdoorReceiver() {
        vdoorReceiver = new VdoorEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralmenix.smartcommunity.action.vdoor.startup.finish");
        filter.addAction("com.ralmenix.smartcommunity.action.vdoor.openlock.res");
        registerReceiver(vdoorReceiver, filter);
    }


    @Override
    public void onChanged() {
        DebugLog.verbose(TAG, "--onLazyRefresh--");
        refreshUnreadCounts();
    }

    @Override
    public void onStateChanged(boolean hasNew) {
    }

    public interface ResumeListener {

        void onResumed();
    }
    /**登录成功触发*/
    public interface ResumeListenerLoginSuccess {

        void onLoginSuccess();
    }

    public void onEventMainThread(ModelHolders.LoginSuccessEvent event) {
        QueryBindAddress.QueryBindAddressInfoListUnit area = LoginSession.currentAddress;
        if (area == null || area.getOrganizationSeq() == null) {
            return;
        }
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList != null) {
            for (Fragment frag : fragList) {
                if (frag instanceof ResumeListenerLoginSuccess) {
                    ((ResumeListenerLoginSuccess) frag).onLoginSuccess();
                }
            }
        }
        DebugLog.error(TAG, "LoginSuccess map = " + SynopsisActivity.sharedParams);
        ActivityStackManager.getInstance().openActivityPage(mContext);
        if (VdoorManager.hasAppOpenTypeTwo()) {
            VoiceWaveController.fetchVoiceKey(MainActivity.this, false);
        }
    }

    public interface FragmentRefreshListener {

        void refresh();
    }

    public void onEventMainThread(ModelHolders.FlaggedValue tabEvent) {
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList != null) {
            for (Fragment frag : fragList) {
                if (frag instanceof TabSelectionListener) {
                    ((TabSelectionListener) frag).onFollowChanged(tabEvent.value, tabEvent.active);
                }
            }
        }
    }

    public void setPersonalBadge(boolean badge, int count) {
        if (count <= 0) {
            tvPersonalHint.setText("");
        } else {
            if (count > 0 && count < 99)
                tvPersonalHint.setText(String.valueOf(count));
            else
                tvPersonalHint.setText("99+");
        }
        if (badge) {
            rlPersonalHint.setVisibility(View.VISIBLE);
        } else {
            rlPersonalHint.setVisibility(View.INVISIBLE);
        }
    }

    private void setEnjoyLifeBadge(boolean badge, int count) {
        if (count <= 0) {
            tvEnjoyLifeHint.setText("");
        } else {
            if (count > 0 && count < 99)
                tvEnjoyLifeHint.setText(String.valueOf(count));
            else
                tvEnjoyLifeHint.setText("99+");
        }
        if (badge) {
            rlEnjoyLifeHint.setVisibility(View.VISIBLE);
        } else {
            rlEnjoyLifeHint.setVisibility(View.INVISIBLE);
        }
    }

    public void setMessageBadge(boolean badge, int count) {
        if (count <= 0) {
            tvMessageHint.setText("");
        } else {
            if (count > 0 && count < 99)
                tvMessageHint.setText(String.valueOf(count));
            else
                tvMessageHint.setText("99+");
        }
        if (badge) {
            rlMessageHint.setVisibility(View.VISIBLE);
        } else {
            rlMessageHint.setVisibility(View.INVISIBLE);
        }
    }

    private void showContactSaveDialog(String name, String phone, String backupPhone) {
        if (PreferenceUtil.getBoolean(this, "sp_had_check_contact_permission", false)
                && PreferenceUtil.getBoolean(this, "had_add_contact", false)) {
            return;
        }
        DialogMaker.showTwoButtonDialog(this, "“示例社区通”电话号码存储",
                "是否存储示例社区通电话号码到手机通讯录",
                "好", new ContactsPermissionDialogListener(this, name, phone, backupPhone), "不允许",
                new DenyContactClickListener(this));
    }

    private void setItemSelect2(int select, boolean isTrack) {
        DebugLog.verbose(TAG, "--setItemSelect()-- select" + select);
        switch (select) {
            case TAB_ENJOY_LIFE:
                if (isTrack) {
                    BaiduStatManager.getInstance().onEventTriggered("2.0-click93", "“生活”按钮点击次数");
                }
                viewPager.setCurrentItem(selectEnjoyLifeTab(), false);
                break;
            case TAB_MESSAGE:
                BaiduStatManager.getInstance().onEventTriggered("2.0-click57", "【活动报名】邀请好友按键点击数");
                BaiduStatManager.getInstance().onEventTriggered("2.0-click89", "“商城”按钮点击次数");
                viewPager.setCurrentItem(selectMessageTab(), false);
                break;
            case TAB_DOORGUARD:
                BaiduStatManager.getInstance().onEventTriggered("2.0-click56", "【活动报名】邀请好友按键点击数");
                viewPager.setCurrentItem(selectDoorguardTab(), false);

                break;
            case TAB_HOME_PAGE:
                BaiduStatManager.getInstance().onEventTriggered("LifeInterface", "生活界面点击");
                BaiduStatManager.getInstance().onEventTriggered("2.0-click23", "【活动报名】邀请好友按键点击数");
                BaiduStatManager.getInstance().onEventTriggered("2.0-click92", "“资讯”按钮点击次数");
                viewPager.setCurrentItem(selectHomePageTab(), false);
                break;
            case TAB_PERSONAL:

                BaiduStatManager.getInstance().onEventTriggered("PersonalCenterInterface", "个人中心界面点击");
                BaiduStatManager.getInstance().onEventTriggered("2.0-click58", "“我的”按钮点击次数");
                viewPager.setCurrentItem(selectPersonalTab(), false);
                if (LoginSession.isGuestUser()) {
                    currentTab = TAB_ENJOY_LIFE;
                    setItemSelect2(currentTab, false);
                }
                break;
            default:
                break;
        }
        setupStatusBar();
        if (h5GiftResp == null) {
            flIndexH5Gift.setVisibility(View.GONE);
        } else {
            showGiftEntrance();
        }
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {
        FragmentManager mFragmentManager;
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        @Override
        public Fragment getItem(int position) {
            LazyFragment fragment = null;
            switch (position) {

                case TAB_ENJOY_LIFE:
                    HomePageHFragment_ homePageHFragment_ = new HomePageHFragment_();
                    homePageHFragment_.setSkipAdPlay(true);
                    fragment = homePageHFragment_;
                    break;
                case TAB_HOME_PAGE:
                    if (null == cashFragment) {
                        cashFragment = new CashFragment_();
                    }
                    fragment = cashFragment;
                    break;
                case TAB_DOORGUARD:
                    DoorGuardFragment_ doorGuardFragment = new DoorGuardFragment_();
                    fragment = doorGuardFragment;
                    ScreenTTAdView.getInstance(mContext).loadAd(LoginSession.selectedAreaName);
                    BaiduInterstitialAd.getInstance(MainActivity.this).loadAd();
                    TencentInterstitialAd.getInstance(MainActivity.this).loadAd();
                    com.ralmenix.smartcommunity.widget.dydroid.InterstitialAdManager.getInstance(MainActivity.this);
                    com.ralmenix.smartcommunity.widget.interstitial.InterstitialAdLoader.getInstance(MainActivity.this);
                    break;
                case TAB_MESSAGE:
                    NfysMallFragment mallFragments = new NfysMallFragment();
                    fragment = mallFragments;
                    mallFragment = mallFragments;
                    break;
                case TAB_PERSONAL:
                    MyPersonalCenterFragment_ myPersonalCenterFragment = new MyPersonalCenterFragment_();
                    fragment = myPersonalCenterFragment;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return fragment;

        }

        @Deprecated
        @Override
        public int getCount() {
            return 5;
        }

    }
    public void onEventMainThread(ModelHolders.MutablePair event) {
    }
    public void onEventMainThread(ModelHolders.TabReloadEvent event) {
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList != null) {
            for (Fragment frag : fragList) {
                if (frag instanceof TabReloadListener) {
                    currentTab = TAB_HOME_PAGE;
                    setItemSelect2(currentTab, false);
                    ((TabReloadListener) frag).selectSpecialTab();
                    break;
                }
            }
        }
    }
    public void onEventMainThread(ModelHolders.BackHomeEvent event) {
        DebugLog.verbose(TAG, "--onEventMainThread-- 返回首页");
        currentTab = Integer.parseInt(event.name);
        setItemSelect2(currentTab, false);
    }

    public void onEventMainThread(ModelHolders.DoorGuardTabEvent event) {
        currentTab = TAB_DOORGUARD;
        setItemSelect2(TAB_DOORGUARD, false);
    }



    public void onEventMainThread(ModelHolders.SyncEntry event) {
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList != null) {
            for (Fragment frag : fragList) {
                if (frag instanceof BindingChangeListener) {
                    ((BindingChangeListener) frag).onSyncEntry(event);
                }
            }
        }
    }
    public void onEventMainThread(ModelHolders.ReloadAdEvent event) {
        AppAdvsController.getInstance(mContext).loadStAdSource(1, this);
    }
    /**
     * 广告跳转webview
     */
    class AdPageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (stAdSources != null && stAdSources.size() > 0) {
                StAdSourceList.StAdSourceBean stAdSourceBean = stAdSources.get(0);
                if (stAdSourceBean != null) {
                    MerchantApp.getInstance().getUums()
                            .reportAppStAdCount(stAdSourceBean.getReqId(),
                                    4,
                                    VdoorManager.getSelectedOrgSerial());
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    public void loadStAds() {
        MerchantApp.getInstance().getUums().getAppStAd("002", VdoorManager.getSelectedOrgSerial(), 2).onSuccess(task -> {
            stAdSources.clear();
            StAdSourceList sourceList = task.getResult();
            if (sourceList.ok()) {
                stAdSources.addAll(sourceList.getSourceList());
                // webview 加载广告链接
                if (stAdSources != null && stAdSources.size() > 0) {
                    StAdSourceList.StAdSourceBean stAdSourceBean = stAdSources.get(0);
                    if (stAdSourceBean != null && stAdSourceBean.getHasUrl() == 1) {
                        adWebView.loadUrl(stAdSourceBean.getUrl());
                        MerchantApp.getInstance().getUums()
                                .reportAppStAdCount(stAdSourceBean.getReqId(),
                                        5,
                                        VdoorManager.getSelectedOrgSerial());
                    }
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
    public void loadH5Gift() {
        List<Task<?>> tasks = new ArrayList<>();
        tasks.add(uums.findH5Gift());
        Task.whenAll(tasks).onSuccess(task -> {
            Task<?> packageTask = tasks.get(0);
            InputValidator.checkTask(packageTask);
            h5GiftResp = (H5GiftResp) packageTask.getResult();
            showGiftEntrance();
            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new HideProgressCallback(this));
    }

    /**
     * 判断当前tab是否在礼包展示的tab里
     *
     * @param showPlaces 展示的tab数组
     * @return 判断结果
     */
    private boolean containsTabCode(String[] showPlaces) {

        boolean contains = false;
        switch (currentTab) {
            case TAB_ENJOY_LIFE:
                for (int index = 0; index < showPlaces.length; index++) {
                    if (showPlaces[index].equals("1")) {
                        contains = true;
                    }
                }

                break;
            case TAB_HOME_PAGE:
                for (int index = 0; index < showPlaces.length; index++) {
                    if (showPlaces[index].equals("2")) {
                        contains = true;
                    }
                }

                break;
            case TAB_DOORGUARD:
                for (int index = 0; index < showPlaces.length; index++) {
                    if (showPlaces[index].equals("3")) {
                        contains = true;
                    }
                }
                break;
            case TAB_MESSAGE:
                for (int index = 0; index < showPlaces.length; index++) {
                    if (showPlaces[index].equals("5")) {
                        contains = true;
                    }
                }
                break;
            case TAB_PERSONAL:
                for (int index = 0; index < showPlaces.length; index++) {
                    if (showPlaces[index].equals("4")) {
                        contains = true;
                    }
                }
                break;
        }
        return contains;

    }

    private void showGiftEntrance() {
        if (h5GiftResp.isSuccess() && "1".equals(h5GiftResp.existGifgBag)) {
            if (TextUtils.isEmpty(h5GiftResp.showPlace)) {
                return;
            }
            String[] showPlaces = h5GiftResp.showPlace.split(",");
            if (containsTabCode(showPlaces)) {
                boolean show = PreferenceUtil.getBoolean(this, "sp_show_gift", false);
                if (show) {
                    ivIndexH5Gift.setOnClickListener(view -> {
                        String ent;
                        if (h5GiftResp.entranceUrl.indexOf("?") != -1) {
                            ent = "%s&giftbagId=%s&isbindingHouse=%s";
                        } else {
                            ent = "%s?giftbagId=%s&isbindingHouse=%s";
                        }
                        ent = String.format(ent, h5GiftResp.entranceUrl, h5GiftResp.giftBagId, VdoorManager.hasRoomList() ? "1" : "0");
                        String url = ent;
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        if (LinkChecker.isInvalidUrl(url)) {
                            return;
                        }
                        if (MiniProgramLauncher.isNfysUrl(url)) {
                            MiniProgramLauncher.openMiniProgram(this, url);
                        } else if (LinkChecker.isX5Url(url)) {
                            NfX5WebviewActivity.start(this, LinkChecker.convertUrl(url, true),
                                    1, null);
                        } else if (LinkChecker.isGameUrl(url)) {
                            Intent intent = new Intent(mContext, GameActivity.class);
                            intent.putExtra("url", LinkChecker.convertUrl(url));
                            startActivity(intent);
                        } else {
                            WebActivity2.skipToWebActivity2(this, "", url, 0, null, -1);
                        }
                    });

                    ivCloseGift.setOnClickListener(new GiftHintClickListener(this));
                    flIndexH5Gift.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(ivIndexH5Gift, h5GiftResp.entranceImage, R.drawable.pictures_no_big, this);
                }
            } else {
                flIndexH5Gift.setVisibility(View.GONE);
            }
        } else {
            flIndexH5Gift.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        DebugLog.debug(TAG, "onBackPressed()");
        // 返回键不退出应用，只退到后台
        if (viewPager != null && viewPager.getCurrentItem() == 3) {
            this.moveTaskToBack(true);
        } else {
            this.moveTaskToBack(true);
        }
    }
}
