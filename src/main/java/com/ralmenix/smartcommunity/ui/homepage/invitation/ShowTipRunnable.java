package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * Holds a tip text and shows it through the base showTips when run.
 */
class ShowTipRunnable implements Runnable {

    final InvitationActivity_ activity;
    final String tip;

    ShowTipRunnable(InvitationActivity_ activity, String tip) {
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void run() {
        InvitationActivity_.callSuperShowTips(activity, tip);
    }
}
