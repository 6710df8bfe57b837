/*
 * Confirm-dialog handler for deleting one alternative number: on the positive button it dismisses
 * the dialog, records the row and asks the activity to delete that row's number.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.content.DialogInterface;


import java.util.ArrayList;
import java.util.List;

class PstnDeleteConfirmListener
        implements DialogInterface.OnClickListener {
    final PstnItemActionListener parent;

    PstnDeleteConfirmListener(PstnItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing here.
        if (which == -1) {
            dialog.dismiss();
            String number = this.parent.activity.phones.get(this.parent.position).getPstn();
            // The position is stored so that PstnDeleteContinuation can remove the same row once
            // the server confirms.
            this.parent.activity.selectedRoomIndex = this.parent.position;
            List<String> numbers = new ArrayList<>();
            numbers.add(number);
            this.parent.activity.deletePhones(numbers);
        }
    }
}
