/*
 * Option handler for DisplayPhotosActivity's save dialog: choosing index 0 stores the path in
 * savePath and calls savePhoto, and other indexes do nothing.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.content.DialogInterface;

class SavePathClickListener implements DialogInterface.OnClickListener {
    final DisplayPhotosActivity activity;
    final String path;

    SavePathClickListener(DisplayPhotosActivity displayPhotosActivity, String Path) {
        activity = displayPhotosActivity;
        path = Path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // savePath is assigned first because the save reads it from the activity.
            activity.savePath = path;
            activity.savePhoto();
        }
    }
}
