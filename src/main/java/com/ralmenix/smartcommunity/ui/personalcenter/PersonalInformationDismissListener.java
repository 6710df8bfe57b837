/*
 * Acts as the confirm button listener for the closure prompt. It dismisses the dialog first and
 * then calls requestCloseAccount on the activity, so the request starts only after the user
 * confirms.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

class PersonalInformationDismissListener implements DialogInterface.OnClickListener {
    final PersonalInformationActivity activity;

    PersonalInformationDismissListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestCloseAccount();
    }
}
