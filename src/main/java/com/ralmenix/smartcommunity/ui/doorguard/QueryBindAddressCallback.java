/*
 * Bolts continuation that runs when the bound-address query finishes. An ok response replaces
 * activity.addressList and calls updateAddressList; a response that is not ok leaves the current
 * list unchanged.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

/**
 * 查询绑定地址回调
 */
class QueryBindAddressCallback implements Continuation<QueryBindAddress, Void> {

    final DoorGuardActivity activity;

    QueryBindAddressCallback(DoorGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<QueryBindAddress> task) throws Exception {
        QueryBindAddress response = task.getResult();
        if (response.ok()) {
            activity.addressList = response.getList();
            activity.updateAddressList();
        }
        // This is a Void continuation, so any following task receives null.
        return null;
    }
}
