/*
 * Receives draw-ad load results from the Ks SDK for one DrawAdChannel and reads the channel's
 * state through its static getters. A null or empty list is reported as error 107. A non-empty
 * list must first pass checkAndDispatch, and if that returns false the result is dropped.
 * Otherwise each ad is wrapped in an FnDrawData with a 1-based position and given its own
 * interaction listener. The whole list then goes to the channel's load callback.
 */
package com.fn.sdk.library;

import android.support.annotation.Nullable;

import com.fn.sdk.api.draw.FnDrawData;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

public class DrawAdListenerImpl implements KsLoadManager.DrawAdListener {

    public final DrawAdChannel drawChannel;

    public DrawAdListenerImpl(DrawAdChannel drawAdChannel) {
        this.drawChannel = drawAdChannel;
    }


    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        if (list == null || list.isEmpty()) {
            DrawAdChannel.getFailReporter(drawChannel).reportError(DrawAdChannel.getAdParams(drawChannel).getChannelNumber(), DrawAdChannel.getAppId(drawChannel), DrawAdChannel.getAdParams(drawChannel).getThirdAppId(),
                    DrawAdChannel.getAdParams(drawChannel).getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(DrawAdChannel.getAdParams(drawChannel).getChannelName(), DrawAdChannel.getAdParams(drawChannel).getChannelNumber(),
                            107, String.format("[%s] onError: on ad error", DrawAdChannel.getCallbackKey(drawChannel))), true);
            SdkLog.logErrorWithTag(DrawAdChannel.getCallbackKey(drawChannel), new SdkError(107, String.format("[%s] onError: on ad error", DrawAdChannel.getCallbackKey(drawChannel))));
            return;
        }
        // When checkAndDispatch returns false, no interaction listeners are attached and onLoaded
        // is not called for this result.
        if (!DrawAdChannel.getSuccessReporter(drawChannel).checkAndDispatch(DrawAdChannel.getAdParams(drawChannel).getChannelNumber(), DrawAdChannel.getAppId(drawChannel),
                DrawAdChannel.getAdParams(drawChannel).getThirdAppId(), DrawAdChannel.getAdParams(drawChannel).getThirdAdsId())) {
            return;
        }

        List<FnDrawData> drawDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            KsDrawAd data = list.get(i);
            FnDrawData fnDrawData = new FnDrawData();
            fnDrawData.setType(2);
            fnDrawData.setItem(data);
            // Positions count from 1, so the third ad in the list gets position 3. Type is 2 for
            // every ad.
            fnDrawData.setPosition(i + 1);
            drawDataList.add(fnDrawData);
            //bind listener for interaction action
            data.setAdInteractionListener(new KsDrawAdListener(this, fnDrawData));
        }

        if (DrawAdChannel.getLoadCallback(drawChannel) != null)
            DrawAdChannel.getLoadCallback(drawChannel).onLoaded(drawDataList, DrawAdChannel.getAdParams(drawChannel));
    }

    /**
     * The SDK's own code and message go into the formatted text, while the reported code stays
     * 107.
     */
    @Override
    public void onError(int i, String s) {
        DrawAdChannel.getErrorReporter(drawChannel).reportError(DrawAdChannel.getAdParams(drawChannel).getChannelNumber(), DrawAdChannel.getAppId(drawChannel),
                DrawAdChannel.getAdParams(drawChannel).getThirdAppId(), DrawAdChannel.getAdParams(drawChannel).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(DrawAdChannel.getAdParams(drawChannel).getChannelName(), DrawAdChannel.getAdParams(drawChannel).getChannelNumber(), i, s), true);
        SdkLog.logErrorWithTag(DrawAdChannel.getCallbackKey(drawChannel), new SdkError(107, String.format("[%s] onError: on ad error, %d, %s", DrawAdChannel.getCallbackKey(drawChannel), i, s)));
    }
}
