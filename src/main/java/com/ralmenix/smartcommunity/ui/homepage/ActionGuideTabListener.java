/*
 * Click handler that moves the action guide to step 2 through showStep, whatever view was clicked.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class ActionGuideTabListener implements View.OnClickListener{
    final ActionGuideActivity activity;
    ActionGuideTabListener(ActionGuideActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.showStep(2);
    }
}
