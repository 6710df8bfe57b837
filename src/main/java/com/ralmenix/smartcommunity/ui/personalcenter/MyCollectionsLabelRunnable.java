package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to access$5900, while MyCollectionsStringRunnable uses access$5600 instead.
 */
class MyCollectionsLabelRunnable implements Runnable{
    final MyCollectionsActivity_ activity;
    final String text;
    MyCollectionsLabelRunnable(MyCollectionsActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MyCollectionsActivity_.access$5900(this.activity, this.text);
    }
}
