/*
 * Option handler for DisplayPhotosAndSelectActivity's save dialog: index 0, the only option
 * showSaveDialog offers, stores the path and starts saveImage's permission check.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.content.DialogInterface;

class SelectOptionClickListener implements DialogInterface.OnClickListener {
    final DisplayPhotosAndSelectActivity activity;
    final String path;

    SelectOptionClickListener(DisplayPhotosAndSelectActivity displayPhotosAndSelectActivity, String Path) {
        activity = displayPhotosAndSelectActivity;
        path = Path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // savePath is set before saveImage because the save thread reads it from the activity.
            activity.savePath = path;
            activity.saveImage();
        }

    }
}
