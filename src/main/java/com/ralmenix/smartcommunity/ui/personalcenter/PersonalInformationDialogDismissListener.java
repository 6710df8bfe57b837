/*
 * Dismisses the account closure notice dialog when its button is pressed and does nothing else, so
 * no navigation follows.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

class PersonalInformationDialogDismissListener implements DialogInterface.OnClickListener {
    final PersonalInformationDeleteSubscriber parent;

    PersonalInformationDialogDismissListener(PersonalInformationDeleteSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
