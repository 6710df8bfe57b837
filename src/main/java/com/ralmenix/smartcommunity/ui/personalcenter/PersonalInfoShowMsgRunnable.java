package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Stores text at construction and forwards it to callSuperShowMsg when the runnable executes.
 */
class PersonalInfoShowMsgRunnable implements Runnable{
    final PersonalInformationActivity_ activity;
    final String text;
    PersonalInfoShowMsgRunnable(PersonalInformationActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        PersonalInformationActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
