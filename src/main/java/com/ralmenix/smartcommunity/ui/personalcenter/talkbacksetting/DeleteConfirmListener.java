/*
 * Dialog button listener for removing sub-accounts. On the positive button it dismisses the
 * dialog, collects each account's sub-account number and passes that list to onSubAccountsLoaded.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.model.bean.SubAccount;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final List accounts;
    final AddIndoorUnitActivity activity;

    DeleteConfirmListener(AddIndoorUnitActivity activity, List accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            List<String> users = new ArrayList<String>();
            // Every entry of the given list is collected, with no selection check; the raw List is
            // cast, so an element that is not a SubAccount throws ClassCastException.
            for (SubAccount account : (List<SubAccount>) accounts) {
                users.add(account.getSubAccount());
            }
            activity.onSubAccountsLoaded(users);
        }
    }
}
