package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.model.bean.SubAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation-dialog listener for deleting sub accounts. On the positive button it dismisses the
 * dialog, collects each selected SubAccount's account string and hands that list to
 * FamilyTelMntActivity.onSubAccountsDeleted; any other button does nothing.
 */
class DeleteSubAccountDialogListener implements DialogInterface.OnClickListener {

    final FamilyTelMntActivity activity;
    final List selectedAccounts;

    DeleteSubAccountDialogListener(FamilyTelMntActivity activity, List selectedAccounts) {
        this.activity = activity;
        this.selectedAccounts = selectedAccounts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:{
			dialog.dismiss();
            List<String> deletedAccounts = new ArrayList<>();
            // The raw list must hold only SubAccount objects for this cast loop to succeed.
            for (SubAccount account : (List<SubAccount>)selectedAccounts) {
                deletedAccounts.add(account.getSubAccount());
            }
            activity.onSubAccountsDeleted(deletedAccounts);
			break;
		}
		default:
			break;
		}
	}
}
