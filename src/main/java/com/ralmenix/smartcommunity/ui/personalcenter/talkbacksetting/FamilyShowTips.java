/*
 * Runnable that captures an activity and a tip message when it is built; running it later passes
 * both to AddFamilyExtensionActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class FamilyShowTips implements Runnable {
    final AddFamilyExtensionActivity_ activity;
    final String message;

    FamilyShowTips(AddFamilyExtensionActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AddFamilyExtensionActivity_.callSuperShowTips(activity, message);
    }
}
