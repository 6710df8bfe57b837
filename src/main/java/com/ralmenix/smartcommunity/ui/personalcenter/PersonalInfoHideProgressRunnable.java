package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Carries no arguments; running it only invokes callSuperHidProgress on the activity.
 */
class PersonalInfoHideProgressRunnable implements Runnable{
    final PersonalInformationActivity_ activity;
    PersonalInfoHideProgressRunnable(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PersonalInformationActivity_.callSuperHidProgress(this.activity);
    }
}
