package com.ralmenix.smartcommunity.ui.login;

class RegisterShowMsgRunnable implements Runnable {

    final RegisterUserActivity_ activity;
    final String code;
    RegisterShowMsgRunnable(RegisterUserActivity_ activity,String code){
        this.activity=activity;
        this.code=code;
    }
    @Override
    public void run() {
        // Runs the superclass showMsg later, with the text captured at construction.
        activity.superShowMsg(code);
    }
}
