/*
 * Turns the chosen row of a gender list dialog into a stored value, sends it through AvatarManager
 * as field 5 and closes the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.util.AvatarManager;

class GenderSelectClick implements DialogInterface.OnClickListener{
    final PersonalInformationActivity activity;
    GenderSelectClick(PersonalInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String gender;
        // Row 0 becomes "1", row 1 becomes "2" and row 2 an empty string. Any other value,
        // including the negative button constants, sends null.
        if (which == 0) {
            gender = "1";
        } else if (which == 1) {
            gender = "2";
        } else if (which == 2) {
            gender = "";
        } else {
            gender = null;
        }
        AvatarManager.getInstance(activity).updateUserInfoField(5, gender);
        dialog.dismiss();
    }
}
