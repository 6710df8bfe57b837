/*
 * Receives the content view's status callbacks and forwards each one, with the loader's AdInfo, to
 * the loader's CpuAdListener after a debug log. Every forward checks that listener for null first.
 * State is read through CpuAdLoader's static accessors. The loaded notification has no callback of
 * its own: it is raised from a content impression.
 */
package com.fn.sdk.library;

import static com.fn.sdk.library.CpuAdLoader.*;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.fn.sdk.api.cpu.model.FnCpuData;

import java.util.Map;

public class CpuAdStatusListener implements CpuAdView.CpuAdViewInternalStatusListener {
    public final CpuAdLoader owner;

    public CpuAdStatusListener(CpuAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a() {

        SdkLog.logDebugWithTag(getLogTag(owner),
                "onAdClick");

        if (null != getPreparer(owner)) {
            getPreparer(owner).onAdClicked(getAdSource(owner));
        }
    }

    @Override
    public void a(String arg0) {

        getBaseLoader(owner).reportError(getAdSource(owner).getChannelNumber(), getSlotId(owner),
                getAdSource(owner).getThirdAppId(), getAdSource(owner).getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(getAdSource(owner).getChannelName(), getAdSource(owner).getChannelNumber(), 107, arg0), true);
        SdkLog.logErrorWithTag(getLogTag(owner),
                new SdkError(107,
                        String.format("onSplashAdFailToLoad: on ad error, %d, %s", 107, arg0)));

    }

    @Override
    public void a(Map<String, Object> arg0) {

        SdkLog.logDebugWithTag(getLogTag(owner),
                "onLpContentStatus");
        if (null != getPreparer(owner)) {
            getPreparer(owner).onContentStatus(getAdSource(owner), arg0);
        }
    }

    @Override
    public void b() {

        SdkLog.logDebugWithTag(getLogTag(owner),
                "onContentClick");
        if (null != getPreparer(owner)) {
            getPreparer(owner).onContentClicked(getAdSource(owner));
        }
    }

    @Override
    public void b(String arg0) {

        SdkLog.logDebugWithTag(getLogTag(owner),
                "onAdImpression");

        if (null != getPreparer(owner)) {
            getPreparer(owner).onAdImpression(getAdSource(owner), arg0);
        }
    }

    @Override
    public void c() {

        SdkLog.logDebugWithTag(getLogTag(owner),
                "onExitLp");
        if (null != getPreparer(owner)) {
            getPreparer(owner).onExit(getAdSource(owner));
        }
    }

    /**
     * onCpuAdLoaded is sent only when checkAndDispatch returns true for this channel, slot, app
     * and ad id and the view exists; the data object is built with 1 and holds that view.
     * onContentImpression follows in every case, so on a dispatching impression the listener sees
     * loaded first.
     */
    @Override
    public void c(String arg0) {

        SdkLog.logDebugWithTag(getLogTag(owner),
                "onContentImpression");
        if (getBaseOwner(owner).checkAndDispatch(getAdSource(owner).getChannelNumber(), getSlotId(owner),
                getAdSource(owner).getThirdAppId(), getAdSource(owner).getThirdAdsId())) {
            if (getCpuAdView(owner) != null) {
                FnCpuData d = new FnCpuData(1);
                d.setViews(getCpuAdView(owner));
                if (null != getPreparer(owner)) {
                    getPreparer(owner).onCpuAdLoaded(getAdSource(owner), d);
                }
            }
        }
        if (null != getPreparer(owner)) {
            getPreparer(owner).onContentImpression(getAdSource(owner), arg0);
        }
    }

}
