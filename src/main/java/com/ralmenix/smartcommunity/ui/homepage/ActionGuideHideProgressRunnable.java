package com.ralmenix.smartcommunity.ui.homepage;

/**
 * Posted by hidProgress: hides the progress through the base implementation when it runs.
 */
class ActionGuideHideProgressRunnable implements Runnable{
    final ActionGuideActivity_ activity;
    ActionGuideHideProgressRunnable(ActionGuideActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        ActionGuideActivity_.callSuperHidProgress(activity);
    }
}
