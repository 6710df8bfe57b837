package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * Closes the guide activity on click. Nothing else runs first.
 */
class ActionGuideCloseListener2 implements View.OnClickListener{
    final ActionGuideActivity activity;
    ActionGuideCloseListener2(ActionGuideActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
