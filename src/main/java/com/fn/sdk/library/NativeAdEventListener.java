/*
 * Receives native feed ad events and forwards them through the load listener it was built with,
 * reaching the feed loader behind it as owner.owner. The no-argument a sends an exposure with a
 * new FnFlowData(7). a(int, String) passes the error to the superclass, then reports and logs it.
 * a(View) logs a click and sends the clicked view. Each use of the load callback is guarded by a
 * null check.
 */
package com.fn.sdk.library;

import android.view.View;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.umeng.union.UMNativeAD;

public class NativeAdEventListener extends UMNativeAD.ADEventListener {
    public final UMNativeAdLoadListener owner;

    public NativeAdEventListener(UMNativeAdLoadListener loadListener) {
        this.owner = loadListener;
    }

    public void a() {

        if (UmengFeedLoader.getLoadCallback(owner.owner) != null)
            UmengFeedLoader.getLoadCallback(owner.owner).onExposure(new FnFlowData(7), UmengFeedLoader.getAdInfo(owner.owner));
    }

    /**
     * errorCode goes to the superclass. The report and the log use it as errNo with code 107,
     * and the error report's flag is true.
     */
    public void a(int errorCode, String errorMsg) {
        // The superclass handles the error first, before the report and the log.
        super.onError(errorCode, errorMsg);

        int errNo = errorCode;
        owner.owner.callback.reportError(UmengFeedLoader.getAdInfo(owner.owner).getChannelNumber(), UmengFeedLoader.getPosId(owner.owner), UmengFeedLoader.getAdInfo(owner.owner).getThirdAppId(), UmengFeedLoader.getAdInfo(owner.owner).getThirdAdsId(),
                107, ErrorMessageFormatter.formatErrorMessage(UmengFeedLoader.getAdInfo(owner.owner).getChannelName(), UmengFeedLoader.getAdInfo(owner.owner).getChannelNumber()
                                , errNo, errorMsg),
                true);

        SdkLog.logErrorWithTag(UmengFeedLoader.getTag(owner.owner), new SdkError(107, String.format("onNoAD: on ad error, %d, %s", errNo, errorMsg)));
    }

    /**
     * An exception thrown while forwarding the click is caught and dropped, so it does not
     * propagate to the SDK that called this method.
     */
    public void a(View view) {
        try {
            SdkLog.logDebugWithTag(UmengFeedLoader.getTag(owner.owner), "onADClicked");
            FnFlowData adData = new FnFlowData(7);
            adData.setViews(view);
            if (UmengFeedLoader.getLoadCallback(owner.owner) != null)
                UmengFeedLoader.getLoadCallback(owner.owner).onClick(adData, UmengFeedLoader.getAdInfo(owner.owner));

        } catch (Exception ex) {
        }
    }
}
