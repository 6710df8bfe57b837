package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls JiLianWebActivity_.callSuperHidProgress.
 */
class JiLianHideProgressRunnable implements Runnable {
    final JiLianWebActivity_ activity;

    JiLianHideProgressRunnable(JiLianWebActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JiLianWebActivity_.callSuperHidProgress(activity);
    }
}
