/*
 * Handles a choice from a sub-account's option list. Item 0 opens the alias-rename screen. Item 1
 * asks for confirmation through DeleteSubAccountClickListener, which reads this listener's
 * activity and index when the deletion is confirmed.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.personalcenter.alternativephone.ChangeAliasNameActvity_;

class SubAccountItemClickListener implements DialogInterface.OnClickListener {
    final CommunityActivity activity;
    final int index;

    SubAccountItemClickListener(CommunityActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Here which is the position of the tapped list item, not a dialog button constant.
            case 0: {
                SubAccount sub = activity.subAccounts.get(this.index);
                final String subAccount = sub.getSubAccount();
                final String householdAliasName = sub.getHouseholdAliasName();
                Intent intent = new Intent(activity, ChangeAliasNameActvity_.class);
                // INFO packs four comma-separated values. For example, sub-account "s01", alias
                // "home" and household serial "H9" give "s01,home,H9,2".
                String infoValue = subAccount + "," + householdAliasName + "," + activity.householdSerial + ",2";
                intent.putExtra("INFO", infoValue);
                activity.startActivity(intent);
            }
            break;
            case 1: {
                activity.showDefaultConfirmDialog("删除", "您确定要将此分号删除吗？", new DeleteSubAccountClickListener(this));
            }
            break;
        }
    }
}
