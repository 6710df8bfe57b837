/*
 * Drives the door-access home tab: a grid of door groups under an inflated header that holds a
 * rotating ad banner, a status hint bar for network and door-service state, and a switch between
 * voice-wave and network door opening. onCreate registers with EventBus and gets the AudioManager;
 * onLazyLoad then runs once to build the header and adapter in afterView, attach the sort
 * controller, draw the door view and start sort and ad loading. onShown and onHidden add and
 * remove the listeners, ad scrolling and status hints, and events and broadcasts both route
 * through notifyReload2 into refreshDoorView. refreshDoorView makes exactly one of four header
 * layouts visible through showOnlyLayout. The opening method is kept per community as JSON in
 * preferences under "OPEN_METHODS".
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.AppAdvsController;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.DoorGroupSortController;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.controller.VoiceWaveController;
import com.ralmenix.smartcommunity.model.bean.CommunityOpenMethod;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.model.bean.LockBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.receiver.XMPPReceiver;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.adapter.DoorGridAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.AdsItemBinder;
import com.ralmenix.smartcommunity.ui.common.NetworkErrorActivity_;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.homepage.MessageGroupActivity_;
import com.ralmenix.smartcommunity.ui.homepage.OpenDoorGuideActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AnnounceInfoActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.SelectHouseActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.housemanage.CloudIntercomActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindRoomGuideActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.ui.widget.AutoViewPager;
import com.ralmenix.smartcommunity.ui.widget.GifView;
import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.AdsPosition;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.CycleAdvertisementPageIndicator;
import com.ralmenix.smartcommunity.ui.widget.dialog.OpenDoorDialog;
import com.ralmenix.smartcommunity.ui.widget.list.HeaderGridView;
import com.ralmenix.smartcommunity.util.BaiduAd.BaiduAdBannerView;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.NetworkUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.uums.FailContinuation;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.brick.BannerPagerAdapter;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;
import com.ralmenix.vdoor.client.HoriVdoorClient;
import com.ralmenix.voice.WaveProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 闸门 Fragment
 */
