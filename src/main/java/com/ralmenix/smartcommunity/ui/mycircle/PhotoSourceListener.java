package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.CameraLauncher;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;

/**
 * Handles the photo source picker in a chat: index 0 takes a camera photo and index 1 picks from
 * the album; any other index does nothing.
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    PhotoSourceListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        if (choice == 0) {
            // When the camera is blocked, an explanatory dialog is shown and no temp file is
            // created.
            if (activity.isCameraForbidden()) {
                activity.showAlertDialogWithDismiss(activity.getString(R.string.camera_forbidden_tips)
                        , activity.getString(R.string.camera_forbidden_content), activity.getString(R.string.camera_forbidden_btntxt));
                return;
            } else {
                // The temp file is stored on the activity before the camera starts, so the result
                // for REQUEST_TAKE_PHOTO can locate the captured image.
                activity.cameraTempFile = FileCache.getInstance().createImageFile("upload_tem_file");
                CameraLauncher.openCamera(activity, activity.REQUEST_TAKE_PHOTO, activity.cameraTempFile);
                DebugLog.debug(ChatActivity.TAG, "startActivityForResult---" + activity.REQUEST_TAKE_PHOTO);
            }
        } else if (choice == 1) {
            // The album result comes back to the activity under REQUEST_CHOOSE_PHOTO.
            CameraLauncher.openAlbum(activity, activity.REQUEST_CHOOSE_PHOTO);
            DebugLog.debug(ChatActivity.TAG, "startActivityForResult---" + activity.REQUEST_CHOOSE_PHOTO);
        }

    }
}
