package com.ralmenix.smartcommunity.ui.homepage;

/**
 * Posted task that calls refreshGuide on the activity when it runs.
 */
class ActionGuideLoadRunnable implements Runnable{
    final ActionGuideActivity_ activity;
    ActionGuideLoadRunnable(ActionGuideActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.refreshGuide();
    }
}
