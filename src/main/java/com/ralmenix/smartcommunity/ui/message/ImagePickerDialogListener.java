/*
 * Handles the choice made in a two-item picker dialog of MBlogCreateActivity. Choice 0 opens the
 * camera into a new temp file, or shows a settings prompt if camera access is denied. Choice 1
 * opens the image browser with the remaining slot count.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.CameraLauncher;

class ImagePickerDialogListener
    implements DialogInterface.OnClickListener
{

    final MBlogCreateActivity activity;

    ImagePickerDialogListener(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (DeviceUtils.isCameraForbidden()) {
                // Returns without dismissing the picker, so the picker stays open behind the
                // permission prompt.
                activity.showAlertDialogWithBtn("提示", "您已拒绝授权照相机功能！如需开启请到权限中心设置！", "去设置", new AppSettingsClickListener(this));
                return;
            } else {
                // The file is stored on the activity before the camera starts, so the activity can
                // find the captured image when request code 1000 returns.
                activity.tempImageFile = FileCache.getInstance().createImageFile("upload_tem_file");
                CameraLauncher.openCamera(activity, 1000, activity.tempImageFile);
            }
        } else if (which == 1) {
            // Passes 9 minus the images already chosen, for example 6 when images holds 3.
            ImageBrowerActivity.start(activity, 9 - activity.images.size());
        }
        dialog.dismiss();
    }

}