@EFragment(R.layout.fragment_door_guard_intercom)
public class DoorGuardFragment extends LazyFragment implements View.OnClickListener,
        MainActivity.UnreadCountListener, MainActivity.CommunitySelectedListener,
        FailContinuation.PlatformExceptionListener, XMPPReceiver.ConnectivityListener ,
        DoorGroupSortController.SortChangeListener{
    static final String TAG = "DoorGuardFragment";
    /** 声波开门 */
    private static final String VOICE_OPEN_LABEL = "声波开门";
    /** 联网开门 */
    private static final String NETWORK_OPEN_LABEL = "联网开门";
    /**
     * Banner height is screen width times this value, for example a 1080 px wide screen gives
     * (int) 607.5, or 607 px.
     */
    private final static float ASPECT_RATIO = 0.5625f;

    public static final String STATUS_SUCCESS = "success";
    public static final int ITEM_LIMIT = 6;

    String organizationSeq;
    long lastAdsLoadTime;
    /**
     * 1,800,000 ms is 30 minutes; isAdsCacheExpired treats banner data older than this as stale.
     */
    private final long AD_CACHE_DURATION_MS = 1800000L;
    String pendingHint;
    /**
     * Used both as the auto-hide delay of status hints and as the delay before MSG_RELOAD in
     * endRefreshWithDelay.
     */
    private final long HINT_DELAY_MS = 2000L;
    /**
     * What code for the delayed auto-hide message that showStatusHint sends to uiHandler, carrying
     * the hint text as its obj.
     */
    private final int MSG_SHOW_HINT = 1;
    /**
     * What code that endRefreshWithDelay sends to uiHandler once a pull-to-refresh has ended.
     */
    private final int MSG_RELOAD = 0;
    /**
     * Set to true on every notifyReload2 call, including calls that skip the redraw while isLocked
     * is true.
     */
    boolean hasPendingReload;
    /**
     * Makes onLazyLoad post DoorGuardCommandRunnable only once for each fragment instance.
     */
    private boolean hasScheduledRetry;
    boolean pendingReload;
    @ViewById(R.id.layout_empty_doorguard_view)
    RelativeLayout emptyLayout;
    @ViewById(R.id.gif_opendoor)
    GifView openDoorGif;
    /**
     * Not injected: afterView looks this up inside the inflated header, as it also does for
     * createButton.
     */
    TextView notificationText;
    Button createButton;
    /**
     * Set in onLazyLoad and cleared in onDestroy; onCommunitySelected reloads doors and ads only
     * while it is true.
     */
    boolean isInitialized;  // 是否首次初始化完成
    @ViewById
    TextView switchText;
    @ViewById(R.id.tv_commodity_name)
    TextView communityNameText;
    @ViewById(R.id.iv_scaner)
    ImageView scanImage;
    @ViewById
    LinearLayout doorListLayout;
    @ViewById(R.id.ads_tt_view)
    TTAdView ttAdView;
    @ViewById(R.id.ads_baidu_view)
    BaiduAdBannerView baiduAdView;
    @ViewById(R.id.ads_tencent_view)
    TencentBannerAdView tencentAdView;
    /**
     * Handed to RepairComplaintHelper.handleAdvClickAt with index 0 when the daily-recommendation
     * view is clicked.
     */
    List<SearchAdvertisesUnit.SearchAdvertisesBean> searchAdvertises = null;
    BannerPagerAdapter bannerAdapter; // 顶部广告
    // Stuff for layout
    @ViewById(R.id.dynamic_grid)
    HeaderGridView dynamicGrid;
    @ViewById(R.id.ll_rootcontainer)
    LinearLayout rootContainer;
    @ViewById(R.id.ll_slideadvcontainer)
    LinearLayout slideAdvContainer;
    @ViewById(R.id.ll_collapseAdv)
    LinearLayout collapseAdvLayout;    // 向下闭合区域
    /**
     * Taken from the header in afterView, so it stays null until the first lazy load;
     * startAdvScroll and stopAdvScroll check for that.
     */
    AutoViewPager adViewPager;        // 广告容器
    @ViewById(R.id.tv_num)
    TextView numberText;
    @ViewById(R.id.txt_count)
    TextView countText;
    CycleAdvertisementPageIndicator adIndicator;    // 广告指示器
    // Stuff for network diagnose
    @ViewById(R.id.ll_statue)
    LinearLayout statusLayout; // 用于在此隐藏/显示整个layout
    @ViewById(R.id.pb_statue)
    ProgressBar statusProgress;
    @ViewById(R.id.iv_statue)
    ImageView statusIcon;
    @ViewById(R.id.tv_statue)
    TextView statusText;
    @ViewById(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    /**
     * The same code goes to UUMS.getNewContinuation for the ad request and is matched against
     * ActionException events, so only failures tagged with it show the load-failed hint.
     */
    private int failActionCode = 0;
    private Unread unreadMessage = null;
    /**
     * Set by showThirdAd; showOnlyLayout brings the bottom ad container back for the order-tips
     * layout only while this is true.
     */
    boolean showSlideAdv = false;
    int statusCode = 0;
    private ScaleAnimation statusAnimation;
    float headerScale = 0;
    /**
     * Set when a pull-to-refresh starts and cleared by the config-reload broadcast or by a
     * service-status event that finds the client online, which then ends the refresh.
     */
    boolean needsReload = false;
    private TextView tipsText;
    private RelativeLayout terminatedValidLayout;
    LinearLayout createLayout;
    LinearLayout orderTipsLayout;
    /**
     * Result of adjustSlideAdvHeight, which is also applied to the bottom ad container's layout
     * height.
     */
    private int slideAdvHeight= 0;

    /**
     * Replaced on every refreshDoorView call by the sort controller's output; afterView starts it
     * as an empty list shared with the adapter.
     */
    List<DoorGroupBean> doorGroups = null;
    /** 广告缓存版本 */
    private final String adCacheVersion = "11";
    private static final String B_CODE = "009";
    /**
     * Inflated in afterView and added as the grid's only header, so the banner, tips and the four
     * switchable layouts scroll with the grid.
     */
    private View headerView = null;
    boolean adsLoaded = false;   // 广告数据是否已完成加载
    private ConfigReloadReceiver configReceiver = null;
    AudioManager audioManager;
    /**
     * Media-stream volume read by openByVoice just before it raises the volume.
     */
    int originalVolume;
    private int maxVolume;
    VoiceWaveController waveController;


    /**
     * Read from the MerchantApp singleton when the fragment object is constructed.
     */
    UUMS uumsClient = MerchantApp.getInstance().getUums();
    /**
     * Set when an ad download starts; onRefresh skips another download while it is true.
     */
    boolean isAdsDownloading = false;
    // 当前页面是否处于显示状态
    private boolean isResumed = false;
    /** 门禁排序控制器 */
    DoorGroupSortController doorGroupSortController = null;

    /**
     * The four mutually exclusive header layouts that showOnlyLayout toggles; built once in
     * afterView and cleared in onDestroy.
     */
    private Set<View> layoutsToToggle = null;

    /**
     * Finds the stored opening method for the current community, optionally overwrites it with
     * methodStr, saves the whole list back and returns true only when the result is the network
     * label. For example, stored [{areaSerial A, 联网开门}] with current area A and an empty methodStr
     * returns true. With nothing stored, a one-entry voice list is saved and false is returned. An
     * empty methodStr therefore means read-only, apart from the save.
     */
    private boolean resolveOpenMethod(String methodStr) {
        DebugLog.error(TAG, "methodStr : " + methodStr);
        QueryBindAddress.QueryBindAddressInfoListUnit currentCommunity = LoginSession.currentAddress;
        // Without a current address the serial is the empty string, so only entries saved with an
        // empty serial match.
        String currentAreaSerial = (currentCommunity == null ? "" : currentCommunity.getAreaSerial());

        List<CommunityOpenMethod.OpenMethod> openMethods = null;
        // Default returned for a community with no entry and for JSON that fails to parse or holds
        // an empty list.
        String resolvedMethod = VOICE_OPEN_LABEL;

        // 获取所有社区的开门方式并解析
        String methodStr2 = PreferenceUtil.getString(mContext, "OPEN_METHODS", "");
        CommunityOpenMethod methods = null;
        if (TextUtils.isEmpty(methodStr2)) {
            CommunityOpenMethod.OpenMethod openMethod = new CommunityOpenMethod.OpenMethod();
            openMethod.setCurrentAreaSerial(currentAreaSerial);
            openMethod.setOpenMethod(VOICE_OPEN_LABEL);
            openMethod.setAreaName(LoginSession.currentAddress.getAreaName());
            openMethods = new ArrayList<CommunityOpenMethod.OpenMethod>();
            openMethods.add(openMethod);
        } else {
            methods = (CommunityOpenMethod) GsonUtil.fromJson(methodStr2, CommunityOpenMethod.class);
            if (methods != null) {
                openMethods = methods.getOpenMethods();
                if (openMethods != null && openMethods.size() > 0) {
                    boolean isNewCommunity = true;  // 是否首次进该小区
                    for (CommunityOpenMethod.OpenMethod openMethod : openMethods) {
                        // Matches on area serial and stops at the first match, so any later
                        // duplicates for the same serial are never read.
                        if (!currentAreaSerial.equals(openMethod.getCurrentAreaSerial()))
                            continue;
                        isNewCommunity = false;
                        if (!TextUtils.isEmpty(methodStr)) {
                            openMethod.setOpenMethod(methodStr);
                        }
                        resolvedMethod = openMethod.getOpenMethod();
                        break;
                    }
                    // A community seen for the first time is appended with the default voice
                    // label, because resolvedMethod is still unchanged at this point.
                    if (isNewCommunity) {
                        CommunityOpenMethod.OpenMethod openMethod = new CommunityOpenMethod.OpenMethod();
                        openMethod.setCurrentAreaSerial(currentAreaSerial);
                        openMethod.setOpenMethod(resolvedMethod);
                        openMethod.setAreaName(LoginSession.currentAddress.getAreaName());
                        openMethods.add(openMethod);
                    }
                }
            }
        }
        // The list is written back on every call, read-only ones included, so communities appended
        // above are kept for next time.
        CommunityOpenMethod methods2 = new CommunityOpenMethod();
        methods2.setOpenMethods(openMethods);
        String methodStr3 = GsonUtil.toJson(methods2);
        PreferenceUtil.putString(mContext, "OPEN_METHODS", methodStr3);
        return NETWORK_OPEN_LABEL.equals(resolvedMethod);
    }

    private boolean isVoiceOpenEnabled() {
        return true;
    }


    private void showHint(int type, String hintStr) {
    }

    /**
     * 底部的第三方广告：2 穿山甲，3 百青藤，4 广点通，只显示对应的广告位
     */
    final void showThirdAd(int type, String slot) {
        // Any type shows the container; types other than 2, 3 and 4 leave all three ad views
        // hidden inside it. For example, type 3 shows the Baidu view with slot as its ad id.
        showSlideAdv = true;
        ttAdView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        baiduAdView.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        tencentAdView.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        if (type == 3) {
            baiduAdView.setAdId(slot);
        }
        slideAdvContainer.setVisibility(View.VISIBLE);
    }

    private void updateRefreshState() {
        // checkNetworkConnected also shows or hides the no-network hint as a side effect.
        if (!checkNetworkConnected()) {
            refreshLayout.disableRefresh();
        } else {
            refreshLayout.enableRefresh();
        }
    }

    private void fetchAdvertises() {

        // The success callback runs on the UI thread, while the two continueWith stages run
        // whether the request succeeded or failed, first the UUMS failure handler tagged with
        // failActionCode and then the refresh continuation.
        uumsClient.getAppPalyList(B_CODE, LoginSession.getCurrentOrganizationSeq())
                .onSuccess(new DoorGuardDataCallback(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.getNewContinuation(failActionCode))
                .continueWith(new DoorGuardRefreshContinuation(this));
    }

    /**
     * 声波开门：先将媒体音量设为最大音量的 80%
     */
    private void openByVoice() {

        // A second tap within 3000 ms is ignored, which also avoids reading the volume again after
        // it was raised.
        if (DateUtil.isFastClick(3000L)) {   // 防误触
            return;
        }
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Sets 80% of the maximum, truncated: a maximum of 15 gives 12, and a maximum of 7 gives
        // 5.6, which becomes 5.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * .8), 0);
        // 声波开门
        DebugLog.error(TAG, "--- 声波开门 ---");
        AppAdvsController.getInstance(mContext).showAdForSlot(18, R.layout.dialog_voicewave_open, 0);

        if (null == waveController)
            waveController = new VoiceWaveController();

        // 执行声波开门
        ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new DoorGuardThreadFactory(this));
        executor.execute(new DoorGuardUpdateTask(this));
        executor.shutdown();

    }


    /**
     * 刷新门禁列表及开门方式的显示
     */
    final void refreshDoorView() {
        // Signed-out users and areas missing from the VdoorManager list get the create layout, an
        // emptied grid and a hidden switch.
        if (LoginSession.isLoggedIn() && VdoorManager.isAreaSerialInList()) {
            boolean isUserSonic;
            // When the community does not allow app opening, the switch is hidden and grid mode is
            // forced without reading or saving the stored method.
            if (!VdoorManager.isSelectedCommunityAppOpen()) {
                switchText.setVisibility(View.GONE);
                isUserSonic = false;
            } else {
                switchText.setVisibility(View.VISIBLE);
                isUserSonic = resolveOpenMethod("");
            }

            DebugLog.debug(TAG, "userSonic=" + isUserSonic);

            // The sort controller must be set before this runs, which is why onLazyLoad creates it
            // before its first refreshDoorView call.
            doorGroups = doorGroupSortController.loadSortedGroups(doorGroups);
            DebugLog.debug(TAG, "data size=" + doorGroups.size());
            boolean isDataAvailable = (doorGroups != null && doorGroups.size() > 0); // 是否有可用的数据
            // A stored network method empties the grid and shows doorListLayout; otherwise the
            // grid gets the sorted groups and the order tips appear. In both modes the switch text
            // equals the stored method, and onClick flips the method to the opposite of that text.
            if (isUserSonic) {
                switchText.setText(NETWORK_OPEN_LABEL);

                if (doorGroupAdapter != null) {
                    doorGroupAdapter.setItems(new ArrayList<DoorGroupBean>());
                    doorGroupAdapter.notifyDataSetChanged();
                }

                if (isDataAvailable) {
                    boolean shouldShowGuide = PreferenceUtil.getBoolean(mContext, "shouldShowWaveOpenGuide", true);
                    DebugLog.error(TAG, "shouldShowWaveOpenGuide : " + shouldShowGuide + ", OpenDoorGuideActivity.currentInstance == null : " + (OpenDoorGuideActivity.currentInstance == null));
                    // 仅在当前页面显示时弹出开门引导
                    if (isResumed && shouldShowGuide && OpenDoorGuideActivity.currentInstance == null) {
                        OpenDoorGuideActivity.start(mContext, 2);
                        PreferenceUtil.putBoolean(mContext, "shouldShowWaveOpenGuide", false);
                    }
                    showOnlyLayout(doorListLayout);
                } else {
                    showOnlyLayout(emptyLayout);
                }
            } else {
                if (doorGroupAdapter != null) {
                    if (doorGroups == null) {
                        doorGroupAdapter.setItems(new ArrayList<DoorGroupBean>());
                    } else {
                        doorGroupAdapter.setItems(doorGroups);
                    }
                    doorGroupAdapter.notifyDataSetChanged();
                }
                switchText.setText(VOICE_OPEN_LABEL);
                if (isDataAvailable) {
                    showOnlyLayout(orderTipsLayout);
                    showHint(statusCode, pendingHint);
                } else {
                    showOnlyLayout(emptyLayout);
                }
            }
        } else {
            if (doorGroupAdapter != null) {
                doorGroupAdapter.setItems(new ArrayList<DoorGroupBean>());
                doorGroupAdapter.notifyDataSetChanged();
            }
            switchText.setVisibility(View.GONE);
            showOnlyLayout(createLayout);
        }
    }


    final void hideSlideAdv() {
        if (slideAdvContainer.getVisibility() == View.VISIBLE) {
            // Slides the container down by 150 dp, converted with the display density, over 500
            // ms; the listener handles the end of the animation.
            slideAdvContainer.animate()
                    .translationY(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 150, getActivity().getResources()
                                    .getDisplayMetrics()))
                    .setDuration(500).setListener(
                    new DoorGuardAnimatorListener(this)).start();
        }
    }

    private void downloadAdvs2() {
        // Without a selected community no request is made and isAdsDownloading stays as it was.
        if (!VdoorManager.hasSelectedCommunity()) {
            return;
        }
        DebugLog.verbose(TAG, "--downloadAdvs()--");
        isAdsDownloading = true;
        fetchAdvertises();
        // 重新加载好礼送
        MainActivity mainActivity = MainActivity.instance;
        if(null != mainActivity){
            mainActivity.loadH5Gift();
        }
    }


    private boolean isAdsCacheExpired(String currentOrganizationSeq) {
        boolean result = false;
        // Stale when nothing was loaded yet or the last load is more than 30 minutes old, for
        // example 1,900,000 ms > 1,800,000 ms. Otherwise stale only when both sequences are
        // non-null and differ.
        if (!adsLoaded
                || (adsLoaded && System.currentTimeMillis() - lastAdsLoadTime > AD_CACHE_DURATION_MS)) {
            result = true;
        } else if (currentOrganizationSeq != null) {
            if (organizationSeq != null && !currentOrganizationSeq.equals(organizationSeq)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 加载已下载的本地广告
     */
    private void loadAdvCache() {
        DebugLog.verbose(TAG, "--loadAdvCache--");
        // Missing key gives null and skips parsing; parse errors are caught and printed, so this
        // method never throws on bad JSON.
        String cacheJson = PreferenceUtil.getString(mContext, "doorguid_adv_cache" + adCacheVersion, null);
        if (cacheJson != null) {
            try {
                DebugLog.verbose(TAG, "加载缓存顶部广告数据");
                SourceList sources = (SourceList) GsonUtil.fromJson(cacheJson, SourceList.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean checkNetworkConnected() {
        // A network type of 0 is treated as no connection; the hint then shows its icon and is not
        // auto-hidden.
        if (NetworkUtil.getNetworkType(mContext) == 0) {
            DebugLog.verbose(TAG, "NetWork Bread！");
            showStatusHint(View.VISIBLE, "当前网络不可用，请检查您的网络设置", true, false, false);
            return false;
        } else {
            DebugLog.verbose(TAG, "NetWork Connected！");

            // The connected branch hides whatever status hint was showing, including a connecting
            // hint set earlier.
            showStatusHint(View.GONE, null, false, false, false);

            return true;
        }
    }

    // 是否需要显示终止有效期
    private boolean showTerminatedTips(String currentOrganizationSeq) {
        boolean needsShow = false;
        // When the household is not bound, the tips text shows the property phone if one is known,
        // the empty layout is hidden, and the shared group list is cleared and given to the
        // adapter; the method returns whether this branch ran.
        if (RepairComplaintHelper.isHouseholdNotBound(currentOrganizationSeq)) {
            if (TextUtils.isEmpty(LoginSession.currentAddress.getAreaPhone())) {
                tipsText.setText("请与物业联系");
            } else {
                tipsText.setText("请与物业联系(" + LoginSession.currentAddress.getAreaPhone() + ")");
            }
            needsShow = true;

            emptyLayout.setVisibility(View.GONE);
            doorGroups.clear();
            doorGroupAdapter.setItems(doorGroups);
        } else {
            terminatedValidLayout.setVisibility(View.GONE);
        }
        return needsShow;
    }

    private void initHintAnimation() {
        // Grows from zero to full size around the view's centre in 200 ms, decelerating;
        // showStatusHint replays it on every call.
        statusAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        statusAnimation.setInterpolator(interpolator);
        statusAnimation.setDuration(200);
    }

    /**
     * 初始化广告组件
     */
    protected void initAdvs() {
        DebugLog.debug(TAG, "--initAdvs--");

        // Needs adViewPager from afterView, so it must run after afterView, as onLazyLoad does.
        bannerAdapter = new BannerPagerAdapter(mContext, true);

        AdsItemBinder afterItemBinder = new AdsItemBinder(AdsPosition.DOOR_GUARD_BANNER, getActivity());
        bannerAdapter.getBinderRegistry().register(afterItemBinder);

        // The ad binder is registered for the door-guard banner position, and its callback is set
        // before the adapter is attached to the pager.
        adViewPager.setPageCount(1);
        DoorGuardAdapterListener callback = new DoorGuardAdapterListener(this);
        afterItemBinder.setCallback(callback);

        adViewPager.setAdapter(bannerAdapter);
        // add listener
        adViewPager.addOnPageChangeListener(new DoorGuardPageChangeListener(this));
    }

    /**
     * 显示可用的广告
     *
     * @param list    广告数据
     * @param isCache 是否为缓存数据
     */
    void showAdvSources(List<SourceList.SourceBean> list, boolean isCache) {
        // A null list is shown as empty, which hides the banner.
        if (list == null)
            list = new ArrayList<>();

        // Cache data is marked on each bean so the binder can tell it apart from freshly fetched
        // entries.
        if(isCache){
            if(list.size() > 0){
                for(SourceList.SourceBean sourceBean : list){
                    sourceBean.isCache = true;
                }
            }
        }
        // The list is copied into cachedSources so onShown can reapply it without a new request
        // while the cache is still fresh.
        cachedSources.clear();
        cachedSources.addAll(list);
        bannerAdapter.getDataStore().replaceAll(cachedSources);

        // An empty list hides the pager and refreshes the indicator, and returns before headerView
        // is made visible.
        if (bannerAdapter.getDataCount() <= 0) {
            setAdsVisibility(View.GONE);
            adIndicator.reflash();
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        // 显示广告
        setAdsVisibility(View.VISIBLE);
        adIndicator.setViewPager(adViewPager);
        adViewPager.setCurrentItem(0);
    }

    /**
     * Last list passed to showAdvSources, kept across hide and show cycles.
     */
    private List<SourceList.SourceBean> cachedSources = new ArrayList<>();

    private void setAdsVisibility(int visibility) {
        // A no-op until initAdvs has created the adapter.
        if (bannerAdapter == null) return;
        adViewPager.setVisibility(visibility);
    }

    private void startAdvScroll() {
        if (adViewPager != null) {
            DebugLog.debug(TAG, "开始广告滚动");
            adViewPager.startAutoScroll();
        }
    }

    private void stopAdvScroll() {
        if (adViewPager != null) {
            DebugLog.debug(TAG, "停止广告滚动");
            adViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onUnreadCountChanged(int index, int total) {
    }

    /**
     * 首次初始化
     */
    @Override
    public void onLazyLoad() {
        // Order matters: afterView creates the adapter, header and pager that every later step
        // uses, and the sort controller must exist before refreshDoorView.
        DebugLog.error(TAG, "-- onFirstInit --");
        afterView();
        doorGroupSortController = DoorGroupSortController.getInstance(mContext);
        doorGroupSortController.setListener(this);

        isInitialized = true;
        initHintAnimation();
        setupGridListeners();
        refreshDoorView();
        DebugLog.verbose(TAG,"已经登录，下载排序数据");
        doorGroupSortController.fetchDoorSort();
        initAdvs();
        loadAdvCache();

        // Falls back to the saved community name when no current address exists.
        communityNameText.setText(LoginSession.currentAddress == null ? PreferenceUtil.getString(getActivity(), "SELECTED_COMMUNITY_NAME", "") : LoginSession.currentAddress.getAreaName());
        if (!hasScheduledRetry) {
            // Runs the command runnable 1000 ms later on this thread's looper, at most once thanks
            // to hasScheduledRetry.
            new Handler().postDelayed(new DoorGuardCommandRunnable(this), 1000);
            hasScheduledRetry = true;
        }

    }
    /** 设置网格监听 */
    private void setupGridListeners() {
        // Each listener is a helper class given this fragment, so grid drag, long press, tap and
        // edit-mode callbacks all go back into it.
        dynamicGrid.setDynamicGridListener(new DoorGuardGridListener(this));
        dynamicGrid.setOnItemLongClickListener(new DoorGuardItemLongClickListener(this));
        dynamicGrid.setOnItemClickListener(new DoorGuardItemClickListener(this));
        dynamicGrid.setEditModeListener(new DoorGuardEditModeListener(this));
    }

    @Override
    public void onFirstHidden() {

    }

    @Override
    public void onHidden() {
        DebugLog.verbose(TAG, "-- onLazyPause() --");

        // Reverses onShown: stops scrolling, stops receiving connectivity and MainActivity
        // callbacks, and hides the status hint. The host activity must be a MainActivity or the
        // cast fails.
        isResumed = false;
        stopAdvScroll();
        XMPPReceiver.listeners.remove(this);
        showStatusHint(View.GONE, null, false, false, false);

        ((MainActivity) getActivity()).removeListener(this);
    }

    @Override
    public void onShown() {
        DebugLog.verbose(TAG, "-- onLazyResume() --");

        isResumed = true;
        startAdvScroll();
        XMPPReceiver.listeners.add(this);
        ((MainActivity) getActivity()).addListener(this);

        QueryBindAddress.QueryBindAddressInfoListUnit currentBindAddress = LoginSession.currentAddress;
        if (null != currentBindAddress) {
            String currentOrganizationSeq = currentBindAddress.getOrganizationSeq();
            DebugLog.error(TAG, "currentOrganizationSeq : " + currentOrganizationSeq + ", mOrganizationSeq : " + organizationSeq);
            // A fresh cache only rebinds cachedSources, which requires initAdvs to have run
            // already.
            if (isAdsCacheExpired(currentOrganizationSeq)) {
                DebugLog.verbose(TAG, "广告时间超时，重新加载广告");
                downloadAdvs2();
            } else {
                bannerAdapter.getDataStore().replaceAll(cachedSources);
                adIndicator.setViewPager(adViewPager);
                DebugLog.verbose(TAG, "不够半小时，无须下载广告");
            }
        }

        registerConfigReceiver();

        // 检答网络并启动刷新
        updateRefreshState();

        // Applied after updateRefreshState, so for guests or unlisted areas this overrides its
        // result and also hides the switch.
        if (!LoginSession.isGuestUser() && VdoorManager.isAreaSerialInList()) {
            refreshLayout.enableRefresh();
        } else {
            refreshLayout.disableRefresh();
            switchText.setVisibility(View.GONE);
        }

        if (checkNetworkConnected()) {
            // The connecting hint appears only for a signed-in user with rooms while the door
            // client is offline.
            if (LoginSession.isGuestUser() || HoriVdoorClient.isOnline() || !VdoorManager.hasRoomList()) {
                showStatusHint(View.GONE, null, false, false, false);
            } else {
                showStatusHint(View.VISIBLE, "正在连接门禁服务，请稍候", false, true, false);
            }
        }

        // Deal with listeners
        if (!openDoorGif.hasOnClickListeners()) {
            openDoorGif.setOnClickListener(this);
        }
    }

    // ------------------------------------------------

    public void afterView() {
        DebugLog.error(TAG, "-- afterView --");

        // The same list object is given to the adapter; refreshDoorView later hands the adapter
        // new lists through setItems.
        doorGroups = new ArrayList<DoorGroupBean>();
        doorGroupAdapter = new DoorGridAdapter(mContext, doorGroups, 3);
        refreshLayout.setOnRefreshListener(new RefreshListener());

        // Deal with layouts
        headerView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_advertisement, null, true);
        // 设置宽高比
        adViewPager = (AutoViewPager) headerView.findViewById(R.id.auto_pager);
        ViewGroup.LayoutParams lp = adViewPager.getLayoutParams();
        lp.height = (int) (UiUtils.getScreenWidth(mContext) * ASPECT_RATIO);
        adViewPager.setLayoutParams(lp);
        adViewPager.setOffscreenPageLimit(1);
        adViewPager.disableAutoStart();
        adIndicator = (CycleAdvertisementPageIndicator) headerView
                .findViewById(R.id.indicator);

        terminatedValidLayout = (RelativeLayout) headerView.findViewById(R.id.rl_terminated_valid);
        tipsText = (TextView) headerView.findViewById(R.id.txt_tips);
        notificationText = (TextView) headerView.findViewById(R.id.tv_notification);

        if (LoginSession.currentAddress != null && !TextUtils.isEmpty(LoginSession.currentAddress.getAreaPhone())) {
            tipsText.setText("请与物业联系(" + LoginSession.currentAddress.getAreaPhone() + ")");
        }

        createLayout = (LinearLayout) headerView
                .findViewById(R.id.ll_create);
        createButton = (Button) headerView.findViewById(R.id.btn_create);
        orderTipsLayout = (LinearLayout) headerView
                .findViewById(R.id.tv_orderTips);


        // Built only once, so the set keeps the first header's layouts even if afterView runs
        // again.
        if (layoutsToToggle == null) {
            layoutsToToggle = new HashSet<>();
            layoutsToToggle.add(createLayout);
            layoutsToToggle.add(doorListLayout);
            layoutsToToggle.add(emptyLayout);
            layoutsToToggle.add(orderTipsLayout);
        }

        // Checking the header count stops a second call from stacking another header on the grid.
        if (dynamicGrid.getHeaderViewCount() == 0) {
            dynamicGrid.addHeaderView(headerView);
            DebugLog.error(TAG, "addHeaderView(mHeaderView)");
        }

        dynamicGrid.setAdapter(doorGroupAdapter);
        dynamicGrid.setOnTouchListener(new HeaderTouchListener(this));

        notificationText.setOnClickListener(this);
        createButton.setOnClickListener(this);
        openDoorGif.setOnClickListener(this);
        switchText.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by unregister in onDestroy; the onEventMainThread handlers
        // below receive events on the main thread.
        EventBus.getDefault().register(this);
        WaveProcessor.getInstance().init();
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The receiver registered in onShown stays registered while the tab is hidden and is only
        // removed here.
        unregisterConfigReceiver();
        if (layoutsToToggle != null) {
            layoutsToToggle.clear();
        }
        isInitialized = false;

        // The controller is only created in onLazyLoad, so it may still be null if the fragment
        // was never lazily loaded.
        if (null != doorGroupSortController) {
            doorGroupSortController.resetSortState();
        }
    }

    // ------------------------------------------------

    public void onEventMainThread(ModelHolders.QuadTuple event) {
        // Each event handler ignores events while the tab is hidden; the door view is only redrawn
        // by the next event or callback after it is shown again.
        if (!isResumed)
            return;
        DebugLog.verbose(TAG, "--onEventMainThread--");
        event.getThird();
        event.getSecond();
        event.getFirst();

        notifyReload2();
    }

    public void onEventMainThread(ModelHolders.ReloadDoorEvent event) {
        if (!isResumed)
            return;
        notifyReload2();
    }

    public void onEventMainThread(ModelHolders.LoginSuccessEvent event) {
        if (!isResumed)
            return;
        DebugLog.verbose(TAG, "--onEventMainThread()-- 登录成功");
        notifyReload2();
    }

    @Override
    public void onPlatformException(int action, String errorCode) {

        // 加载本地缓存广告
        loadAdvCache();
    }

    @Override
    public void onConnectivityChanged() {
        DebugLog.verbose(TAG, "onNetChange()");

        updateRefreshState(); // 检答网络并启动刷新

        // Offline returns here, after updateRefreshState has already shown the no-network hint.
        if (NetworkUtil.getNetworkType(mContext) == 0) {
            return;
        }
        if (LoginSession.isGuestUser() || HoriVdoorClient.isOnline()) {
            showStatusHint(View.GONE, null, false, false, false);
        } else {
            showStatusHint(View.VISIBLE, "正在连接门禁服务，请稍候", false, true, false);
        }
    }

    /**
     * 计算幻灯片广告容器的高度
     *
     * @param withExtra true 时额外增加 35dp
     */
    private void adjustSlideAdvHeight(boolean withExtra) {
        // Height left for the bottom ads is the root height minus the header, the first grid item
        // and 6 dp, with 35 dp added when asked. For example, at density 3 with root 1600, header
        // 700 and item 300 this gives 1600-700-300-18 = 582, or 687 with the extra. measure(0,0)
        // measures with unspecified size, but the root uses its laid-out height.
        View firstItem = doorGroupAdapter.getView(0, null, dynamicGrid);
        firstItem.measure(0, 0);
        View firstItemView = firstItem;

        if (firstItemView != null) {
            firstItemView.measure(0, 0);
            int firstChildHeight = firstItemView.getMeasuredHeight();
            headerView.measure(0, 0);
            rootContainer.measure(0, 0);

            int advHeight = rootContainer.getHeight() - headerView.getMeasuredHeight() - firstChildHeight
                    - UiUtils.dpToPx(getContext(), 6.0f);
            if (withExtra) {
                advHeight += UiUtils.dpToPx(getContext(), 35.0f);
            }
            slideAdvHeight = advHeight;
            ViewGroup.LayoutParams lp = slideAdvContainer.getLayoutParams();
            lp.height = slideAdvHeight;
            slideAdvContainer.setLayoutParams(lp);
        }
    }


    // ------------------------------------------------
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rl_personal_center:
                DebugLog.verbose(TAG, "--消息管理--");
                Intent mqtIntent = new Intent(mContext, MessageGroupActivity_.class);
                mqtIntent.putExtra("group_type", 1);
                startActivity(mqtIntent);
                break;
            case R.id.ll_statue:
                // Only reachable while the hint is visible and not loading, because showStatusHint
                // removes the click listener otherwise.
                startActivity(new Intent(getActivity(), NetworkErrorActivity_.class));
                break;
            case R.id.btn_create:
                //先判断手机号码绑定房产
                boolean bindState = BindRoomGuideActivity.startBindRoomGuideActivity((BaseActivity) mContext, true);
                if (!bindState){

                    CloudIntercomActivity.launch(mContext);
                }
                break;
            case R.id.iv_recommended_daily:
                RepairComplaintHelper.handleAdvClickAt(TAG, mContext, searchAdvertises, 0, "&appBannerType=5");
                break;
            case R.id.gif_opendoor:
                BaiduStatManager.getInstance().onEventTriggered("2.0-click74", "【开门】声波一键开门点击次数");
                // Door-client login is started and the voice opening runs right after it, without
                // waiting for the login callback.
                HoriVdoorClient.login(new DoorGuardVolumeCallback(this));
                // 执行声波开门
                openByVoice();
                break;
            case R.id.switchText:
                String eventName = "" + switchText.getText();
                DebugLog.error(TAG, "eventName : " + eventName);
                if (eventName.equals(VOICE_OPEN_LABEL)) {
                    BaiduStatManager.getInstance().onEventTriggered("2.0-click73", "【开门】声波开门点击次数");
                } else if (eventName.equals(NETWORK_OPEN_LABEL)) {
                    BaiduStatManager.getInstance().onEventTriggered("2.0-click72", "【开门】联网开门点击次数");
                }
                // The switch text shows the current stored method, so the opposite method is saved
                // before redrawing.
                String methodStr = NETWORK_OPEN_LABEL.equals(switchText.getText().toString()) ? VOICE_OPEN_LABEL : NETWORK_OPEN_LABEL;
                resolveOpenMethod(methodStr);
                refreshDoorView();
                break;
            case R.id.tv_notification:
                DebugLog.verbose(TAG, "点击通知");
                // Nothing happens while no unread message is held.
                if (unreadMessage != null) {
                    int type = unreadMessage.getType();
                    DebugLog.verbose(TAG, "type == " + type);
                    String id = unreadMessage.getId();
                    Intent announceIntent = new Intent(mContext, AnnounceInfoActivity_.class);
                    announceIntent.putExtra("_id", id);
                    startActivity(announceIntent);
                }
                break;
            case R.id.tv_areaNameTitle:
                Intent selectHouseIntent = new Intent(getActivity(),
                        SelectHouseActivity_.class);
                selectHouseIntent.putExtra("switch", true);
                startActivity(selectHouseIntent);
                break;
            default:
                break;
        }
    }

    @Click({R.id.tv_commodity_name, R.id.iv_scaner, R.id.ll_collapseAdv})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_scaner) {
            BaiduStatManager.getInstance().onEventTriggered("click10", "【扫一扫】点击数");
            EventBus.getDefault().post(new ModelHolders.StartBindEvent());
        } else if (id == R.id.ll_collapseAdv) {
            hideSlideAdv();
        } else if (id == R.id.tv_commodity_name) {
            BaiduStatManager.getInstance().onEventTriggered("2.0-click34", "【活动报名】邀请好友按键点击数");
            startActivity(new Intent(getActivity(), SelectCommunityActivity_.class));
        }
    }

    public static DoorGuardFragment newInstance() {
        return new DoorGuardFragment();
    }


    /**
     * 刷新数据
     */
    public void notifyReload2() {
        DebugLog.verbose(TAG, " -- notifyReload() --");
        // While isLocked is true, the redraw is skipped but hasPendingReload is still set.
        if (!isLocked)
            refreshDoorView();
        hasPendingReload = true;
    }


    public void onEventMainThread(ModelHolders.ActionException event) {
        if (!isResumed)
            return;
        DebugLog.verbose(TAG, "-- onEventMainThread() --");
        int action = event.getAction();
        // Only failures tagged with failActionCode show the hint, which hides itself after
        // HINT_DELAY_MS.
        if (action == failActionCode) {
            showStatusHint(View.VISIBLE, "数据加载失败，请稍后再试", false, false, true);
        }
    }


    public void onEventMainThread(ModelHolders.EditableText event) {
        if (!isResumed)
            return;
        DebugLog.verbose(TAG, "--onEventMainThread-- SipStatusEvent");
        // When offline, checkNetworkConnected has already shown the no-network hint and the status
        // event is dropped.
        if (!checkNetworkConnected())
            return;

        if (LoginSession.isGuestUser() || HoriVdoorClient.isOnline()) {
            this.showStatusHint(View.GONE, null, false, false, false);
            // 如果当前内存中门禁数据为空，强制刷新一次
            if (doorGroups == null || doorGroups.isEmpty()) {
                notifyReload2();
            }
            // An online status also ends a pull-to-refresh that is still waiting for config data.
            if (needsReload) {
                needsReload = false;
                endRefreshWithDelay();
            }
        } else {
            this.showStatusHint(View.VISIBLE, "正在连接门禁服务，请稍候", false, true, false);
        }
    }


    /**
     * 显示指定的View，其它View均隐藏
     *
     * @param targetView 需显示的View
     */
    private void showOnlyLayout(@NonNull View targetView) {
        // Does nothing until afterView has built the set.
        if (layoutsToToggle == null)
            return;
        for (View layout : layoutsToToggle) {
            // Matches by view id, so the four layouts need distinct ids. The grid's params are
            // cast to RelativeLayout.LayoutParams, so the grid must sit in a RelativeLayout.
            if (layout.getId() == targetView.getId()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dynamicGrid.getLayoutParams();
                int id = targetView.getId();
                // With order tips the grid fills its parent and may show the bottom ads; any other
                // layout wraps the grid and hides them.
                if (id == R.id.tv_orderTips) {
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    if (showSlideAdv) {
                        slideAdvContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    slideAdvContainer.setVisibility(View.GONE);
                }
                dynamicGrid.setLayoutParams(params);
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示网络或SIP的状态提示
     *
     * @param statue 显示状态
     *               <ul>
     *               <li>0: VISIBLE</li>
     *               <li>8: GONE</li>
     *               </ul>
     * @param text   提示文字
     * @param shake  是否显示图标
     * @param load   是否正在加载
     * @param auto   是否自动隐藏
     */
    final synchronized void showStatusHint(int statue, String text, boolean shake, boolean load, boolean auto) {
        DebugLog.verbose(TAG, "-- displayNetworkAndSIPStatueHint -- " + statue + " " + text);

        // The visibility is applied before the animation, so even a hide call replays the scale-in
        // animation.
        statusLayout.setVisibility(statue);

        if (statusAnimation == null) {
            initHintAnimation();
        }
        // Display animation
        statusLayout.startAnimation(statusAnimation);
        // Display text
        statusText.setText(text);
        // Display icon
        if (shake) {
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            statusIcon.setVisibility(View.GONE);
        }
        if (load) {
            statusProgress.setVisibility(View.VISIBLE);
        } else {
            statusProgress.setVisibility(View.GONE);
        }

        // Deal with listener
        if (statue == View.VISIBLE && !load) {
            statusLayout.setOnClickListener(this);
        } else {
            statusLayout.setOnClickListener(null);
        }

        // Auto hide after a delay
        if (auto) {
            // Removing the pending message first restarts the timer, so a new auto hint gets a
            // full 2000 ms.
            uiHandler.removeMessages(MSG_SHOW_HINT);
            Message msg = new Message();
            msg.what = MSG_SHOW_HINT;
            msg.obj = text;
            uiHandler.sendMessageDelayed(msg, HINT_DELAY_MS);
        }
    }

    /**
     * Null until afterView; refreshDoorView checks for that, but showTerminatedTips and
     * adjustSlideAdvHeight use it directly.
     */
    DoorGridAdapter doorGroupAdapter;// 门禁列表 Adapter

    final void onDoorItemClick(AdapterView<?> parent, View view, int position, long id) {
        DoorGroupBean item = (DoorGroupBean) parent.getAdapter().getItem(position);
        if (item == null) {
            return;
        }

        // Type is trimmed first, so " 2 " also opens the dialog; types other than 1 and 2 do
        // nothing.
        if ("2".equals(item.getType().trim())) {
            OpenDoorDialog openDoorDialog = new OpenDoorDialog(mContext, item);
            openDoorDialog.show();
        } else if ("1".equals(item.getType().trim())) {
            // When both code and exit are blank, one open request is sent for each lock in the
            // group; otherwise a single request uses the group's own code and number.
            if ("".equals(item.getCode().trim()) && "".equals(item.getExit().trim())) {
                List<LockBean> lockBeans = item.getLockBeans();
                for (LockBean lockBean : lockBeans) {
                    VdoorManager.sendOpenLockRequest(mContext, lockBean.getCode(),
                            lockBean.getNumber());
                }
            } else {
                VdoorManager.sendOpenLockRequest(mContext, item.getCode(), item.getNumber());
            }
        }
    }

    @Override
    public void onSortUpdated() {
        refreshDoorView();
    }

    @Override
    public void onCommunitySelected() {
        // Reloading waits for the first lazy load, because the views and adapters are built there.
        communityNameText.setText(LoginSession.currentAddress ==null?"": LoginSession.currentAddress.getAreaName());
        if (isInitialized) {
            notifyReload2();
            downloadAdvs2();
        }
    }


    /**
     * Only notifyReload2 reads this flag, so while it is true event-driven redraws are skipped.
     */
    boolean isLocked = false;

    class RefreshListener implements PullToRefreshLayout.OnRefreshListener {
        /**
         * Handlers below get this listener object rather than the fragment, so they can reach the
         * fragment through this field.
         */
        final DoorGuardFragment fragment = DoorGuardFragment.this;

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            // Without a room list the refresh ends right away with a failure code of -1.
            if (!VdoorManager.hasRoomList()) {
                Toast.makeText(getActivity(), "数据异常，请尝试重新登录！", Toast.LENGTH_SHORT).show();
                refreshLayout.refreshFinish(-1);
                return;
            }

            if (!isAdsDownloading)
                downloadAdvs2();

            // An offline client is reconnected; otherwise a config reload is requested, and the
            // result arrives through ConfigReloadReceiver.
            if (!HoriVdoorClient.isOnline()) {
                connectVdoorClient();
            } else {
                VdoorManager.sendReloadConfigRequest(mContext);
            }
            needsReload = true;
            // After 15000 ms the retry handler runs, covering the case where no config result
            // arrives.
            new DoorGuardReloadRetryHandler(this).sendEmptyMessageDelayed(0, 15000L);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Load-more has no data source; its handler is posted with a 5000 ms delay.
            new PullRefreshMessageHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 5000L);
        }
    }

    private void connectVdoorClient() {
        String outerTalkbackSystemUrl = PreferenceUtil
                .getString(getActivity(), "outerTalkbackSystemUrl", "");
        String account = LoginSession.currentUser.getAccount();
        String password = LoginSession.currentUser.getPassword();
        // Checks run in order: account, then server address, then rooms; the first that fails
        // shows its toast and the client is not started.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getActivity(), "用户帐号为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(outerTalkbackSystemUrl)) {
            Toast.makeText(getActivity(), "视频门禁平台访问地址不完整", Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<MyRoom> roomList = LoginSession.myRooms;
            if (roomList != null && roomList.size() > 0) {
                new HoriVdoorClient.Builder()
                        .setServerUrl(outerTalkbackSystemUrl)
                        .setUserAccount(account)
                        .setUserPassword(password)
                        .build().startService2();
            } else {
                Toast.makeText(getActivity(), "视频门禁平台专用号码为空", Toast.LENGTH_SHORT).show();
            }
        }

    }

    // 刷新结束
    private void endRefreshWithDelay() {
        // Pull-to-refresh is disabled and marked successful, then MSG_RELOAD is sent after 2000
        // ms.
        refreshLayout.disableRefresh();
        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        uiHandler.sendEmptyMessageDelayed(MSG_RELOAD, HINT_DELAY_MS);
    }

    /**
     * Built when the fragment object is constructed, so its looper is the one of the constructing
     * thread.
     */
    Handler uiHandler = new DoorGuardHideHintHandler(this);


    // 门禁配置刷新结果广播
    class ConfigReloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.verbose(TAG, "--onReceive()-- action=com.ralmenix.smartcommunity.action.vdoor.reloadConfigRes");
            if (intent.getAction().equals("com.ralmenix.smartcommunity.action.vdoor.reloadConfigRes")) {
                needsReload = false;
                // A missing ret extra defaults to 0 and is handled as success; 1 reports no
                // network, 2 shows nothing, and any other value reports a timeout.
                int ret = intent.getIntExtra("ret", 0);
                DebugLog.verbose(TAG, "ret=" + ret);
                switch (ret) {
                    case 0:
                        notifyReload2();
                        showStatusHint(View.VISIBLE, "门禁数据更新成功", false, false, true);
                        break;
                    case 1:
                        showStatusHint(View.VISIBLE, "无法连接网络，请稍后再试…", false, false, true);
                        break;
                    case 2:
                        break;
                    default:
                        showStatusHint(View.VISIBLE, "门禁数据刷新超时", false, false, true);
                }
                // Every result, even ret 2, ends the refresh.
                endRefreshWithDelay();
            }
        }
    }

    private void registerConfigReceiver() {
        // The null check keeps repeated onShown calls from registering a second receiver.
        if (configReceiver != null) {
            return;
        }
        configReceiver = new ConfigReloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralmenix.smartcommunity.action.vdoor.reloadConfigRes");
        getActivity().registerReceiver(configReceiver, intentFilter);
    }

    private void unregisterConfigReceiver() {
        if (configReceiver != null) {
            try {
                getActivity().unregisterReceiver(configReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
