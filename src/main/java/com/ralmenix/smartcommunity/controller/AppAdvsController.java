/*
 * Chooses, shows and counts popup ads for the currently selected unit. Ad sources are fetched per
 * channel key (the selected org serial) into static lists. Each show call rotates through that
 * list with an index stored in preferences as a JSON map keyed by channel, then either hands off
 * to a third-party interstitial or inflates a dialog that a countdown timer closes. Open and jump
 * events go into a local statistics table, which is periodically merged, uploaded and cleared,
 * with the next upload time kept in preferences. One shared instance comes from getInstance, and
 * every show and dismiss path checks the static dialog field so dialogs do not stack.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.StatisticsDao;
import com.ralmenix.smartcommunity.model.bean.SourceAdvsBean;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.model.bean.StAdSourceList;
import com.ralmenix.smartcommunity.ui.cash.GameActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.mall.NfX5WebviewActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.mall.X5WebviewActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.UrlBuilder;
import com.ralmenix.smartcommunity.util.link.LinkChecker;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.MiniProgramLauncher;
import com.ralmenix.smartcommunity.util.alibc.AlibcPageOpener;
import com.ralmenix.smartcommunity.util.jdunion.JdUnionNavigator;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentInterstitialAd;
import com.ralmenix.smartcommunity.widget.baidu.BaiduInterstitialAd;
import com.ralmenix.smartcommunity.widget.dydroid.InterstitialAdManager;
import com.ralmenix.smartcommunity.widget.interstitial.InterstitialAdLoader;
import com.ralmenix.smartcommunity.widget.ttad.ScreenTTAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppAdvsController {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AppAdvsController instance;
    public static final String ADVS_ORDER_KEY = "advs_order";
    /**
     * Filled by loadSourceList and read by showAdForSlot and the rotation index code; null until
     * the first successful fetch.
     */
    public static List<SourceList.SourceBean> sourceBeans;
    /**
     * Filled by loadStAdSource, which only ever looks at element 0.
     */
    public static List<StAdSourceList.StAdSourceBean> stAdSourceBeans;
    /**
     * Assigned only when a dialog is shown with a type other than TYPE_POPUP_AD; showDoorOpenedTip
     * writes into it.
     */
    private TextView tipsView;
    private Context context;
    /**
     * Channel key to last shown index. computeNextAdIndex reloads it from preferences each time,
     * so Gson hands back stored numbers as Double.
     */
    Map orderMap;
    /**
     * Org serial the current source list was fetched for; isChannelChanged compares against it to
     * decide whether to refetch.
     */
    private String channelKey = "";
    private static final String LOG_TAG = "AppAdvsController";
    /**
     * Static, so any instance sees the open ad dialog; null means none is up, and every close path
     * resets it to null.
     */
    public static Dialog dialog = null;

    private CountDownTimer closeTimer;
    /**
     * Created on the thread that loads the class and used to post the rescheduling after a
     * successful upload.
     */
    private static Handler handler = new Handler();
    private static final String CHANNEL_CODE = "002";

    private StatisticsDao statisticsDao = null;
    private List<SourceAdvsBean.SourceAdv> advs;
    public static final int EVENT_TYPE_OPEN = 0;
    public static final int EVENT_TYPE_JUMP = 1;
    /**
     * Two hours: 2 * 60 * 60 * 1000 = 7,200,000 ms between uploads.
     */
    private final long reportIntervalMs = 2 * 60 * 60 * 1000;
    /**
     * 60,000 ms tick interval passed to AdRefreshTimer.
     */
    private final long retryIntervalMs = 60 * 1000;
    CountDownTimer reportTimer = null;
    public static final int TYPE_POPUP_AD = 17; // 弹窗广告
    public static final int TYPE_SPLASH_AD = 18;

    /**
     * The statistics DAO gets the application context, so it does not hold on to an activity,
     * while this.context keeps whatever the caller passed.
     */
    private AppAdvsController(Context context) {
        this.context = context;
        if (statisticsDao == null) {
            statisticsDao = new StatisticsDao(context.getApplicationContext());
        }
    }

    /**
     * The context of the first caller is kept for the life of the instance; later callers'
     * contexts are ignored until clearInstance drops it.
     */
    public static AppAdvsController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppAdvsController.class) {
                if (instance == null) {
                    instance = new AppAdvsController(context);
                }
            }
        }
        return instance;
    }

    private boolean isValidAdvId(String advId) {
        return VdoorManager.hasSelectedUnit() && !TextUtils.isEmpty(advId);
    }

    /**
     * With no cached sources, an empty dialog (no image, no click target) is shown. Otherwise the
     * next rotated source decides the path by its thirdAd value: a ready SDK ad is shown directly,
     * and a missing one is requested for next time. For sourceType 2 the fallback dialog shows
     * this source's image and records an open. For other source types the fallback dialog gets a
     * null bean and records nothing.
     */
    public void showAdForSlot(int adType, int layoutId, int screenAd) {
        if (isSourceListEmpty()) {
            showSourceAd(null, adType, layoutId);
        } else {
            // The rotation index is advanced and persisted before the bean is checked, so a null
            // entry still uses up its turn.
            SourceList.SourceBean sourceBean = sourceBeans.get(takeNextAdIndex());
            if (sourceBean != null) {
                // Keeps the shared slot name and its stored copy in step with the slot of the ad
                // about to be shown.
                if(!LoginSession.selectedAreaName.equals(sourceBean.getThirdAdSlot())) {
                    LoginSession.selectedAreaName = sourceBean.getThirdAdSlot();
                    PreferenceUtil.putString(MerchantApp.getInstance(), "screen_ad_slot", LoginSession.selectedAreaName);
                }
                // For thirdAd 5 and 7 the SDK load is started and only a success toast appears,
                // with no dialog and no open event.
                if (sourceBean.getSourceType() == 2) {
                    if(sourceBean.getThirdAd() == 2 && ScreenTTAdView.getInstance(MerchantApp.getInstance()).getAdView() != null) {
                        handleDoorOpened();
                    } else if(sourceBean.getThirdAd() == 2 && ScreenTTAdView.getInstance(MerchantApp.getInstance()).getAdView() == null) {
                        ScreenTTAdView.getInstance(MerchantApp.getInstance()).loadDefault();
                        showSourceAd(sourceBean, adType, layoutId);
                        recordAdEvent(sourceBean.adId, sourceBean.getSourceId(), EVENT_TYPE_OPEN);
                    } else if(sourceBean.getThirdAd() == 3 && BaiduInterstitialAd.getInstance(activity).showAd()) {
                        BaiduInterstitialAd.getInstance(activity).showAd();
                        Toast.makeText(MerchantApp.getInstance(), "开门成功", Toast.LENGTH_SHORT).show();
                    } else if(sourceBean.getThirdAd() == 3 && !BaiduInterstitialAd.getInstance(activity).showAd()) {
                        BaiduInterstitialAd.getInstance(activity).showAd();
                        showSourceAd(sourceBean, adType, layoutId);
                        recordAdEvent(sourceBean.adId, sourceBean.getSourceId(), EVENT_TYPE_OPEN);
                    } else if(sourceBean.getThirdAd() == 4 && TencentInterstitialAd.getInstance(activity).isAdReady()) {
                        TencentInterstitialAd.getInstance(activity).showAd();
                    } else if(sourceBean.getThirdAd() == 4 && !TencentInterstitialAd.getInstance(activity).isAdReady()) {
                        TencentInterstitialAd.getInstance(activity).loadAd();
                        showSourceAd(sourceBean, adType, layoutId);
                        recordAdEvent(sourceBean.adId, sourceBean.getSourceId(), EVENT_TYPE_OPEN);
                    } else if(sourceBean.getThirdAd() == 5) {
                        InterstitialAdManager.getInstance(activity).loadAd();
                        Toast.makeText(context, "开门成功 ", Toast.LENGTH_SHORT).show();
                    } else if(sourceBean.getThirdAd() == 7) {
                        InterstitialAdLoader.getInstance(activity).loadAd2();
                        Toast.makeText(context, "开门成功 ", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any thirdAd value not handled above falls back to the in-app dialog for
                        // this source and counts one open.
                        showSourceAd(sourceBean, adType, layoutId);
                        recordAdEvent(sourceBean.adId, sourceBean.getSourceId(), EVENT_TYPE_OPEN);
                    }
                } else {
                    // Same thirdAd dispatch as above, but here a missing SDK ad falls back to an
                    // empty dialog without counting an open.
                    if (sourceBean.getThirdAd() == 2) {
                        if (ScreenTTAdView.getInstance(MerchantApp.getInstance()).getAdView() != null) {
                            DebugLog.error(LOG_TAG, "播放穿山甲广告");
                            handleDoorOpened();
                        } else {
                            DebugLog.error(LOG_TAG, "穿山甲广告获取失败");
                            ScreenTTAdView.getInstance(MerchantApp.getInstance()).loadDefault();
                            showSourceAd(null, adType, layoutId);
                        }
                    } else if (sourceBean.getThirdAd() == 3) { // 百青藤
                        if (BaiduInterstitialAd.getInstance(activity).showAd()) {
                            DebugLog.error(LOG_TAG, "播放百青藤广告");
                            BaiduInterstitialAd.getInstance(activity).showAd();
                            Toast.makeText(MerchantApp.getInstance(), "开门成功", Toast.LENGTH_SHORT).show();
                        } else {
                            DebugLog.error(LOG_TAG, "百青藤广告获取失败");
                            BaiduInterstitialAd.getInstance(activity).showAd();
                            showSourceAd(null, adType, layoutId);
                        }
                    } else if (sourceBean.getThirdAd() == 4) { // 广点通
                        if (TencentInterstitialAd.getInstance(activity).isAdReady()) {
                            DebugLog.error(LOG_TAG, "播放广点通广告");
                            TencentInterstitialAd.getInstance(activity).showAd();
                        } else {
                            DebugLog.error(LOG_TAG, "广点通广告获取失败");
                            TencentInterstitialAd.getInstance(activity).loadAd();
                            showSourceAd(null, adType, layoutId);
                        }
                    } else if (sourceBean.getThirdAd() == 5) {
                        InterstitialAdManager.getInstance(activity).loadAd();
                        Toast.makeText(context, "开门成功 ", Toast.LENGTH_SHORT).show();
                    } else if (sourceBean.getThirdAd() == 7) {
                        InterstitialAdLoader.getInstance(activity).loadAd2();
                        Toast.makeText(context, "开门成功 ", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Only in-house ads (no handled thirdAd) are counted here; ads handed to
                        // an SDK are not recorded locally.
                        DebugLog.error(LOG_TAG, "播放官方广告");
                        showSourceAd(sourceBean, adType, layoutId);
                        recordAdEvent(sourceBean.adId, sourceBean.getSourceId(), EVENT_TYPE_OPEN);
                    }
                }

            }
        }
    }

    /**
     * True when the selected org serial differs from the key the cached list was fetched for.
     */
    private boolean isChannelChanged() {
        return !VdoorManager.getSelectedOrgSerial().equals(channelKey);
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Action 0 refetches whenever a unit is selected, action 2 refetches only when the channel
     * changed, and action 1 shows an ad from the cache. Fetches use showType 0, so they never
     * display anything. Other action values do nothing.
     */
    public void dispatchAdAction(int actionType, int screenAd) {
        switch (actionType) {
            case 0:
                if (VdoorManager.hasSelectedUnit()) {
                    loadSourceList(0);
                }
                break;
            case 2:
                boolean isChannelChanged = VdoorManager.hasSelectedUnit() && isChannelChanged();
                if (isChannelChanged) {
                    loadSourceList(0);
                }
                break;
            case 1:
                showAdForSlot(TYPE_POPUP_AD, R.layout.dialog_app_adv, screenAd);
                break;
        }
    }


    /**
     * Relies on orderMap having just been loaded by computeNextAdIndex; the whole map is rewritten
     * as JSON, so other channels' indexes are kept.
     */
    private void saveAdIndex(int index) {
        orderMap.put(channelKey, index);
        PreferenceUtil.putString(context.getApplicationContext(), ADVS_ORDER_KEY, GsonUtil.toJson(orderMap));
    }

    /**
     * Reads the last index for this channel and adds one, wrapping to 0 past the end. Example with
     * 3 sources: stored 2.0 gives 3, which is greater than 2, so 0; stored 0.0 gives 1; no entry
     * or no stored map gives 0.
     */
    private int computeNextAdIndex() {
        int size = sourceBeans.size();
        int index = 0;
        String mapJson = PreferenceUtil.getString(context.getApplicationContext(), ADVS_ORDER_KEY, "");
        if ("".equals(mapJson)) {
            orderMap = new HashMap(3);
        } else {
            orderMap = (Map) GsonUtil.fromJson(mapJson, Map.class);
            if (orderMap != null) {
                Double temp = (Double) orderMap.get(channelKey);
                if (temp != null) {
                    index = temp.intValue() + 1;
                }
            }
        }
        // The wrap also covers a list that shrank since the index was saved.
        if (index > size - 1) {
            index = 0;
        }
        DebugLog.error(LOG_TAG, "广告次序 ： " + index + ", 广告条数 ：" + size);
        return index;
    }

    /**
     * Compute and save must stay paired; saving is what makes the next call move on to the
     * following source.
     */
    private int takeNextAdIndex() {
        int adIndex = computeNextAdIndex();
        saveAdIndex(adIndex);
        return adIndex;
    }

    private boolean isSourceListEmpty() {
        return sourceBeans == null || sourceBeans.size() == 0;
    }

    /**
     * The next getInstance builds a fresh instance with the new context; the static lists and
     * dialog are not touched.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * On the first run the upload time is set to now plus two hours. A future time starts a timer
     * for the remaining gap: a time 30 minutes ahead gives a 1,800,000 ms timer. A past time
     * uploads at once and then waits a full interval.
     */
    public void scheduleReport() {
        long reportTime = PreferenceUtil.getLong(context, "report_adv_timeMillis", 0L);
        long now = System.currentTimeMillis();

        if (reportTime == 0) {
            reportTime = now + reportIntervalMs;
            PreferenceUtil.putLong(context, "report_adv_timeMillis", reportTime);
        }
        if (reportTime > now) {
            startReportTimer(reportTime - now);
        } else {
            reportAdvCounts();
            startReportTimer(reportIntervalMs);
        }
    }

    /**
     * The running timer is cancelled first, so at most one report timer is active.
     */
    void startReportTimer(long duration) {
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
        reportTimer = new AdRefreshTimer(this, duration, retryIntervalMs).start();
    }

    /**
     * Builds one entry per entity, source and day from the open and jump counts, and uploads only
     * when there is at least one. A successful upload is what moves the next report time forward.
     */
    public void reportAdvCounts() {
        Cursor cursor = statisticsDao.queryCountByType(EVENT_TYPE_OPEN);
        Cursor jumpCursor = statisticsDao.queryCountByType(EVENT_TYPE_JUMP);

        advs = mergeAdvCursors(cursor, jumpCursor);
        if (advs.size() > 0) {
            SourceAdvsBean sourceAdvsBean = new SourceAdvsBean();
            sourceAdvsBean.setSourceList(advs);
            logAdvList();
            uploadAdCount(sourceAdvsBean);
        }
    }

    /**
     * Skipped while the pass dialog is up. It shows the preloaded full-screen ad, toasts, starts
     * loading the next one, and runs a 5,000 ms close timer with no source bean.
     */
    public void handleDoorOpened() { // 穿山甲
        if (isOpenPassDialogShowing()) {
            return;
        }
        ScreenTTAdView.getInstance(MerchantApp.getInstance()).showAd(activity);
        Toast.makeText(MerchantApp.getInstance(), "开门成功", Toast.LENGTH_SHORT).show();
        ScreenTTAdView.getInstance(MerchantApp.getInstance()).loadDefault();
        startCountDown(5 * 1000, 0, null);
    }

    /**
     * Acts only while an ad dialog is showing; tipsView belongs to that dialog only when it was
     * shown with a non-popup type.
     */
    public void showDoorOpenedTip() {
        if (dialog != null && dialog.isShowing()) {
            tipsView.setText("开门成功");
            Drawable drawable_shape = context.getResources().getDrawable(R.drawable.ic_successful_green);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
            // size is applied first.
            drawable_shape.setBounds(0, 0, drawable_shape.getMinimumWidth(), drawable_shape.getMinimumHeight());
            tipsView.setCompoundDrawables(drawable_shape, null, null, null);
        }
    }

    /**
     * Beans without hasUrl == 1, including null, are ignored and count nothing. Other beans are
     * routed by urlType, and any urlType not handled opens nothing but still reaches
     * reportAdClick.
     */
    public void onSourceAdClicked(SourceList.SourceBean sourceBean, boolean isClickCount) {
        if (hasUrl(sourceBean)) {
            String url = sourceBean.getUrl();
            switch (sourceBean.getUrlType()) {
                case 1:
                    // Unusable links are dropped silently; the rest go either to the mini-program
                    // launcher or to the in-app content page.
                    if (!LinkChecker.isInvalidUrl(url)) {
                        // 小程序跳转
                        if (MiniProgramLauncher.isNfysUrl(url)) {
                            MiniProgramLauncher.openMiniProgram(context, url);
                        } else {
                            AdvertContentInfoActivity.start(context, null, sourceBean.appAdTitle, url);
                        }
                    }
                    break;
                case 2:
                    WebActivity2.skipToWebActivity2(context, sourceBean.appAdTitle, appendChannelParams(url));
                    break;
                case 5:
                    NfX5WebviewActivity.start(context, LinkChecker.convertUrl(url, true), 1, null);
                    break;
                case 6:
                    // Type 6 links are signed and given the app version before the game screen
                    // opens them.
                    url = new UrlBuilder().append(url)
                            .addSignature()
                            .appendVersionName()
                            .getUrl();
                    Intent intent = new Intent(context, GameActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    break;
                case 7://发送页签切换
                    // Type 7 opens no page and only posts the target tab name on the EventBus for
                    // subscribers to switch tabs.
                    de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.NameHolder(sourceBean.getUrlTab()));
                    break;
                case 8:
                    AlibcPageOpener.getInstance().openUrlPage(activity, "taobao", "", "", "", url);
                    break;
                case 9:
                    JdUnionNavigator.getInstance().openPage(activity, url);
                    break;
            }
            reportAdClick(sourceBean, isClickCount);
        }
    }

    /**
     * Adds channel markers by page kind, choosing '&' or '?' by whether a query already exists.
     * Example: "a/specialDetail.html" becomes
     * "a/specialDetail.html?channelType=4&appBannerType=6", and "a/offlineActivity?id=1" gets
     * "&channelType=5&appBannerType=6". Only the first matching rule applies, and other URLs come
     * back unchanged.
     */
    private String appendChannelParams(String url) {
        if (url.contains("specialDetail.html")) {
            url = url.contains("?") ?
                    url + "&channelType=4&appBannerType=6" :
                    url + "?channelType=4&appBannerType=6";
        } else if(url.contains("offlineActivity")) {
            url = url.contains("?") ?
                    url + "&channelType=5&appBannerType=6" :
                    url + "?channelType=5&appBannerType=6";
        }
        return url;
    }

    /**
     * Only counted clicks send the statistics event and store a jump row; with isClickCount false
     * the page still opens but nothing is recorded.
     */
    private void reportAdClick(SourceList.SourceBean sourceBean, boolean isClickCount) {
        if (isClickCount) {
            BaiduStatManager.getInstance().onEvent("2.0-click37", "【活动报名】邀请好友按键点击数");
            recordAdEvent(sourceBean.adId, sourceBean.getSourceId(), EVENT_TYPE_JUMP);
        }
    }

    private boolean isOpenPassDialogShowing() {
        return ShowOpenPassController.passDialog != null && ShowOpenPassController.passDialog.isShowing();
    }

    /**
     * Playback stop is requested only when the main activity exists and is paused; with no main
     * activity it is false.
     */
    public void openStAdPage(StAdSourceList.StAdSourceBean stAdSourceBean) {
        boolean isNeedStopPlay = MainActivity.instance != null ? MainActivity.instance.isPaused : false;
        X5WebviewActivity.startWithType(context, stAdSourceBean.getUrl(), 1, stAdSourceBean.getReqId(), isNeedStopPlay);
    }

    private boolean hasUrl(SourceList.SourceBean sourceBean) {
        return sourceBean != null && sourceBean.getHasUrl() == 1;
    }

    /**
     * A row is stored only with a unit selected and a non-empty advId, stamped with today's
     * formatted date. The merge later matches rows on entity, source and that date. The log line
     * is written either way.
     */
    public void recordAdEvent(String advId, String sourceId, int event_type) {
        if (isValidAdvId(advId)) {
            String entityId = VdoorManager.getSelectedOrgSerial();
            String countDay = DateUtil.formatDate(System.currentTimeMillis());
            statisticsDao.insertRecord(entityId, sourceId, advId, event_type, countDay);
        }
        DebugLog.error(LOG_TAG, "advId = " + advId + ", sourceId = " + sourceId + ", eventType = " + event_type);
    }

    /**
     * A null bean loads a null image, and its click does nothing but close the dialog, because
     * onSourceAdClicked ignores beans without a URL.
     */
    private void bindSourceAdView(final SourceList.SourceBean adSourceBean, View view) {
        ImageView imageView_adv = view.findViewById(R.id.imgView_adv);
        ImageLoaderUtil.getInstance(context)
                .loadAdvPhoto(imageView_adv, null == adSourceBean ? null : adSourceBean.getSourceURL());
        imageView_adv.setOnClickListener(v -> {
            onSourceAdClicked(adSourceBean, true);
            dismissAd();
        });
    }

    private void bindStAdView(final StAdSourceList.StAdSourceBean adSourceBean, View view) {
        ImageView imageView_adv = view.findViewById(R.id.imgView_adv);
        ImageLoaderUtil.getInstance(context)
                .loadAdvPhoto(imageView_adv, null == adSourceBean ? null : adSourceBean.getSourceUrl());
        imageView_adv.setOnClickListener(v -> {
            // The click is reported (code 2) with the request id before the page opens.
            MerchantApp.getInstance().getUums().reportAppStAdCount(adSourceBean.getReqId(), 2, VdoorManager.getSelectedOrgSerial());
            openStAdPage(adSourceBean);
            dismissAd();
        });
    }

    /**
     * The countdown is cancelled even when no dialog is showing, so a stray timer cannot fire
     * later.
     */
    public void dismissAd() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        cancelCountDown();
    }

    /**
     * Keeps the activity for the SDK paths and click types 8 and 9, then fetches this channel's ST
     * ad on the UI thread. An ok reply whose first ST ad has a URL shows that ad. Any other ok
     * reply falls back to showing from the cached source list. A failed reply shows nothing.
     */
    public void loadStAdSource(int showType, Activity activity) {
        this.activity = activity;
        channelKey = VdoorManager.getSelectedOrgSerial();
        MerchantApp.getInstance().getUums().getAppStAd(CHANNEL_CODE, channelKey, 1)
                .onSuccess(task -> {
                    StAdSourceList stAdSourceList = task.getResult();
                    if (stAdSourceList.ok()) {
                        stAdSourceBeans = stAdSourceList.getSourceList();
                        LoginSession.selectedAreaName = stAdSourceList.getScreenAdSlot();
                        PreferenceUtil.putString(MerchantApp.getInstance(), "screen_ad_slot", LoginSession.selectedAreaName);
                        if (stAdSourceBeans != null && stAdSourceBeans.size() > 0) {
                                StAdSourceList.StAdSourceBean stAdSourceBean = stAdSourceBeans.get(0);
                                if(stAdSourceBean != null && stAdSourceBean.getHasUrl() == 1) {
                                    showStAdSource(stAdSourceBean, TYPE_POPUP_AD,
                                            R.layout.dialog_app_adv);
                                } else {
                                    dispatchAdAction(1, stAdSourceList.getScreenAd());
                                }
                        } else {
                            dispatchAdAction(1, stAdSourceList.getScreenAd());
                        }

                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * Null until loadStAdSource runs; the SDK branches and click types 8 and 9 pass it on.
     */
    private Activity activity;

    /**
     * Skipped while the pass dialog shows. If an ad dialog is already up, only its countdown
     * restarts. Otherwise a new dialog is built and its impression is reported with code 1.
     */
    public void showStAdSource(StAdSourceList.StAdSourceBean stAdSourceBean, int adType,
                               int layoutId) {
        if (isOpenPassDialogShowing()) {
            return;
        }
        // 是否已经展现
        if (isDialogShowing()) {
            // stayTime is in seconds: a stayTime of 5 gives a 5,000 ms countdown.
            startCountDown(stAdSourceBean.getStayTime() * 1000, stAdSourceBean.getForceClick(), stAdSourceBean);
            return;
        }
        // Inflated with no parent because the dialog becomes the container in showDialog.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        if (adType != TYPE_POPUP_AD) {
            tipsView = view.findViewById(R.id.tv_tips);
        }
        showDialog(view);
        MerchantApp.getInstance().getUums().reportAppStAdCount(stAdSourceBean.getReqId(), 1, VdoorManager.getSelectedOrgSerial());

        bindDialogCloseButtons(view);
        startCountDown(stAdSourceBean.getStayTime() * 1000, stAdSourceBean.getForceClick(), stAdSourceBean);
        setDialogCancelListener();

        bindStAdView(stAdSourceBean, view);
    }

    /**
     * Like showStAdSource but with a fixed close time (5,000 ms for popups, 3,000 ms otherwise),
     * forceClick 0, no impression report and no cancel listener.
     */
    public void showSourceAd(SourceList.SourceBean adSourceBean, int adType,
                             int layoutId) {
        if (isOpenPassDialogShowing()) {
            return;
        }
        // 是否已经展现
        if (isDialogShowing()) {
            startCountDown(adType == TYPE_POPUP_AD ? 5000 : 3000, 0, null);
            return;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        if (adType != TYPE_POPUP_AD) {
            tipsView = view.findViewById(R.id.tv_tips);
        }
        showDialog(view);

        bindDialogCloseButtons(view);
        startCountDown(adType == TYPE_POPUP_AD ? 5000 : 3000, 0, null);

        bindSourceAdView(adSourceBean, view);
    }

    /**
     * Makes back-press cancellation go through DialogCancelListener with this controller.
     */
    private void setDialogCancelListener() {
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogCancelListener(this));
        }
    }

    private void showDialog(View view) {
        // Replaces the static dialog outright, so callers check isDialogShowing first to avoid
        // leaving an earlier one open.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Both close targets dismiss the dialog, stop the countdown and clear the static field, so
     * later shows build a new dialog.
     */
    private void bindDialogCloseButtons(View view) {
        View imgView_close = view.findViewById(R.id.imgView_close);
        imgView_close.setOnClickListener(view1 -> {
            if (dialog != null) {
                dialog.dismiss();
                cancelCountDown();
                dialog = null;
            }
        });

        View rl_close = view.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
                cancelCountDown();
                dialog = null;
            }
        });
    }

    /**
     * The timer reference is kept after cancel; startCountDown replaces it.
     */
    final void cancelCountDown() {
        if (closeTimer != null) {
            closeTimer.cancel();
        }
    }

    /**
     * Cancels any earlier timer so only one close countdown runs; AdCountDownTimer ticks every
     * 1,000 ms.
     */
    private void startCountDown(int totalTime, int forceClick, StAdSourceList.StAdSourceBean stAdSourceBean) {
        cancelCountDown();
        closeTimer = new AdCountDownTimer(this, totalTime, 1000L, forceClick, stAdSourceBean).start();
    }

    private void uploadAdCount(SourceAdvsBean sourceAdvsBean) {
        MerchantApp.getInstance().getUums().reportAppAdCount(sourceAdvsBean)
                .onSuccess(task -> {
                    SourceAdvsBean sourceAdvsBean1 = task.getResult();
                    // A result of "0" counts as accepted. Rescheduling is posted to the handler,
                    // and the counted rows are deleted straight away. Any other result posts the
                    // reason on the EventBus and leaves the rows in the table.
                    if ("0".equals(sourceAdvsBean1.getResult())) {
                        handler.post(() -> {
                            DebugLog.error(LOG_TAG, "数据上传成功！");
                            // Storing a future time before scheduleReport makes it take the timer
                            // branch with a full two-hour wait instead of uploading again.
                            PreferenceUtil.putLong(context, "report_adv_timeMillis", System.currentTimeMillis() + reportIntervalMs);
                            scheduleReport();
                        });
                        deleteStatisticsFromDb();
                    } else {
                        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.MessageException(sourceAdvsBean1.getReason()));
                    }
                    return null;
                })
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    private void logAdvList() {
        for (SourceAdvsBean.SourceAdv adv : advs) {
            DebugLog.error(LOG_TAG, adv.toString());
        }
    }

    private void deleteStatisticsFromDb() {
        // Clears both event types, the same ones reportAdvCounts queried and merged.
        String deleteSql = "delete from statistics where event_type = 0 or event_type = 1";
        DebugLog.error(LOG_TAG, "--- deleteDataFromDb ---" + deleteSql);
        statisticsDao.execSql(deleteSql);
    }

    /**
     * 合并开门事件和跳转事件的数据
     *
     * @param openCursor 开门数
     * @param jumpCursor 跳转数
     * @return 合并后的数据
     */
    private List<SourceAdvsBean.SourceAdv> mergeAdvCursors(Cursor openCursor, Cursor jumpCursor) {
        // Open rows define the list. Jump counts are only copied onto open entries with the same
        // entity, source and day, and unmatched jump rows are dropped. When there are no open
        // rows, jump rows become entries on their own. Both cursors are closed in every case.
        List<SourceAdvsBean.SourceAdv> list = new ArrayList<>();
        if (openCursor != null && openCursor.moveToFirst()) {
            do {
                list.add(buildAdvFromCursor(openCursor, EVENT_TYPE_OPEN));
            } while (openCursor.moveToNext());
            if (jumpCursor != null && jumpCursor.moveToFirst()) {
                do {
                    applyOpenTimes(list, jumpCursor);
                } while (jumpCursor.moveToNext());
            }
        } else if (jumpCursor != null && jumpCursor.moveToFirst()) {
            do {
                list.add(buildAdvFromCursor(jumpCursor, EVENT_TYPE_JUMP));
            } while (jumpCursor.moveToNext());
        }
        if (openCursor != null) {
            openCursor.close();
        }
        if (jumpCursor != null) {
            jumpCursor.close();
        }

        return list;
    }

    /**
     * Sets jumpTimes on every list entry whose entity, source and day match this cursor row; advId
     * is not compared.
     */
    private void applyOpenTimes(List<SourceAdvsBean.SourceAdv> list, Cursor cursor) {
        String entityId;
        String sourceId;
        int times;
        String countDay;
        entityId = cursor.getString(cursor.getColumnIndex("entity_id"));
        sourceId = cursor.getString(cursor.getColumnIndex("source_id"));
        times = cursor.getInt(cursor.getColumnIndex("times"));
        countDay = cursor.getString(cursor.getColumnIndex("date"));
        for (SourceAdvsBean.SourceAdv adv : list) {
            if (adv.getOrganizationSeq().equals(entityId) && adv.getSourceId().equals(sourceId) &&
                    adv.getCountDay().equals(countDay)) {
                adv.setJumpTimes(times);
            }
        }

    }

    /**
     * The row's times value goes to openTimes or jumpTimes according to eventType; the other count
     * is left at its default.
     */
    private SourceAdvsBean.SourceAdv buildAdvFromCursor(Cursor cursor, int eventType) {
        String entityId;
        String advId;
        String sourceId;
        int times;
        String countDay;
        entityId = cursor.getString(cursor.getColumnIndex("entity_id"));
        advId = cursor.getString(cursor.getColumnIndex("adv_id"));
        sourceId = cursor.getString(cursor.getColumnIndex("source_id"));
        times = cursor.getInt(cursor.getColumnIndex("times"));
        countDay = cursor.getString(cursor.getColumnIndex("date"));
        SourceAdvsBean.SourceAdv sourceAdv = new SourceAdvsBean.SourceAdv();
        sourceAdv.setOrganizationSeq(entityId);
        sourceAdv.setAdId(advId);
        sourceAdv.setSourceId(sourceId);
        if (eventType == EVENT_TYPE_OPEN) {
            sourceAdv.setOpenTimes(times);
        } else if (eventType == EVENT_TYPE_JUMP) {
            sourceAdv.setJumpTimes(times);
        }
        sourceAdv.setCountDay(countDay);

        return sourceAdv;
    }

    /**
     * channelKey changes before the request, so isChannelChanged reports no change right away even
     * if the fetch then fails. showType 1 shows an ad as soon as the list arrives, and 0 only
     * caches it.
     */
    private void loadSourceList(int showType) {
        channelKey = VdoorManager.getSelectedOrgSerial();
        MerchantApp.getInstance().getUums().getAppPalyList(CHANNEL_CODE, channelKey)
                .onSuccess(task -> {
                    SourceList result = task.getResult();
                    if (result.ok()) {
                        // Replaces the shared list outright; the rotation index stored per channel
                        // is kept and wraps if it is now out of range.
                        AppAdvsController.sourceBeans = result.getSourceList();
                        DebugLog.error(LOG_TAG, sourceBeans.size() + ", " + sourceBeans.toString());
                        if (showType == 1) {
                            showAdForSlot(TYPE_POPUP_AD, R.layout.dialog_app_adv, 0);
                        }
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
}
