/*
 * Dismisses the personal information screen's dialog when a button is pressed and does nothing
 * else.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

class PersonalInformationCancelListener implements DialogInterface.OnClickListener {
    final PersonalInformationActivity activity;

    PersonalInformationCancelListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
