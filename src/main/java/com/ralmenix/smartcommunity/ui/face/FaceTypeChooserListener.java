/*
 * Handles the face-type chooser that FaceManagerActivity.hideRefresh shows. Option 0 calls
 * showCount(1), option 1 calls showCount(3), and any other index only dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.content.DialogInterface;

class FaceTypeChooserListener implements DialogInterface.OnClickListener {
    final FaceManagerActivity activity;

    FaceTypeChooserListener(FaceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.showCount(1);
        } else if (which == 1) {
            activity.showCount(3);
        }
        dialog.dismiss();
    }
}
