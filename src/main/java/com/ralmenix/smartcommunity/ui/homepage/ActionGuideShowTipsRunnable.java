package com.ralmenix.smartcommunity.ui.homepage;

/**
 * Posted by showTips: shows the tip through the base implementation. The text is fixed at construction.
 */
class ActionGuideShowTipsRunnable implements Runnable {
    final ActionGuideActivity_ activity;
    final String text;
    ActionGuideShowTipsRunnable(ActionGuideActivity_ activity, String text){
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ActionGuideActivity_.callSuperShowTips(activity, text);
    }
}
