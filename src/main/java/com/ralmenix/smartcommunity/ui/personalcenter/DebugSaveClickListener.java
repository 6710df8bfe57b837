/*
 * Any click on the bound view runs the activity's saveDebugSettings; the view argument is unused,
 * and the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class DebugSaveClickListener implements View.OnClickListener{
    final DebugActivity activity;
    DebugSaveClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveDebugSettings();
    }
}
