package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to callSuperShowTips, while PersonalInfoShowMsgRunnable uses callSuperShowMsg for the same
 * activity.
 */
class PersonalInfoShowTipsRunnable implements Runnable{
    final PersonalInformationActivity_ activity;
    final String text;
    PersonalInfoShowTipsRunnable(PersonalInformationActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        PersonalInformationActivity_.callSuperShowTips(this.activity, this.text);
    }
}
