/*
 * Confirmation handler for deleting a sub-account. On the positive button it closes the dialog and
 * asks the community activity to unbind the sub-account at the index held by the parent item
 * listener.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.model.bean.SubAccount;

class DeleteSubAccountClickListener implements DialogInterface.OnClickListener {
    final SubAccountItemClickListener parent;

    DeleteSubAccountClickListener(SubAccountItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The entry is looked up when the button is clicked, so it reflects subAccounts as
                // it stands at that moment.
                SubAccount sub = parent.activity.subAccounts.get(parent.index);
                final String subAccount = sub.getSubAccount();
                parent.activity.unbindSubAccount(subAccount);
                break;
        }
    }
}
