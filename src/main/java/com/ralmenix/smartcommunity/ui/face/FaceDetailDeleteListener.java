/*
 * Dialog button handler that closes the dialog and then asks the FaceDetailActivity's presenter to
 * delete the face whose id the activity holds; it does this whichever button it is attached to.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.content.DialogInterface;

class FaceDetailDeleteListener implements DialogInterface.OnClickListener {
    final FaceDetailActivity activity;

    FaceDetailDeleteListener(FaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.presenter.requestFaceDelete(activity.faceId);
    }
}
