package com.ralmenix.smartcommunity.ui.login;

class RegisterHideProgressRunnable implements Runnable {
    final RegisterUserActivity_ activity;
    RegisterHideProgressRunnable(RegisterUserActivity_ activity){
         this.activity=activity;
    }

    @Override
    public void run() {
        // Runs the superclass hidProgress later, wherever this runnable is posted.
        activity.superHidProgress();
    }
}
