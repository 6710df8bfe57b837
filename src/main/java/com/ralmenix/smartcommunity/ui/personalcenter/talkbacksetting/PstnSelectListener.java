/*
 * Dialog listener on the telephone screen. On the positive button it dismisses the dialog, gathers
 * the PSTN numbers of the selected beans only and passes them to onTelsDeleted.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.model.bean.PSTNBean;

import java.util.ArrayList;
import java.util.List;

class PstnSelectListener implements DialogInterface.OnClickListener {
    final AddTelephoneActivity activity;
    final List list;

    PstnSelectListener(AddTelephoneActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            List<String> users = new ArrayList<String>();
            for (PSTNBean bean : (List<PSTNBean>) list) {
                // Unselected beans are skipped; if none are selected, onTelsDeleted still runs
                // with an empty list.
                if (bean.isSelected()) {
                    users.add(bean.getPstn());
                }
            }
            activity.onTelsDeleted(users);
        }
    }
}
