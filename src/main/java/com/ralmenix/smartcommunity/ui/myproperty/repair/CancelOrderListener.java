/*
 * Negative-button listener for the cancel-order dialog on the repair bills list: it logs the
 * choice and dismisses the activity's current dialog, changing nothing else about the order.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class CancelOrderListener implements DialogInterface.OnClickListener {

    final QueryRepairBillsActivity activity;

    CancelOrderListener(QueryRepairBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.debug(activity.TAG, "取消订单 点击：取消");
        BaseActivity.dismissCustomDialog(activity.currentDialog);
    }
}
