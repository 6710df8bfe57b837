/*
 * Click handler that closes the action guide by finishing its activity, whatever view was clicked.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class ActionGuideStepThreeCloseListener implements View.OnClickListener{
    final ActionGuideActivity activity;
    ActionGuideStepThreeCloseListener(ActionGuideActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
