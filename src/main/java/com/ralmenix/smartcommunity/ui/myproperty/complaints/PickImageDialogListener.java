/*
 * Acts on the choice in the add-picture dialog. Item 0 takes a camera photo into a fixed temp
 * file, and item 1 opens the in-app image browser, capped by the current list size. Results return
 * to the activity under request code 101 or ImageBrowerActivity.REQUEST_CODE. Any other index does
 * nothing.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PermissionHelper;

import java.io.File;

class PickImageDialogListener implements DialogInterface.OnClickListener {
    final AddComplaintsActivity activity;

    PickImageDialogListener(AddComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // 打开相机
            if (activity.hasCameraPermission()) {
                activity.showAlertDialogWithDismiss(activity.getString(R.string.camera_forbidden_tips), activity
                        .getString(R.string.camera_forbidden_content), activity
                        .getString(R.string.camera_forbidden_btntxt));
                return;
            }
            // Each capture uses the same file name in tempImageDir, so a new photo replaces the
            // previous one at that path.
            activity.cameraFile = new File(activity.tempImageDir + File.separator + "upload_tem_file.jpg");
            DebugLog.debug(activity.TAG, "mTempFile文件路径：" + activity.cameraFile.getAbsolutePath());
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // startActivityForResult throws if no app can handle the capture intent. The catch
            // turns that into a toast instead of a crash.
            try {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));// 传递路径
                activity.startActivityForResult(cameraIntent, 101);
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(activity.mContext, "无法使用拍照功能！", Toast.LENGTH_LONG).show();
            }
        } else if (which == 1) {
            // 打开相册
            activity.confirmDialog = PermissionHelper.checkPermission2(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // A non-null dialog from checkPermission2 stops this branch: only the permission tip
            // is shown and the browser does not open.
            if (activity.confirmDialog != null) {
                MerchantApp.session.showPermissionTip(activity, "使用读取手机存储权限说明",
                        "用于选取图片");
            } else {
                Intent intent = new Intent(activity, ImageBrowerActivity.class);
                // The browser may pick up to 6 minus the current list size. For example, 4
                // entries, placeholders included, leave room for 2.
                intent.putExtra("ImageBrower_intent_key_num", (6 - activity.pictureList.size()));
                activity.startActivityForResult(intent, ImageBrowerActivity.REQUEST_CODE);
            }
        }
    }
}
