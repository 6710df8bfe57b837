package com.ralmenix.smartcommunity.ui.login;

class RegisterShowTipsRunnable implements Runnable {

    final RegisterUserActivity_ activity;
    final String code;
    RegisterShowTipsRunnable(RegisterUserActivity_ activity,String code){
         this.activity=activity;
        this.code=code;
    }
    @Override
    public void run() {
        // Runs the superclass showTips later, with the text captured at construction.
        activity.superShowTips(code);
    }
}
