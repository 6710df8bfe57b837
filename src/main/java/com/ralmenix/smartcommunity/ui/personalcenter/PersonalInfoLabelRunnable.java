package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to access$5900, while PersonalInfoStringRunnable uses access$5600 for the same
 * activity.
 */
class PersonalInfoLabelRunnable implements Runnable{
    final PersonalInformationActivity_ activity;
    final String text;
    PersonalInfoLabelRunnable(PersonalInformationActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        PersonalInformationActivity_.access$5900(this.activity, this.text);
    }
}
