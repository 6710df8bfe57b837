package com.fn.sdk.library;

import com.fn.sdk.api.draw.FnDrawData;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class DrawAdListener2 implements NativeADUnifiedListener {
    public final GdtDrawAd drawAd;

    public DrawAdListener2(GdtDrawAd drawAd) {
        this.drawAd = drawAd;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list == null || list.isEmpty()) {
            GdtDrawAd.getLoader(this.drawAd).reportError(GdtDrawAd.getConfig(this.drawAd).getChannelNumber(), GdtDrawAd.getSlotId(this.drawAd), GdtDrawAd.getConfig(this.drawAd).getThirdAppId(), GdtDrawAd.getConfig(this.drawAd).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(GdtDrawAd.getConfig(this.drawAd).getChannelName(), GdtDrawAd.getConfig(this.drawAd).getChannelNumber(), 107, String.format("[%s] onError: on ad error", new Object[]{GdtDrawAd.getTag(this.drawAd)})), true);
            SdkLog.logErrorWithTag(GdtDrawAd.getTag(this.drawAd), new AdError2(107, String.format("[%s] onError: on ad error", new Object[]{GdtDrawAd.getTag(this.drawAd)})));
            return;
        }
        String channelNumber = GdtDrawAd.getConfig(this.drawAd).getChannelNumber();
        String slotId = GdtDrawAd.getSlotId(this.drawAd);
        String thirdAppId = GdtDrawAd.getConfig(this.drawAd).getThirdAppId();
        String thirdAdsId = GdtDrawAd.getConfig(this.drawAd).getThirdAdsId();

        if (GdtDrawAd.getBaseLoader(this.drawAd).checkAndDispatch(channelNumber, slotId, thirdAppId, thirdAdsId)) {
            List<FnDrawData> fnInteractionData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                NativeUnifiedADData nativeUnifiedADData = list.get(i);
                FnDrawData drawData = new FnDrawData<NativeUnifiedADData>();
                drawData.setType(3);
                drawData.setItem(nativeUnifiedADData);
                drawData.setPosition(i + 1);
                fnInteractionData.add(drawData);
                GdtDrawAd.renderView(this.drawAd, nativeUnifiedADData, drawData);
            }
            if (GdtDrawAd.getDrawCallback(this.drawAd) != null) {
                GdtDrawAd.getDrawCallback(this.drawAd).onRequestResult(fnInteractionData, GdtDrawAd.getConfig(this.drawAd));
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        GdtDrawAd.getAdLoader(this.drawAd).reportError(GdtDrawAd.getConfig(this.drawAd).getChannelNumber(), GdtDrawAd.getSlotId(this.drawAd), GdtDrawAd.getConfig(this.drawAd).getThirdAppId(), GdtDrawAd.getConfig(this.drawAd).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(GdtDrawAd.getConfig(this.drawAd).getChannelName(), GdtDrawAd.getConfig(this.drawAd).getChannelNumber(), adError.getErrorCode(), adError.getErrorMsg()), true);
        SdkLog.logErrorWithTag(GdtDrawAd.getTag(this.drawAd), new AdError2(107, String.format("[%s] onError: on ad error, %d, %s", new Object[]{GdtDrawAd.getTag(this.drawAd), Integer.valueOf(adError.getErrorCode()), adError.getErrorMsg()})));
    }
}
