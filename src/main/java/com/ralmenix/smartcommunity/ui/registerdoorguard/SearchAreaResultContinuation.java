/*
 * Turns a successful area-search reply into the list behind the area screen's adapter, marking
 * areas the logged-in user is already bound to. A not-ok reply throws so the task faults.
 * Otherwise the old list is emptied, each returned area is flagged and added, and the adapter is
 * told to redraw.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.List;

class SearchAreaResultContinuation implements Continuation<FindAreaInfosUnit, Void> {
    final SearchAreaActivity activity;

    SearchAreaResultContinuation(SearchAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<FindAreaInfosUnit> task) throws Exception {
        FindAreaInfosUnit unit = task.getResult();
        if (!unit.ok()) {
            throw new ResponseException(unit.getReason());
        }
        if (activity.areaList != null && !activity.areaList.isEmpty()) {
            activity.areaList.clear();
        }
        // A missing or empty area list still leaves areaList cleared, so the adapter shows no
        // rows.
        List<FindAreaInfosUnit.FindAreaInfosBean> areas = unit.getCooperationAreas();
        if (areas != null && !areas.isEmpty()) {
            for (FindAreaInfosUnit.FindAreaInfosBean area : areas) {
                String seq = area.getOrganizationSeq();
                area.setHaveDivider(true);
                // Example: returned seqs A and B with bound addresses [B] mark only B as bound; a
                // logged-out user gets no area marked.
                if (LoginSession.isLoggedIn()) {
                    List<QueryBindAddress.QueryBindAddressInfoListUnit> bindAddrList = LoginSession.bindAddressList;
                    if (bindAddrList != null && !bindAddrList.isEmpty()) {
                        for (QueryBindAddress.QueryBindAddressInfoListUnit inner : LoginSession.bindAddressList) {
                            if (seq.equals(inner.getOrganizationSeq())) {
                                area.setBind(true);
                            }
                        }
                    }
                }
            }
            activity.areaList.addAll(areas);
        }
        activity.adapter.notifyDataSetChanged();

        return null;
    }
}
