package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Carries no data; run only calls callSuperHidProgress on the held activity.
 */
class MyCollectionsHideProgressRunnable implements Runnable{
    final MyCollectionsActivity_ activity;
    MyCollectionsHideProgressRunnable(MyCollectionsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCollectionsActivity_.callSuperHidProgress(this.activity);
    }
}
