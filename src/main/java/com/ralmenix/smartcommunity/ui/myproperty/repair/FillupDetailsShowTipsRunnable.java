/*
 * Defers the activity's showTips call with a title captured at construction until this Runnable is
 * run.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class FillupDetailsShowTipsRunnable implements Runnable {

    private final FillupDetailsActivity_ activity;
    private final String title;

    FillupDetailsShowTipsRunnable(FillupDetailsActivity_ activity, String title) {
        this.activity=activity;
        this.title=title;
    }

    @Override
    public void run() {
        activity.showTips(title);
    }
}
