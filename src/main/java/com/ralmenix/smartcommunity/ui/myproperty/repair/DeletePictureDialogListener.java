/*
 * On confirmation, removes the image at position from the activity's imageList and deletes its
 * local file if present. It then removes one empty-URL entry, calls
 * RepairComplaintHelper.addPlaceholderPic with type 1 and 5, refreshes imageAdapter and dismisses
 * the dialog. The position must still be a valid index.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseActivity;

import java.io.File;

class DeletePictureDialogListener implements DialogInterface.OnClickListener {

    private final int position;
    private final AppointmentRepairActivity activity;

    DeletePictureDialogListener(AppointmentRepairActivity activity, int position) {
        this.activity=activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(activity.imageList.get(position).getFileUrl());
        if (file.exists()) {
            file.delete();
        }
        activity.imageList.remove(position);
        // Only the first empty-URL entry is removed; breaking right away keeps later indices from
        // shifting mid-loop.
        for (int i = 0; i < activity.imageList.size(); i++) {
            if("".equals(activity.imageList.get(i).getFileUrl())) {
                activity.imageList.remove(i);
                break;
            }
        }
        RepairComplaintHelper.addPlaceholderPic(activity.imageList, 1, 5);
        // 刷新
        activity.imageAdapter.notifyDataSetChanged();
        BaseActivity.dismissCustomDialog(activity.dialog);
    }
}
