/*
 * Logs the device's active SIM subscriptions whenever the system reports a subscription change. It
 * holds the SubscriptionManager that it queries and the DeviceInfoUtil it was given, and writes
 * its messages under DeviceInfoUtil.logTag.
 */
package com.ralmenix.statisticalsdk.util;

import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;

import java.util.List;

class SubscriptionChangedListener extends SubscriptionManager.OnSubscriptionsChangedListener {

    final SubscriptionManager subscriptionManager;
    final DeviceInfoUtil owner;

    SubscriptionChangedListener(DeviceInfoUtil owner, SubscriptionManager subscriptionManager) {
        this.owner = owner;
        this.subscriptionManager = subscriptionManager;
    }

    @Override
    public void onSubscriptionsChanged() {
        Log.v(DeviceInfoUtil.logTag, "--onSubscriptionsChanged()--");
        // The list may be null or empty. Both cases go to the else branch, which logs a single
        // message.
        List<SubscriptionInfo> subscriptionInfoList = this.subscriptionManager.getActiveSubscriptionInfoList();
        int order = 0;
        if(subscriptionInfoList!=null && !subscriptionInfoList.isEmpty()){
            for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                // Entries are logged numbered from 1 in list order.
                Log.v(DeviceInfoUtil.logTag, "序号:" + (++order) + " subscriptionInfo:" + subscriptionInfo.toString());
            }

            super.onSubscriptionsChanged();
        }
        else {
            Log.v(DeviceInfoUtil.logTag, "无法识别");
        }

    }

}
