/*
 * Wraps finish on an OpenExtensionActivity_ in a Runnable, so closing the screen can be queued and
 * run later.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class OpenExtensionFinishRunnable implements Runnable {
    final OpenExtensionActivity_ target;

    OpenExtensionFinishRunnable(OpenExtensionActivity_ activity) {
        this.target = activity;
    }

    @Override
    public void run() {
        this.target.finish();
    }
}
