package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Unlike ChangePhoneShowTipsRunnable, this passes its message to callSuperShowMsg rather than callSuperShowTips.
 */
class ChangePhoneShowMsgRunnable implements Runnable{
    final ChangePhoneActivity_ activity;
    final String message;
    ChangePhoneShowMsgRunnable(ChangePhoneActivity_ activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public void run() {
        ChangePhoneActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
