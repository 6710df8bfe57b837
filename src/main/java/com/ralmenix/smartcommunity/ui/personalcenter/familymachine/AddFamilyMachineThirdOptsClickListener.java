/*
 * Third view listener for the add screen. Like the others, it forwards the clicked view to
 * clickOpts on the generated activity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.view.View;

class AddFamilyMachineThirdOptsClickListener implements View.OnClickListener {
    final AddFamilyMachineActivity_ activity;

    AddFamilyMachineThirdOptsClickListener(final AddFamilyMachineActivity_ addFamilyMachineActivity_) {
        this.activity = addFamilyMachineActivity_;
    }

    public void onClick(View view) {
        this.activity.clickOpts(view);
    }
}
