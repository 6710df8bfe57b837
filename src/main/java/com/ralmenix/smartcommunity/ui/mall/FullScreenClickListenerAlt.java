package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

/**
 * Routes every click to clickOpts, which must tell views apart by their own checks.
 */
class FullScreenClickListenerAlt implements View.OnClickListener {
    final FullScreenWebActivity_ activity;

    FullScreenClickListenerAlt(FullScreenWebActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clickOpts(v);
    }
}
