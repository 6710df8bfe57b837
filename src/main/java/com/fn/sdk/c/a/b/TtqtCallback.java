/*
 * Receives the TTQT SDK's result callbacks for one channel and turns them into AdReporter reports.
 * onError and a() report type 2 with the request ID, the ads ID and an error code and message.
 * onComplete reports type 1, and onClick reports nothing.
 */
package com.fn.sdk.c.a.b;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.ChannelDataBean;
import com.fn.sdk.library.ErrorReport;
import com.fn.sdk.library.AdReporter;
import com.tt.qt.l;

public class TtqtCallback implements l {
    /**
     * Supplies the request, ads and third-party IDs used in every report.
     */
    public final ChannelDataBean adInfo;
    public TtqtCallback(TtqtAdapter ttqtAdapter, final ChannelDataBean adInfo) {
        this.adInfo=adInfo;
    }

    @Override
    public void onError(int i, String s) {
        // FnConfig.config() returns null until FnConfig has been built, so these callbacks expect
        // the SDK to be configured first.
        AdInfo remarkInfo = new AdInfo();
        remarkInfo.appId = FnConfig.config().getAppId();
        remarkInfo.thirdAppId = adInfo.getThirdAppid();
        remarkInfo.thirdAdsId = adInfo.getThirdAdsId();
        remarkInfo.secretKey = adInfo.getThirdSecret();
        remarkInfo.channelNumber = adInfo.getChannelNumber();
        AdReporter.dispatchReport(2,
                new ErrorReport(adInfo.getRequestId(), i, s, adInfo.getAdsId()));
    }

    @Override
    public void onComplete() {
        AdInfo remarkInfo = new AdInfo();
        remarkInfo.appId = FnConfig.config().getAppId();
        remarkInfo.thirdAppId = adInfo.getThirdAppid();
        remarkInfo.thirdAdsId = adInfo.getThirdAdsId();
        remarkInfo.secretKey = adInfo.getThirdSecret();
        remarkInfo.channelNumber = adInfo.getChannelNumber();
        // Unlike the failure paths, the success report is built from the AdInfo assembled above
        // rather than from the request and ads IDs.
        AdReporter.dispatchReport(1,
                new ErrorReport(remarkInfo));
    }

    @Override
    public void onClick() {

    }

    @Override
    public void a() {
        AdInfo remarkInfo = new AdInfo();
        remarkInfo.appId = FnConfig.config().getAppId();
        remarkInfo.thirdAppId = adInfo.getThirdAppid();
        remarkInfo.thirdAdsId = adInfo.getThirdAdsId();
        remarkInfo.secretKey = adInfo.getThirdSecret();
        remarkInfo.channelNumber = adInfo.getChannelNumber();
        // A fixed code 400 with the message "timeout" marks this case in the report.
        AdReporter.dispatchReport(2,
                new ErrorReport(adInfo.getRequestId(), 400, "timeout", adInfo.getAdsId()));

    }
}
