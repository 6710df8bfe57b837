/*
 * Captures an activity and a text at construction so that a later run hands the text to
 * MyCollectionsActivity_'s static callSuperShowTips, letting the tips call be deferred as a
 * Runnable.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to callSuperShowTips, while MyCollectionsShowMsgRunnable uses callSuperShowMsg instead.
 */
class MyCollectionsShowTipsRunnable implements Runnable{
    final MyCollectionsActivity_ activity;
    final String text;
    /**
     * Both fields are final, so the text delivered on run is always the one given here.
     */
    MyCollectionsShowTipsRunnable(MyCollectionsActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MyCollectionsActivity_.callSuperShowTips(this.activity, this.text);
    }
}
