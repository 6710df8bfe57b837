/*
 * Runnable that holds an activity and a tip text, and when run passes both to
 * InviteInhabitantActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

class InviteInhabitantShowTipsRunnable implements Runnable {
    final InviteInhabitantActivity_ activity;
    final String text;

    InviteInhabitantShowTipsRunnable(InviteInhabitantActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        InviteInhabitantActivity_.callSuperShowTips(activity, text);
    }
}
