/*
 * Runnable holding an activity and a tip message; running it passes both to
 * AddIndoorUnitActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class IndoorUnitShowTips implements Runnable {
    final AddIndoorUnitActivity_ activity;
    final String message;

    IndoorUnitShowTips(AddIndoorUnitActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AddIndoorUnitActivity_.callSuperShowTips(activity, message);
    }
}
