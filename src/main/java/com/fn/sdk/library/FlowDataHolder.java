/*
 * Holds either a list of flow ad items or a single item, depending on the constructor used. Each
 * constructor fills only its own field, so the other getter returns null for that instance.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.List;

public class FlowDataHolder {
    public FnFlowData flowData;
    public List<FnFlowData> flowDataList;
    public FlowDataHolder(List<FnFlowData> flowDatas, AdInfo adInfo) {
        this.flowDataList = flowDatas;
    }

    public FlowDataHolder(FnFlowData flowData, AdInfo adInfo) {
        this.flowData = flowData;
    }

    public List<FnFlowData> getFlowDataList() {
        return this.flowDataList;
    }

    public FnFlowData getFlowData() {
        return this.flowData;
    }
}
