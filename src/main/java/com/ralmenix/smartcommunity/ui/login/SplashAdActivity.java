/*
 * Shows a splash ad from one of several ad networks, then closes itself. init reads the network
 * type and slot id from preferences, and showSplashAd picks a loader by type. With type 0, an
 * empty slot or an unlisted type, it finishes at once. Ad listeners such as FnSplashListener
 * report back through loadSplashAdFail, splashAdClose or jumpWhenCanClick, and each of those ends
 * in afterAdsLoad, which drops or releases the ad objects and finishes. canJumpImmediately is set
 * in onResume and cleared in onPause, which holds a close back while the screen is in the
 * background.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;

import com.baidu.mobads.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dydroid.ads.c.splash.SplashAdLoader;
import com.fn.sdk.api.splash.FnSplashAd;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.ads.AdSdkManager;
import com.qq.e.ads.splash.SplashAD;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_splash_ad)
public class SplashAdActivity extends BaseActivity {

    static final String TAG = "SplashAdActivity";

    private static final int ADS_DELAYED_CODE = 1001;
    private static final int LOGIN_SUCCESS_CODE = 1002;
    private static final int ADS_LAYOUT_DISMISS_CODE = 1003;

    /**
     * Pending messages with this code are removed in finish, so none reach the handler after the
     * screen closes.
     */
    private static final int ADS_ADHUB_SHUT = 1004;

    @ViewById(R.id.adsFl)
    FrameLayout mAdsFl;
    @ViewById(R.id.splashlogo)
    RelativeLayout rl_splashLogo;
    @ViewById(R.id.ll_ads_parent)
    LinearLayout mLlAdsParent;

    int mIsLoadAdStatus; //2:加载失败;3:广告关闭
    /**
     * When true, coming back to this screen in onResume ends the splash through afterAdsLoad.
     */
    boolean mIsAdsClicked;

    private SplashAD mSplashAD;
    private SplashAd baiduSplashAd;
    private TTAdNative mTTAdNative;
    /**
     * Beyond the values listed, 5, 7 and 8 select the rachelle, fn and beizi loaders; 0 or any
     * other value skips the ad.
     */
    private int mLoadAdhubFlag; //flag:1,adhub;2,头条;3,百度;4,广点通
    private String mThirdAdSlot;
    private boolean mHasPause;
    private boolean mIsPause;

    SplashAdLoader rachelleAdSplashAdLoader;
    com.beizi.fusion.SplashAd bzSplashAd;

    Handler mHandler = new SplashAdHandler(this);
    public boolean canJumpImmediately = false;

    private FnSplashAd fnSplashAd;//fn

    @AfterViews
    public void init() {
        hideTitle();
        mLoadAdhubFlag = PreferenceUtil.getInt(this, "sp_third_ads_type_config", 0);
        mThirdAdSlot = PreferenceUtil.getString(this, "sp_third_ads_code_id", "");
        showSplashAd();
    }

    @Override
    public void onBackPressed() {
        //disable back key,no super
    }

    final void loadSplashAdFail() {
        mIsLoadAdStatus = 2; //2-fail
        afterAdsLoad();
    }

    /**
     * 可跳转时关闭开屏广告，否则标记为可跳转
     */
    final void jumpWhenCanClick() {
        DebugLog.debug("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        // Trace: while paused the flag is false, so the first call only sets it to true and waits;
        // the next call, or onResume finding it true, closes the splash.
        if (canJumpImmediately) {
            splashAdClose();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * 关闭开屏广告
     */
    final void splashAdClose() {
        mIsLoadAdStatus = 3;
        afterAdsLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        DebugLog.info(TAG, "onResume");
        // Returning after a click on the ad ends the splash instead of showing the ad again.
        if (mIsAdsClicked) {
            DebugLog.info(TAG, "delayAdsFinish  onResume");
            afterAdsLoad();
        }
        // The EventBus registration follows the visible period: it is added here and removed in
        // onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 判定是否可以跳转到主页面
        if (canJumpImmediately) {
            // Carries out a jump that was requested while the screen was paused.
            jumpWhenCanClick();
        }

        // Set after the check above, so from the first resume onward a jump request closes the
        // splash at once.
        canJumpImmediately = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
        mHasPause = true;
        DebugLog.info(TAG, "onPause");
        EventBus.getDefault().unregister(this);
        // 切出后锁定状态
        canJumpImmediately = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so a queued close message cannot act on a finishing screen.
        mHandler.removeMessages(ADS_ADHUB_SHUT);
        overridePendingTransition(0, 0);
    }

    /**
     * Each ad object is released through whatever its SDK offers (destroy, release or cancel) and
     * its field cleared, so a second call only calls finish again.
     */
    final void afterAdsLoad() {
        DebugLog.info(TAG, "afterAdsLoad");
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (baiduSplashAd != null) {
            baiduSplashAd.destroy();
            baiduSplashAd = null;
        }
        if (mSplashAD != null) {
            mSplashAD = null;
        }
        if (rachelleAdSplashAdLoader != null){
            rachelleAdSplashAdLoader.release();
            rachelleAdSplashAdLoader = null;
        }
        if (fnSplashAd != null){
            fnSplashAd = null;
        }
        if(bzSplashAd != null){
            bzSplashAd.cancel(this);
            bzSplashAd = null;
        }
        finish();
    }

    //adhub: the AdHub SDK is gone in this version, so the splash ends as on a failed load
    private void loadAdhubSplash() {
        loadSplashAdFail();
    }

    //百度广告
    private void loadBaiduAdSplash() {
        BaiduSplashAdListener splashAdListener = new BaiduSplashAdListener(this);
        // Logs the configured slot id.
        DebugLog.info(TAG, mThirdAdSlot);
        //splash container for showing the ad
        baiduSplashAd = new SplashAd(this, mAdsFl, splashAdListener, TextUtils.isEmpty(mThirdAdSlot) ? "" : mThirdAdSlot, true, null);
    }

    //广点通广告
    private void loadGtdAdSplash() {
        mSplashAD = new SplashAD(this, mThirdAdSlot, new GdtSplashAdListener(this));
        mSplashAD.fetchAndShowIn(mAdsFl);
    }

    //rachelle广告
    private void loadRachelleAdSplash() {
        rachelleAdSplashAdLoader =  new SplashAdLoader(this, mThirdAdSlot, 5000, null, null, null, new SplashAdEventListener(this), true);
        rachelleAdSplashAdLoader.load();
    }

    //fn广告
    private void loadFnAdSplash() {
        fnSplashAd = new FnSplashAd();
        fnSplashAd.loadAd(this, mAdsFl, mThirdAdSlot, new FnSplashListener(this));
    }

    private void loadBzAdSplash() {
        bzSplashAd = new com.beizi.fusion.SplashAd(this, null, mThirdAdSlot, new BeiziSplashAdListener(this), 5000L);
        bzSplashAd.loadAd();
    }


    /**
     * 加载头条广告
     */
    private void loadTTAdSplash() {
        //step2:创建TTAdNative对象
        mTTAdNative = AdSdkManager.getAdManager().createAdNative(this);
        int screenHeight = UiUtils.getScreenHeight(this);
        int screenWidth = UiUtils.getScreenWidth(this);
        // A screen size that reads as zero or less falls back to 1080 by 1920, so the requested
        // image size is always positive.
        if (screenHeight <= 0) {
            screenHeight = 1920;
        }
        if (screenWidth <= 0) {
            screenWidth = 1080;
        }

        //step3:创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mThirdAdSlot == null ? "" : mThirdAdSlot)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();

        //step4:加载开屏广告，设置超时时间为 3000ms
        mTTAdNative.loadSplashAd(adSlot, new SplashAdLoadListener(this), 3000);
    }

    private void showSplashAd() {
        // With no network configured or no slot id, the activity finishes without loading
        // anything.
        if (mLoadAdhubFlag == 0 || TextUtils.isEmpty(mThirdAdSlot)) {
            afterAdsLoad();
            return;
        }
        DebugLog.info(TAG, "mLoadAdhubFlag= " + mLoadAdhubFlag);
        // Flag 1 ends at once through loadAdhubSplash; 6 and any other unlisted value fall through
        // to the final branch and finish.
        if (mLoadAdhubFlag == 1) {
            //adhub开屏
            loadAdhubSplash();
        } else if (mLoadAdhubFlag == 2) {
            //头条
            loadTTAdSplash();
        } else if (mLoadAdhubFlag == 3) {
            //百度
            loadBaiduAdSplash();
        } else if (mLoadAdhubFlag == 4) {
            //广点通
            loadGtdAdSplash();
        } else if (mLoadAdhubFlag == 5) {
            //rachelle
            loadRachelleAdSplash();
        } else if (mLoadAdhubFlag == 7) {
            //fn
            loadFnAdSplash();
        } else if (mLoadAdhubFlag == 8) {
            //beizi
            loadBzAdSplash();
        } else {
            afterAdsLoad();
        }
    }

    /**
     * 是否展示开屏广告
     */
    final boolean isDecideToShow() {
        // Returns true unconditionally.
        return true;
    }


}
