/*
 * Forwards a click to clickOpts on the generated activity subclass. It passes the clicked view so
 * that method can tell which control fired.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.view.View;

class AddFamilyMachineOptsClickListener implements View.OnClickListener {
    final AddFamilyMachineActivity_ activity;

    AddFamilyMachineOptsClickListener(final AddFamilyMachineActivity_ addFamilyMachineActivity_) {
        this.activity = addFamilyMachineActivity_;
    }

    public void onClick(View view) {
        this.activity.clickOpts(view);
    }
}
