/*
 * Runnable that holds an activity and a message text, and when run passes both to
 * InviteInhabitantActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

class InviteInhabitantShowMsgRunnable implements Runnable {
    final InviteInhabitantActivity_ activity;
    final String text;

    InviteInhabitantShowMsgRunnable(InviteInhabitantActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        InviteInhabitantActivity_.callSuperShowMsg(activity, text);
    }
}
