package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

/**
 * Posted to the main looper; shows tips through the base implementation via the subclass entry
 * point.
 */
class ChangeAliasTipsTask implements Runnable {
    final ChangeAliasNameActvity_ activity;
    final String message;

    ChangeAliasTipsTask(ChangeAliasNameActvity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ChangeAliasNameActvity_.callSuperShowTips(activity, message);
    }
}
