/*
 * When the QueryBindAddress response is ok, copies its list onto SwitchHouseActivity.houseList and
 * then calls showHouses. A response that is not ok leaves the activity unchanged.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

class SwitchHouseAddressContinuation implements Continuation<QueryBindAddress, Void> {
    final SwitchHouseActivity activity;

    SwitchHouseAddressContinuation(SwitchHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<QueryBindAddress> task) throws Exception {
        QueryBindAddress response = task.getResult();
        if (response.ok()) {
            activity.houseList = response.getList();
            activity.showHouses();
        }
        return null;
    }
}
