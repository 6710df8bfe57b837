/*
 * Loads and holds one interaction express ad for full-screen display. loadAd requests one ad in a
 * 290 by 290 slot and passes it to ScreenTTAdLoadListener, which stores it in expressAd and
 * renders it; ScreenTTAdInteractionListener then sets or clears adView. showAd needs an earlier
 * load to have set expressAd.
 */
package com.ralmenix.smartcommunity.widget.ttad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.ads.AdSdkManager;

public class ScreenTTAdView {
    private static final String TAG = "screen_ttad";
    private TTAdNative adNative;
    /**
     * Created lazily by getInstance with the first context passed in; contexts passed in later
     * calls are ignored.
     */
    private static ScreenTTAdView instance;
    TTNativeExpressAd expressAd;
    View adView;
    private Context context;
    public ScreenTTAdView(Context context){
        this.context = context;
          initAdNative();
    }

    private void initAdNative() {
        adNative = AdSdkManager.getAdManager().createAdNative(context);
    }



    public View getAdView(){
        return adView;
    }

    public static ScreenTTAdView getInstance(Context context){
        if(instance == null){
            instance = new ScreenTTAdView(context);
        }

        return instance;
    }

    public void showAd(Activity activity){
        expressAd.showInteractionExpressAd(activity);
    }

    /**
     * Clears adView first so that the guard in loadAd does not skip the request, then uses
     * LoginSession.selectedAreaName as the slot id.
     */
    public void loadDefault(){
        adView = null;
        loadAd(LoginSession.selectedAreaName);
    }

    /**
     * @param codeId 广告位id
     */
    public void loadAd(String codeId) {
        // A rendered ad blocks reloading; adView becomes null again only through loadDefault or a
        // render failure.
        if (adView != null) {
            return;
        }
        Log.i(TAG, "开始加载广告");
        Log.i(TAG, codeId);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(290, 290)
                .setImageAcceptedSize(640,640)
                .build();
        adNative.loadInteractionExpressAd(slot, new ScreenTTAdLoadListener(this));
    }

    /**
     * Written by the load listener right before render and read by the interaction listener to log
     * how long rendering took.
     */
    long loadTime = 0;

    void setAdListeners(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new ScreenTTAdInteractionListener(this));

        // Only ads whose interaction type is app download get a download listener.
        if(ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new ScreenTTDownloadListener(this));
    }

    /**
     * Set to true by ScreenTTDownloadListener on its first active-download callback.
     */
    boolean downloading = false;

}
