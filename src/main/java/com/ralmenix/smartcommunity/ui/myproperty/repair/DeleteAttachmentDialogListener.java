/*
 * On confirmation, removes the voice entry at position from the activity's voiceList and deletes
 * its local file if one exists. It then drops an empty-URL entry, lets RepairComplaintHelper
 * re-add a placeholder, refreshes the adapter and closes the dialog. The position must still index
 * the list, or get throws.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseActivity;

import java.io.File;

class DeleteAttachmentDialogListener implements DialogInterface.OnClickListener {

    private final AppointmentRepairActivity activity;
    private final int position;

    DeleteAttachmentDialogListener(AppointmentRepairActivity activity, int position) {
        this.activity=activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // delete the sound.
        File file = new File(activity.voiceList.get(position).getFileUrl());
        if (file.exists()) {
            file.delete();
        }
        activity.voiceList.remove(position);
        // Removes only the first entry whose file URL is empty; the break stops the scan right
        // after that removal, so shifted indices are never revisited.
        for (int i = 0; i < activity.voiceList.size(); i++) {
            if("".equals(activity.voiceList.get(i).getFileUrl())) {
                activity.voiceList.remove(i);
                break;
            }
        }
        RepairComplaintHelper.addPlaceholderPic(activity.voiceList, 2, 5);
        // refresh
        activity.voiceAdapter.notifyDataSetChanged();
        BaseActivity.dismissCustomDialog(activity.dialog);
    }
}
