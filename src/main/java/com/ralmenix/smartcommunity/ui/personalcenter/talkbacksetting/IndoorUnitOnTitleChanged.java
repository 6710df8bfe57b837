/*
 * Runnable that captures an activity and a title string when it is built; running it passes both
 * to AddIndoorUnitActivity_.callSuperOnTitleChanged.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class IndoorUnitOnTitleChanged implements Runnable {
    final AddIndoorUnitActivity_ activity;
    final String message;

    IndoorUnitOnTitleChanged(AddIndoorUnitActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AddIndoorUnitActivity_.callSuperOnTitleChanged(activity, message);
    }
}
