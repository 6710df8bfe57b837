/*
 * Shows a web game in a DefaultWebView, with an optional banner ad underneath. initView reads the
 * url and ad settings from the intent and sizes the ad container. It then routes page JS calls to
 * CashWebInterface and loads the page. thirdAdPic chooses one of two SDK banner views. When
 * bannerRefreshSec is non-zero, RefreshCountDownTimer re-renders the banner through showAd. Pause
 * cancels that timer, and resume restarts it and sends the login token to the page again.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

public class GameActivity extends AbstractHoriActivity implements UrlLoader{
    static final String TAG= GameActivity.class.getSimpleName();
    private String url;
    DefaultWebView webView;

    private float bannerAdWidth;
    private float bannerAdHeight;
    private RelativeLayout gameContainer;
    private RelativeLayout ttContainer;
    private TTAdView ttAdView;
    private TencentBannerAdView tencentAdView;
    private CashWebInterface jsProcessor;
    /**
     * Seconds between banner refreshes, where 0 turns refresh off. RefreshCountDownTimer reads it
     * together with thirdAdPic and adSlotPic.
     */
    int bannerRefreshSec;
    private CountDownTimer refreshTimer;
    int thirdAdPic;
    String adSlotPic;
    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        if(jsProcessor!=null){
            webView.removeJsProcessor(jsProcessor);
        }
        if(webView!=null){
            webView.destroy();
        }
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
        if(refreshTimer!=null){
            DebugLog.error(TAG,"暂停广告刷新计时器");
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Sent on every resume, so the page gets the current token each time the game returns to
        // the foreground.
        webView.syncToken();

        // Cancel followed by start restarts the full interval; a paused countdown does not
        // continue from where it stopped.
        if(refreshTimer!=null){
            DebugLog.error(TAG,"重启广告刷新计时器");
            refreshTimer.cancel();
            refreshTimer.start();
        }
    }

    @Override
    protected void initData() {

    }

    private void startRefreshTimer(){
        // Only creates the timer; it first runs when onActivityResume or showAd calls start. For
        // example, bannerRefreshSec 30 gives a 30000 ms countdown with 1000 ms ticks that do
        // nothing.
        refreshTimer= new RefreshCountDownTimer(this,bannerRefreshSec*1000,1000);
    }
    private void initWebView() {
        webView.setActivity(this);
        jsProcessor = new CashWebInterface(this, this);
        webView.addJsProcessor(jsProcessor);

        webView.setPageClient(new GamePageClient(this));
    }

    private void loadPage(String url) {
        DebugLog.debug(TAG, "load url:" + url);
        webView.loadUrl(url);
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_game;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.wv_game);

        ttAdView = findViewById(R.id.ads_tt_view);
        tencentAdView = findViewById(R.id.ads_tencent_view);

        gameContainer = findViewById(R.id.rl_game);
        ttContainer = findViewById(R.id.rl_ttcontainer);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        thirdAdPic =intent.getIntExtra("thirdAdPic",2);
        adSlotPic = intent.getStringExtra("adSlotPic");
        bannerAdWidth = intent.getFloatExtra("bannerAdWidth",0f);
        bannerAdHeight = intent.getFloatExtra("bannerAdHeight",0f);
        bannerRefreshSec = intent.getIntExtra("bannerRefreshSec",0);

        if (Float.compare(bannerAdWidth, 0.0f)!=0  && Float.compare(bannerAdWidth, 0.0f)!=0) {
            // Scales the banner height to the full screen width while keeping the aspect ratio. A
            // 600 x 100 banner on a 1080 px wide screen gives 100 * 1080 / 600 = 180 px.
            int height = (int)(bannerAdHeight*getResources().getDisplayMetrics().widthPixels/bannerAdWidth);
            if(height!=0){
                ViewGroup.LayoutParams params = ttContainer.getLayoutParams();
                params.height = height;
                ttContainer.setLayoutParams(params);
            }
        }

        int type = intent.getIntExtra("type", 0);

        initWebView();
        loadPage(url);

        // Type 8 and an empty ad slot both hide the ad area. Otherwise the banner is shown, and
        // the refresh timer is created if an interval is set.
        if(type==8){
            ttContainer.setVisibility(View.GONE);
        }else{
            if(TextUtils.isEmpty(adSlotPic)){
                ttContainer.setVisibility(View.GONE);
            }else {
                showAd(thirdAdPic,adSlotPic);
                if(bannerRefreshSec!=0){
                    startRefreshTimer();
                }
            }
        }

        // An _id extra is marked read as a logistics message once the page is set up.
        String logisticsId = getIntent().getStringExtra("_id");
        if (!TextUtils.isEmpty(logisticsId)) {
            MessageSupportHelper.markLogisticsRead(this, logisticsId);
        }
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return BaseContract.Presenter.NO_OP;
    }


    @Override
    public void loadUrl(String url) {
        // Posts to the UI thread because WebView calls must run there. The JS processor holding
        // this loader is invoked on the page's JavaScript thread.
        this.runOnUiThread(new GameLoadUrlRunnable(this, url));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on so the web view can open the camera after a CAMERA grant under
        // code 1003.
        webView.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Rebuilds the banner for the chosen SDK: 4 uses the Tencent view, 2 uses the TT view, and any
     * other value changes nothing. Each render restarts the refresh timer when one exists, which
     * turns RefreshCountDownTimer's single countdown into a repeating refresh.
     */
    final void showAd(int thirdAdPic,String adSlotPic) {
        if (thirdAdPic == 4) {
            tencentAdView.reset();
            ttAdView.setVisibility(View.GONE);
            tencentAdView.setVisibility(View.VISIBLE);
            SourceList.SourceBean bean = new SourceList.SourceBean() ;
            bean.setThirdAdSlot(adSlotPic);
            bean.setSourceURL("");
            tencentAdView.setAdWidth(getResources().getDisplayMetrics().widthPixels).setSourceData(bean);

            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.start();
            }

        }else if (thirdAdPic == 2) {
            ttAdView.reset();
            ttAdView.setVisibility(View.VISIBLE);
            tencentAdView.setVisibility(View.GONE);
            SourceList.SourceBean bean = new SourceList.SourceBean() ;
            bean.setThirdAdSlot(adSlotPic);
            bean.setSourceURL("");
            ttAdView.setSource(bean,0);
            ttAdView.renderAd();

            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.start();
            }
        }
    }



}
