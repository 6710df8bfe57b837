/*
 * Bolts continuation that handles one page of commodity search results. It shows the result list,
 * turns a non-ok response into a MessageException that carries the reason, saves the keyword,
 * records the page count, and appends a non-empty page to the activity's commodities before
 * updating the adapter.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.CommodityResponse;

import java.util.List;

class SearchCommodityContinuation implements Continuation<CommodityResponse, Void> {

    final SearchActivity activity;

    SearchCommodityContinuation(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<CommodityResponse> task) throws Exception {
        CommodityResponse response = task.getResult();
        activity.resultList.setVisibility(View.VISIBLE);
        // Throwing here faults the task, so later continuations receive the error instead of data;
        // the list has already been made visible by then.
        if (!response.ok()) {
            throw new ModelHolders.MessageException(response.getReason());
        }

        activity.searchKeyword = response.getKeyWord();
        activity.saveKeyword();
        activity.totalPages = response.getPageCount();
        List<CommodityResponse.CommodityBean> commodityBeans = response.getList();
        if ((commodityBeans != null) && (commodityBeans.size() > 0)) {
            activity.commodities.addAll(commodityBeans);
            DebugLog.error(activity.TAG, "keyword : " + activity.searchKeyword + ", pageCount : "
                    + activity.totalPages + ", commodities.size() : " + commodityBeans.size()
                    + ", mCommodityBeanList.size() : " + activity.commodities.size());
            // The adapter is created on the first non-empty page; later pages only notify it,
            // because commodities was appended to in place.
            if (activity.adapter == null) {
                activity.updateAdapter();
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            DeviceUtils.hideKeyboard(activity);
        }
        return null;
    }
}
