/*
 * Forwards click, show and dislike events of one feed ad to the loader's flow callback as onClick,
 * onExposure and onClose, always passing the FnFlowData created for that ad at load time. The
 * callback is looked up through the owning listener's loader on each event, and a null callback
 * drops the event. The two download-tips events do nothing.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.kwad.sdk.api.KsFeedAd;

public class KsFeedInteractionListener implements KsFeedAd.AdInteractionListener {
        /**
         * This is the same object that was placed in the onLoaded list.
         */
        public final FnFlowData flowData;
        public final KsFeedAdListener listener;

        public KsFeedInteractionListener(KsFeedAdListener listener, FnFlowData flowData) {
                super();
                this.listener = listener;
                this.flowData = flowData;
        }

        @Override
        public void onAdClicked() {
                if (null != KsFeedAdLoader.getCallback(listener.loader)) {
                        KsFeedAdLoader.getCallback(listener.loader).onClick(flowData, listener.loader.adData);
                }
        }

        @Override
        public void onAdShow() {
                if (null != KsFeedAdLoader.getCallback(listener.loader)) {
                        KsFeedAdLoader.getCallback(listener.loader).onExposure(flowData, listener.loader.adData);
                }
        }

        @Override
        public void onDislikeClicked() {
                if (null != KsFeedAdLoader.getCallback(listener.loader)) {
                        KsFeedAdLoader.getCallback(listener.loader).onClose(flowData, listener.loader.adData);
                }
        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }
}
