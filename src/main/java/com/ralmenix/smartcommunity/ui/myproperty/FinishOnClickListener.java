/*
 * Click handler that closes the advert content screen it was built with, whichever view was
 * clicked.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final AdvertContentInfoActivity activity;

    FinishOnClickListener(AdvertContentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
