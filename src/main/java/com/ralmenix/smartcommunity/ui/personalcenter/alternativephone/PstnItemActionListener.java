/*
 * Handles a choice from a phone row's action menu: item 0 opens the alias editor for that row's
 * number, item 1 asks for confirmation before deleting, and any other item does nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralmenix.smartcommunity.model.bean.PSTNBean;

class PstnItemActionListener
        implements DialogInterface.OnClickListener {
    final AlternativePhoneActivity activity;
    final int position;

    PstnItemActionListener(AlternativePhoneActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != 0) {
            if (which == 1) {
                this.activity.showDefaultConfirmDialog("", "您确定要将此备用电话删除吗？", new PstnDeleteConfirmListener(this));
            }
            return;
        }
        PSTNBean pstn = this.activity.phones.get(this.position);
        String phone = pstn.getPstn();
        String name = pstn.getAliasName();
        Intent intent = new Intent(this.activity, ChangeAliasNameActvity_.class);
        // The editor gets a single comma-joined string of number, alias, household serial and "1";
        // for example number 5551234, alias Home and serial 7 give "5551234,Home,7,1".
        intent.putExtra("INFO", phone + "," + name + "," + this.activity.householdSerial + ",1");
        this.activity.startActivity(intent);
    }
}
