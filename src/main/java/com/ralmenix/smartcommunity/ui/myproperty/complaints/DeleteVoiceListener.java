/*
 * Confirm action for removing one recording from the new-complaint form. It deletes the local
 * audio file, drops the entry and the empty-URL placeholder, and re-adds placeholders through
 * RepairComplaintHelper. Then it refreshes the grid and closes the dialog.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseActivity;

import java.io.File;

class DeleteVoiceListener implements DialogInterface.OnClickListener {
    final AddComplaintsActivity activity;
    final int position;

    DeleteVoiceListener(AddComplaintsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除本地音频
        File deleteFile = new File(activity.voiceList.get(position).getFileUrl());
        if (deleteFile.exists()) {
            deleteFile.delete();
        }
        // position was fixed when this listener was built, so voiceList must not have changed in
        // between, or a different entry is removed.
        activity.voiceList.remove(position);


        // 列表中最后一个为""的，暂时被删除，
        for (int i = 0; i < activity.voiceList.size(); i++) {
            // Only the first entry with an empty URL is removed. This means addPlaceholderPic is
            // called with type 2 and limit 5 on a list that no longer holds that placeholder.
            if ("".equals(activity.voiceList.get(i).getFileUrl())) {
                activity.voiceList.remove(i);
                break;
            }
        }

        RepairComplaintHelper.addPlaceholderPic(activity.voiceList, 2, 5);

        activity.voiceAdapter.notifyDataSetChanged();

        BaseActivity.dismissCustomDialog(activity.confirmDialog);
    }
}
