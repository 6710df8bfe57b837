/*
 * Runnable posted by showMsg that shows the stored message through the base showMsg on the main
 * thread.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

class ShowMsgTask implements Runnable {
    final CloudIntercomActivity_ activity;
    final String message;

    ShowMsgTask(CloudIntercomActivity_ activity, String msg) {
        this.activity = activity;
        this.message = msg;
    }

    @Override
    public void run() {
        activity.superShowMsg(message);
    }
}
