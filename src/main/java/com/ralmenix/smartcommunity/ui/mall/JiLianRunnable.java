package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls JiLianWebActivity_.callSuperHidProgress.
 */
class JiLianRunnable implements Runnable {
    final JiLianWebActivity_ activity;

    JiLianRunnable(JiLianWebActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JiLianWebActivity_.callSuperHidProgress(activity);
    }
}
