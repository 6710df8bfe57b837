/*
 * Confirmation-dialog handler for unbinding one sub-account from the list. It remembers the list
 * view and the row chosen when the dialog was built.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.cache.machine.MachineCache;
import com.ralmenix.smartcommunity.model.bean.SubAccount;

class FamilyMachineSelectAccountListener implements DialogInterface.OnClickListener {
    final FamilyMachineActivity activity;
    final AdapterView listView;
    final int position;

    FamilyMachineSelectAccountListener(final FamilyMachineActivity familyMachineActivity, final AdapterView adapterView, final int i) {
        this.activity = familyMachineActivity;
        this.listView = adapterView;
        this.position = i;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE. Other buttons do nothing here, and this code does
        // not dismiss the dialog for them.
        if (which == -1) {
            dialog.dismiss();
            SubAccount subAccount = (SubAccount) this.listView.getItemAtPosition(this.position);
            // houseSerial is stored before unbindSubAccount is called. The cache records the
            // machine id and the current time right after the request starts, whatever its later
            // result.
            this.activity.houseSerial = subAccount.getHouseholdSerial();
            this.activity.unbindSubAccount(subAccount.getSubAccount(), this.position);
            MachineCache.getInstance().setLastMachineId(subAccount.getSubAccount());
            MachineCache.getInstance().setUnbindLastTime(System.currentTimeMillis());
        }
    }
}
