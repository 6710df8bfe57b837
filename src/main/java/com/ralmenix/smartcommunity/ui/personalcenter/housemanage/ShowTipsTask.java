/*
 * Runnable posted by showTips that shows the stored message through the base showTips on the main
 * thread.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

class ShowTipsTask implements Runnable {
    final CloudIntercomActivity_ activity;
    final String message;


    ShowTipsTask(CloudIntercomActivity_ activity, String msg) {
        this.activity = activity;
        this.message = msg;
    }

    @Override
    public void run() {
        activity.superShowTips(message);
    }
}
