package com.ralmenix.smartcommunity.ui.login;

class RegisterResetRunnable implements Runnable {
    final RegisterUserActivity_ activity;
    RegisterResetRunnable(RegisterUserActivity_ activity){
         this.activity=activity;
    }

    @Override
    public void run() {
        // Runs the superclass hidProgress later, wherever this runnable is posted.
        activity.superHidProgress();
    }
}
