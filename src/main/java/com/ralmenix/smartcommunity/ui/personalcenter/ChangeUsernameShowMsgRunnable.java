package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Holds msg from construction and passes it to callSuperShowMsg when the runnable runs.
 */
class ChangeUsernameShowMsgRunnable implements Runnable{
    final ChangeUsernameActivity_ activity;
    final String msg;
    ChangeUsernameShowMsgRunnable(ChangeUsernameActivity_ activity, String str) {
        this.activity = activity;
        this.msg = str;
    }

    @Override
    public void run() {
        ChangeUsernameActivity_.callSuperShowMsg(this.activity, this.msg);
    }
}
