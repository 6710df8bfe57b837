/*
 * Adapts FnFlowListener events from the flow SDK to the AdFlowCallback held by a FlowAdLoader.
 * Loaded views are wrapped one by one into FnFlowData objects, and every forwarded event carries
 * the loader's AdInfo. Errors are reported through the loader's base config, logged, and then
 * passed on under code 107.
 */
package com.fn.sdk.library;

import android.view.View;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.dormelor.sdk.api.FnFlowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告sdk监听器，用于接收广告回调，将回调数据整合后转发给回调。
 *
 */
public class FlowAdListener implements FnFlowListener {

    public final FlowAdLoader owner;

    public FlowAdListener(FlowAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<View> list) {
        // Views are wrapped and forwarded only when checkAndDispatch returns true; otherwise the
        // load is dropped without any callback.
        if (FlowAdLoader.getBaseInfo(owner).checkAndDispatch(FlowAdLoader.getAdParams(owner).getChannelNumber(),
                FlowAdLoader.getChannelName(owner),
                FlowAdLoader.getAdParams(owner).getThirdAppId(),
                FlowAdLoader.getAdParams(owner).getThirdAdsId())) {
            SdkLog.logDebugWithTag(FlowAdLoader.getTag(owner), "onADLoad");
            int length = list.size();
            List<FnFlowData> flowDataList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // Every wrapper is built with type 3. For two views, the callback gets a list of
                // two FnFlowData objects in the same order.
                FnFlowData data = new FnFlowData(3);
                data.setViews(list.get(i));
                flowDataList.add(data);
            }
            if (null != FlowAdLoader.getCallback(owner)) {
                FlowAdLoader.getCallback(owner).onLoaded(flowDataList, FlowAdLoader.getAdParams(owner));
            }
        }
    }

    @Override
    public void onExposure() {
        if (null != FlowAdLoader.getCallback(owner)) {
            // Exposure and click carry null data, so downstream code must not rely on a view for
            // them.
            FlowAdLoader.getCallback(owner).onExposure(null, FlowAdLoader.getAdParams(owner));
        }
    }

    @Override
    public void onClose(View view) {
        // Close wraps the closed view the same way a load does, so handler case 3 can hand it to
        // the listener.
        FnFlowData data = new FnFlowData(3);
        data.setViews(view);
        if (null != FlowAdLoader.getCallback(owner)) {
            FlowAdLoader.getCallback(owner).onClose(data, FlowAdLoader.getAdParams(owner));
        }
    }

    @Override
    public void onClick() {
        if (null != FlowAdLoader.getCallback(owner)) {
            FlowAdLoader.getCallback(owner).onClick(null, FlowAdLoader.getAdParams(owner));
        }
    }


    @Override
    public void onError(int errorCode, String errorMsg, String extMsg) {
        // The report always uses 107, with the SDK's own code and message folded into the
        // formatted text.
        FlowAdLoader.getBaseConfig(owner).reportError(
                FlowAdLoader.getAdParams(owner).getChannelNumber(),
                FlowAdLoader.getChannelName(owner),
                FlowAdLoader.getAdParams(owner).getThirdAppId(),
                FlowAdLoader.getAdParams(owner).getThirdAdsId(),
                107,
                ErrorMessageFormatter.formatErrorMessage(
                        FlowAdLoader.getAdParams(owner).getChannelName(),
                        FlowAdLoader.getAdParams(owner).getChannelNumber(),
                        errorCode, errorMsg
                ), true);

        SdkLog.logErrorWithTag(FlowAdLoader.getTag(owner), new SdkError(107, String.format("[%s] onError: on ad error, %d, %s", FlowAdLoader.getTag(owner), errorCode, errorMsg)));

        if (FlowAdLoader.getCallback(owner) != null) {
            // With tag "Flow", code 40001 and message "no fill", the callback receives code 107
            // and the text "[Flow] onError: on ad error, 40001, no fill".
            FlowAdLoader.getCallback(owner).onError(FlowAdLoader.getAdParams(owner).getRequestId(), 107,
                    String.format("[%s] onError: on ad error, %d, %s", FlowAdLoader.getTag(owner), errorCode, errorMsg));
        }
    }

}
