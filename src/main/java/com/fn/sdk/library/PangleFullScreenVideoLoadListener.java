/*
 * Receives the load results for one PangleAdLoader. An error is reported to the loader's base
 * adapter and logged. A loaded ad triggers the recorder and gets interaction and download
 * listeners attached. Once the video is cached, the owner's checkAndDispatch decides whether it is
 * shown in the loader's activity.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class PangleFullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final PangleAdLoader loader;

    public PangleFullScreenVideoLoadListener(PangleAdLoader pangleAdLoader) {
        this.loader = pangleAdLoader;
    }

    @Override
    public void onError(int errCode, String msg) {
        // The reported code is fixed at 107 with the flag true; the SDK's own errCode appears only
        // in the formatted message. For example, errCode 5 and msg "x" log "onError: on ad error,
        // 5, x".
        PangleAdLoader.getBaseAdapter(loader).reportError(PangleAdLoader.getAd(loader).getChannelNumber(), PangleAdLoader.getChannel(loader), PangleAdLoader.getAd(loader).getThirdAppId(), PangleAdLoader.getAd(loader).getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(PangleAdLoader.getAd(loader).getChannelName(), PangleAdLoader.getAd(loader).getChannelNumber(), errCode, msg),
                true);
        SdkLog.logErrorWithTag(PangleAdLoader.getAppId(loader),new SdkError(107, String.format("onError: on ad error, %d, %s", errCode, msg)));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        SdkLog.logDebugWithTag(PangleAdLoader.getAppId(loader),"onFullScreenVideoAdLoad");
        // Listeners are attached on load, before any show, so events from the shown ad reach this
        // listener and its loader.
        if (PangleAdLoader.getRecorder(loader) != null) {
            PangleAdLoader.getRecorder(loader).onAdLoaded(PangleAdLoader.getAd(loader));
        }

        //显示之前设置广告的交互回调
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(this));

        /** 设置下载回调 */
        ad.setDownloadListener(new AppDownloadListener(this));
    }

    /**
     * The cache callback without arguments does nothing; showing happens in the overload that
     * receives the ad.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // The ad is shown only if checkAndDispatch accepts this channel's identifiers and the
        // cached ad is not null. It uses the GAME_GIFT_BONUS scene and no custom scene name.
        if (PangleAdLoader.getOwner(loader).checkAndDispatch(PangleAdLoader.getAd(loader).getChannelNumber(), PangleAdLoader.getChannel(loader), PangleAdLoader.getAd(loader).getThirdAppId(), PangleAdLoader.getAd(loader).getThirdAdsId())) {
            //展示广告
            if (ttFullScreenVideoAd != null) {
                ttFullScreenVideoAd.showFullScreenVideoAd(PangleAdLoader.getActivity(loader), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        }

    }

}
