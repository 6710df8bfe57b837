/*
 * Click handler that calls toggleJoin with argument 0 on the circle detail activity, whichever
 * view was clicked.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class MCircleDetailMoreClickListener implements View.OnClickListener {
    final MCircleDetailActivity activity;

    MCircleDetailMoreClickListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleJoin(0);
    }
}
