/*
 * Adapts express-ad events to the SDK's flow callback for a GdtNativeExpressAd. A load passes
 * checkAndDispatch, then every returned view is wrapped in its own FnFlowData and delivered
 * together through onLoaded. Click, close and exposure wrap the single view passed in and forward
 * it, no-ad becomes a 107 error report, and onRequest triggers onRelease. Overlay,
 * leave-application and render events are only logged, and every call to the flow callback is
 * guarded against a null callback.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.dormelor.gdt.listener.FnNativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeExpressListener implements FnNativeExpressADListener {
        public final GdtNativeExpressAd ad;

        public GdtNativeExpressListener(GdtNativeExpressAd ad) {
                super();
                this.ad = ad;
        }

        @Override
        public void onNoAD(int code, String msg) {
                // The reported code is fixed at 107; the SDK's own code and message survive only
                // inside the text formatted from the channel name and number.
                GdtNativeExpressAd.getBaseAdRef(ad).reportError(ad.adData.getChannelNumber(), ad.posId, ad.adData.getThirdAppId(), ad.adData.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(ad.adData.getChannelName(), ad.adData.getChannelNumber(), code, msg), true);
                SdkLog.logErrorWithTag(ad.tag, new SdkError(107, String.format("onNoAD: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
                SdkLog.logDebugWithTag(ad.tag, "onADClicked");
                // A new FnFlowData is built per event, so the wrapper given to onClick is a
                // different object from the one delivered by onLoaded for the same view.
                FnFlowData flowData = new FnFlowData(1);
                flowData.setViews(nativeExpressADView);
                if (null != GdtNativeExpressAd.getCallback(ad)) {
                        GdtNativeExpressAd.getCallback(ad).onClick(flowData, ad.adData);
                }
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                // This one logs through logDebugRaw rather than logDebugWithTag, unlike the other
                // events here.
                SdkLog.logDebugRaw(ad.tag, "onADCloseOverlay");
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
                SdkLog.logDebugWithTag(ad.tag, "onADClosed");
                FnFlowData flowData = new FnFlowData(1);
                flowData.setViews(nativeExpressADView);
                if (null != GdtNativeExpressAd.getCallback(ad)) {
                        GdtNativeExpressAd.getCallback(ad).onClose(flowData, ad.adData);
                }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
                SdkLog.logDebugWithTag(ad.tag, "onADExposure");
                FnFlowData flowData = new FnFlowData(1);
                flowData.setViews(nativeExpressADView);
                if (null != GdtNativeExpressAd.getCallback(ad)) {
                        GdtNativeExpressAd.getCallback(ad).onExposure(flowData, ad.adData);
                }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                SdkLog.logDebugWithTag(ad.tag, "onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                SdkLog.logDebugWithTag(ad.tag, "onADOpenOverlay");
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> expressADViewList) {
                // checkAndDispatch runs before any wrapping; when it returns false, the loaded
                // views are dropped and onLoaded is not called for them.
                if (ad.callback.checkAndDispatch(ad.adData.getChannelNumber(), ad.posId, ad.adData.getThirdAppId(), ad.adData.getThirdAdsId())) {
                        SdkLog.logDebugWithTag(ad.tag, "onADLoad");
                        int size = expressADViewList.size();
                        List<FnFlowData> flowDataList = new ArrayList<>();
                        // Wrappers keep the SDK's order, so index i of the delivered list matches
                        // index i of expressADViewList; an empty list still delivers an empty
                        // list.
                        for (int i = 0; i < size; i++) {
                                NativeExpressADView nativeExpressADView = expressADViewList.get(i);
                                // Type value 1 is used for every wrapper this listener creates.
                                FnFlowData flowData = new FnFlowData(1);
                                flowData.setViews(nativeExpressADView);
                                flowDataList.add(flowData);
                        }
                        if (null != GdtNativeExpressAd.getCallback(ad)) {
                                GdtNativeExpressAd.getCallback(ad).onLoaded(flowDataList, ad.adData);
                        }
                }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                SdkLog.logDebugWithTag(ad.tag, "xxx onRenderFail:");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                SdkLog.logDebugWithTag(ad.tag, "onRenderSuccess");
        }

        /**
         * The request event is forwarded as onRelease with the ad's data and no view.
         */
        @Override
        public void onRequest() {
                if (null != GdtNativeExpressAd.getCallback(ad)) {
                        GdtNativeExpressAd.getCallback(ad).onRelease(ad.adData);
                }
        }
}
