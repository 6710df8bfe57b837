package com.fn.sdk.library;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.dormelor.gdt.listener.FnNativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards GDT native express events to GdtNativeExpressAd's callback. Each event wraps its view
 * in a new FnFlowData with the same type constant.
 */
public class GdtNativeExpressListener implements FnNativeExpressADListener {
        public final GdtNativeExpressAd ad;

        public GdtNativeExpressListener(GdtNativeExpressAd ad) {
                super();
                this.ad = ad;
        }

        @Override
        public void onNoAD(int code, String msg) {
                // No-ad is reported as 107 with the SDK code and message passed through
                // formatErrorMessage and the flag true, then logged.
                GdtNativeExpressAd.getBaseAdRef(ad).reportError(GdtNativeExpressAd.getAdData(ad).getChannelNumber(), GdtNativeExpressAd.getPosId(ad), GdtNativeExpressAd.getAdData(ad).getThirdAppId(), GdtNativeExpressAd.getAdData(ad).getThirdAdsId(), 107, ErrorUtil.formatErrorMessage(GdtNativeExpressAd.getAdData(ad).getChannelName(), GdtNativeExpressAd.getAdData(ad).getChannelNumber(), code, msg), true);
                AdLogger.logErrorWithTag(GdtNativeExpressAd.getTag(ad), new AdError2(107, String.format("onNoAD: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
                AdLogger.logDebugWithTag(GdtNativeExpressAd.getTag(ad), "onADClicked");
                // A new wrapper is made per event, so matching against onLoaded items has to go by
                // view, not by FnFlowData identity.
                FnFlowData flowData = new FnFlowData(1);
                flowData.setViews(nativeExpressADView);
                if (null != GdtNativeExpressAd.getCallback(ad)) {
                        GdtNativeExpressAd.getCallback(ad).onClick(flowData, GdtNativeExpressAd.getAdData(ad));
                }
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                // Logged through logDebugRaw, unlike the other events here.
                AdLogger.logDebugRaw(GdtNativeExpressAd.getTag(ad), "onADCloseOverlay");
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
                AdLogger.logDebugWithTag(GdtNativeExpressAd.getTag(ad), "onADClosed");
                // Close reaches the callback. Overlay, leave-application and render events are
                // only logged.
                FnFlowData flowData = new FnFlowData(1);
                flowData.setViews(nativeExpressADView);
                if (null != GdtNativeExpressAd.getCallback(ad)) {
                        GdtNativeExpressAd.getCallback(ad).onClose(flowData, GdtNativeExpressAd.getAdData(ad));
                }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
                AdLogger.logDebugWithTag(GdtNativeExpressAd.getTag(ad), "onADExposure");
                FnFlowData flowData = new FnFlowData(1);
                flowData.setViews(nativeExpressADView);
                if (null != GdtNativeExpressAd.getCallback(ad)) {
                        GdtNativeExpressAd.getCallback(ad).onExposure(flowData, GdtNativeExpressAd.getAdData(ad));
                }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AdLogger.logDebugWithTag(GdtNativeExpressAd.getTag(ad), "onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                AdLogger.logDebugWithTag(GdtNativeExpressAd.getTag(ad), "onADOpenOverlay");
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> expressADViewList) {
                // Views are passed on only when the getGdtFlow check accepts this channel,
                // position, app id and ads id. Otherwise the load is dropped without a callback.
                if (GdtNativeExpressAd.getGdtFlow(ad).check(GdtNativeExpressAd.getAdData(ad).getChannelNumber(), GdtNativeExpressAd.getPosId(ad), GdtNativeExpressAd.getAdData(ad).getThirdAppId(), GdtNativeExpressAd.getAdData(ad).getThirdAdsId())) {
                        AdLogger.logDebugWithTag(GdtNativeExpressAd.getTag(ad), "onADLoad");
                        int size = expressADViewList.size();
                        List<FnFlowData> flowDataList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                                NativeExpressADView nativeExpressADView = expressADViewList.get(i);
                                // One FnFlowData per view, in the order the SDK returned them.
                                FnFlowData flowData = new FnFlowData(1);
                                flowData.setViews(nativeExpressADView);
                                flowDataList.add(flowData);
                        }
                        if (null != GdtNativeExpressAd.getCallback(ad)) {
                                GdtNativeExpressAd.getCallback(ad).onLoaded(flowDataList, GdtNativeExpressAd.getAdData(ad));
                        }
                }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // Render failure is only logged. There is no error report and no callback.
                AdLogger.logDebugWithTag(GdtNativeExpressAd.getTag(ad), "xxx onRenderFail:");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AdLogger.logDebugWithTag(GdtNativeExpressAd.getTag(ad), "onRenderSuccess");
        }

        /**
         * onRequest is forwarded as onRelease, before any load result arrives.
         */
        @Override
        public void onRequest() {
                if (null != GdtNativeExpressAd.getCallback(ad)) {
                        GdtNativeExpressAd.getCallback(ad).onRelease(GdtNativeExpressAd.getAdData(ad));
                }
        }
}
