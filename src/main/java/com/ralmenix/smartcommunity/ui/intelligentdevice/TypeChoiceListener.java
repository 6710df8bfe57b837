/*
 * Handles a pick in the terminal type dialog on the add screen. It writes the matching sub type
 * and type code into the activity, shows the picked option text and hides the arrow, then closes
 * the dialog.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.content.DialogInterface;
import android.view.View;

class TypeChoiceListener implements DialogInterface.OnClickListener {
    final IntelligentDeviceAddActivity activity;

    final String[] options;

    TypeChoiceListener(IntelligentDeviceAddActivity deviceAddActivity, String[] options)
    {
        this.activity = deviceAddActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Index 0 gives sub type "2" with code "4", index 1 gives "1" with "5", and index 2 gives
        // "3" with "4", so two choices share code "4" and differ only in sub type.
        if (which == 0) {
            activity.terminalSubType = "2";
            activity.terminalTypeCode="4";
        }else if (which == 1) {
            activity.terminalSubType = "1";
            activity.terminalTypeCode="5";
        }else  if (which == 2) {
            activity.terminalSubType = "3";
            activity.terminalTypeCode="4";

        }
        activity.typeText.setText(options[which]);
        activity.typeArrow.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
