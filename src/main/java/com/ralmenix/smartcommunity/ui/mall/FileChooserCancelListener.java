package com.ralmenix.smartcommunity.ui.mall;

import android.content.DialogInterface;

/**
 * Answers a pending web file chooser when its dialog is cancelled.
 */
class FileChooserCancelListener implements DialogInterface.OnCancelListener {
    final FileChooserHelper helper;

    FileChooserCancelListener(FileChooserHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // report an empty selection so the page's file chooser is released
        if (helper.uploadMessageAboveL != null) {
            helper.uploadMessageAboveL.onReceiveValue(null);
            helper.uploadMessageAboveL = null;
        } else if (helper.uploadMessage != null) {
            helper.uploadMessage.onReceiveValue(null);
            helper.uploadMessage = null;
        }
    }
}
