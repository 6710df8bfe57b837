/*
 * Carries an ImageSaveThread's outcome and file, so that running it calls onSaveResult on the
 * owning activity in whatever thread runs it.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import java.io.File;

class ResultCallbackRunnable implements Runnable {
    final ImageSaveThread owner;
    final boolean success;
    final File file;

    ResultCallbackRunnable(ImageSaveThread owner, boolean success, File file) {
        this.owner = owner;
        this.success = success;
        this.file = file;
    }

    @Override
    public void run() {
        owner.activity.onSaveResult(success, file);
    }
}
