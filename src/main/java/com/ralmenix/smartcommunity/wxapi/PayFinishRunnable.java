/*
 * Closes the pay activity on the UI thread and then posts the outcome over EventBus as a
 * FlagHolder.
 */
package com.ralmenix.smartcommunity.wxapi;

import com.ralmenix.smartcommunity.util.ModelHolders;

class PayFinishRunnable implements Runnable {
    final int resultCode;
    final WXPayEntryActivity activity;

    PayFinishRunnable(WXPayEntryActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        activity.hidProgress();
        activity.finish();
        ModelHolders.FlagHolder flag = new ModelHolders.FlagHolder();
        // Zero is the WeChat success code, so only 0 posts enabled=true; any other code, for
        // example -2, posts enabled=false.
        if (resultCode != 0)
            flag.enabled = false;
        else
            flag.enabled = true;
        // Subscribers receive the flag after the activity has already been asked to finish.
        de.greenrobot.event.EventBus.getDefault().post(flag);
    }
}
