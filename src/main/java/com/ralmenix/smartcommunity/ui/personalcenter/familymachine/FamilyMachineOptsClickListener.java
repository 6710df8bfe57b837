/*
 * Routes clicks on the list screen to clickOpts on the generated activity. It passes the view so
 * the handler can tell which control was clicked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.view.View;

class FamilyMachineOptsClickListener implements View.OnClickListener {
    final FamilyMachineActivity_ activity;

    FamilyMachineOptsClickListener(final FamilyMachineActivity_ familyMachineActivity_) {
        this.activity = familyMachineActivity_;
    }

    public void onClick(View view) {
        this.activity.clickOpts(view);
    }
}
