/*
 * Click handler that calls quitCircle on the circle detail activity, whichever view was clicked.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class MCircleDetailClickListener implements View.OnClickListener {
    final MCircleDetailActivity activity;

    MCircleDetailClickListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.quitCircle();
    }
}
