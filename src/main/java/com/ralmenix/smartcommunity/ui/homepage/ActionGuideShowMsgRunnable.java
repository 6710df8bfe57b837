package com.ralmenix.smartcommunity.ui.homepage;

/**
 * Posted by showMsg: shows the message through the base implementation. The text is fixed at construction.
 */
class ActionGuideShowMsgRunnable implements Runnable{
    final ActionGuideActivity_ activity;
    final String text;
    ActionGuideShowMsgRunnable(ActionGuideActivity_ activity, String text){
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ActionGuideActivity_.callSuperShowMsg(activity, text);
    }
}
