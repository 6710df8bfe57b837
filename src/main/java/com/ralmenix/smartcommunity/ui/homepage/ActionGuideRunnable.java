package com.ralmenix.smartcommunity.ui.homepage;

/**
 * Posted task that shows text through displayText. The text is fixed at construction.
 */
class ActionGuideRunnable implements Runnable {
    final ActionGuideActivity_ activity;
    final String text;
    ActionGuideRunnable(ActionGuideActivity_ activity, String text){
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.displayText(text);
    }
}
