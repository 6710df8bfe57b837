/*
 * Handles the GDT unified native result for a draw ad. An empty result or onNoAD is reported as
 * error 107 and logged. A non-empty list is used only if the callback's checkAndDispatch returns
 * true; it is then wrapped into FnDrawData items, each item is rendered by the owning GdtDrawAd,
 * and the whole list goes to drawCallback. All ids, the tag and the config come from the owner.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.draw.FnDrawData;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtDrawAdListener implements NativeADUnifiedListener {
    /**
     * Owner supplying the callback, config, slotId, tag, drawCallback and renderView. Its fields
     * are read on every callback.
     */
    public final GdtDrawAd drawAd;

    public GdtDrawAdListener(GdtDrawAd drawAd) {
        this.drawAd = drawAd;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list counts as no fill. It is reported as 107 with the flag true, and
        // nothing is rendered or dispatched.
        if (list == null || list.isEmpty()) {
            this.drawAd.callback.reportError(this.drawAd.config.getChannelNumber(), this.drawAd.slotId, this.drawAd.config.getThirdAppId(), this.drawAd.config.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(this.drawAd.config.getChannelName(), this.drawAd.config.getChannelNumber(), 107, String.format("[%s] onError: on ad error", new Object[]{this.drawAd.tag})), true);
            SdkLog.logErrorWithTag(this.drawAd.tag, new SdkError(107, String.format("[%s] onError: on ad error", new Object[]{this.drawAd.tag})));
            return;
        }
        String channelNumber = this.drawAd.config.getChannelNumber();
        String slotId = this.drawAd.slotId;
        String thirdAppId = this.drawAd.config.getThirdAppId();
        String thirdAdsId = this.drawAd.config.getThirdAdsId();

        // If checkAndDispatch returns false, the list is dropped silently: no item is rendered and
        // drawCallback is not called.
        if (this.drawAd.callback.checkAndDispatch(channelNumber, slotId, thirdAppId, thirdAdsId)) {
            List<FnDrawData> fnInteractionData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                NativeUnifiedADData nativeUnifiedADData = list.get(i);
                FnDrawData drawData = new FnDrawData<NativeUnifiedADData>();
                // Every item from this listener gets type 3.
                drawData.setType(3);
                drawData.setItem(nativeUnifiedADData);
                // Positions are 1-based: list index 0 gets position 1, and index 2 gets position
                // 3.
                drawData.setPosition(i + 1);
                fnInteractionData.add(drawData);
                // Rendering happens inside the loop, so every item is rendered before drawCallback
                // receives the full list.
                this.drawAd.renderView(nativeUnifiedADData, drawData);
            }
            if (this.drawAd.drawCallback != null) {
                this.drawAd.drawCallback.onLoaded(fnInteractionData, this.drawAd.config);
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The reported code stays 107. The SDK's own code and message appear only in the formatted
        // text and the log line.
        this.drawAd.callback.reportError(this.drawAd.config.getChannelNumber(), this.drawAd.slotId, this.drawAd.config.getThirdAppId(), this.drawAd.config.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(this.drawAd.config.getChannelName(), this.drawAd.config.getChannelNumber(), adError.getErrorCode(), adError.getErrorMsg()), true);
        SdkLog.logErrorWithTag(this.drawAd.tag, new SdkError(107, String.format("[%s] onError: on ad error, %d, %s", new Object[]{this.drawAd.tag, Integer.valueOf(adError.getErrorCode()), adError.getErrorMsg()})));
    }
}
