/*
 * Handles the confirm dialog for a long-pressed room. On the positive button it records the room's
 * serial and position in the activity. If confirmMessage is the all-accounts warning it starts
 * BindTalkbackActivity_ with UNBIND and SERIAL extras for request code 1; otherwise it calls
 * unbindHouse directly.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralmenix.smartcommunity.ui.registerdoorguard.BindTalkbackActivity_;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final CloudIntercomActivity activity;
    final int position;

    UnbindConfirmListener(CloudIntercomActivity a, int pos) {
        activity = a;
        position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            // A null room gives an empty serial.
            activity.householdSerial = activity.roomList.get(position) == null ? "" : activity.roomList.get(position).getHouseholdSerial();
            activity.selectedPosition = position;
            if (activity.confirmMessage.equals("解除绑定后所有手机分号都自动解绑，您确定要解除绑定吗？")) {
                Intent intent = new Intent(activity, BindTalkbackActivity_.class);
                intent.putExtra("UNBIND", true);
                intent.putExtra("SERIAL", activity.householdSerial);
                // The result returns to CloudIntercomActivity.onActivityResult, whose
                // unbindRequestCode case (also 1) calls unbindHouse on RESULT_OK.
                activity.startActivityForResult(intent, 1);
            } else {
                activity.unbindHouse();
            }
        }
    }
}
