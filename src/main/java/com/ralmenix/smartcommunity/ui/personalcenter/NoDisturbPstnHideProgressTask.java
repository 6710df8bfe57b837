/*
 * Runnable that, when run, passes the activity it was built with to the static
 * NoDisturbPstnActivity_.callSuperHidProgress helper.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class NoDisturbPstnHideProgressTask implements Runnable {

    final NoDisturbPstnActivity_ activity;

    NoDisturbPstnHideProgressTask(NoDisturbPstnActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NoDisturbPstnActivity_.callSuperHidProgress(activity);
    }
}
