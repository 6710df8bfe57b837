/*
 * Any click on the bound view runs the activity's saveSignature; the view argument is unused, and
 * the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangeAutographFirstClickListener implements View.OnClickListener{
    final ChangeAutographActivity activity;
    ChangeAutographFirstClickListener(ChangeAutographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveSignature();
    }
}
