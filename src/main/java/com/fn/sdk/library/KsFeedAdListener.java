/*
 * Receives the result of a feed request for a KsFeedAdLoader. On success, and only after
 * checkAndDispatch accepts it, each KsFeedAd gets a play config and builds its view against the
 * loader's activity. That view is wrapped in an FnFlowData, and the ad gets a
 * KsFeedInteractionListener tied to that same wrapper; the whole list then goes to onLoaded. An
 * error becomes a 107 report on the loader's base ad.
 */
package com.fn.sdk.library;

import android.view.View;

import android.support.annotation.Nullable;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

public class KsFeedAdListener implements KsLoadManager.FeedAdListener {
    public final KsFeedAdLoader loader;

    public KsFeedAdListener(KsFeedAdLoader loader) {
        super();
        this.loader = loader;
    }

    /**
     * 请求Feed广告数据失败
     */
    @Override
    public void onError(int code, String msg) {//拉取广告失败的回调
        KsFeedAdLoader.getBaseAd(loader).reportError(
                loader.adData.getChannelNumber(),
                loader.posId,
                loader.adData.getThirdAppId(),
                loader.adData.getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(loader.adData.getChannelName(), loader.adData.getChannelNumber(), code, msg),
                true);
        SdkLog.logErrorWithTag(loader.tag, new SdkError(107, String.format("[%s] onError: on ad error, %d, %s", loader.tag, code, msg)));
    }

    /**
     * 请求Feed广告数据成功
     */
    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> ksFeedAdList) {
        if (KsFeedAdLoader.getBaseAdRef(loader).checkAndDispatch(loader.adData.getChannelNumber(), loader.posId, loader.adData.getThirdAppId(), loader.adData.getThirdAdsId())) {
            SdkLog.logDebugWithTag(loader.tag, "onADLoad");
            // A null list counts as empty, so an accepted null result still calls onLoaded with an
            // empty list.
            int size = ksFeedAdList == null ? 0 : ksFeedAdList.size();
            List<FnFlowData> flowDataList = new ArrayList<>();
            for (int i = 0; i<size; i ++) {
                KsFeedAd ksFeedAd = ksFeedAdList.get(i);
                // Sound is enabled and dataFlowAutoStart is set to true on each ad before its view
                // is built.
                KsAdVideoPlayConfig configBuilder = new KsAdVideoPlayConfig.Builder().videoSoundEnable(true).dataFlowAutoStart(true).build();
                ksFeedAd.setVideoPlayConfig(configBuilder);
                View expressAdView = ksFeedAd.getFeedView(KsFeedAdLoader.getActivity(loader));
                FnFlowData flowData = new FnFlowData(2);
                flowData.setViews(expressAdView);
                flowDataList.add(flowData);
                // The interaction listener keeps this wrapper, so later click, show and dislike
                // events report the same FnFlowData object that onLoaded delivered.
                ksFeedAd.setAdInteractionListener(new KsFeedInteractionListener(this, flowData));
            }
            if (null != KsFeedAdLoader.getCallback(loader)) {
                KsFeedAdLoader.getCallback(loader).onLoaded(flowDataList, loader.adData);
            }
        }
    }

}
