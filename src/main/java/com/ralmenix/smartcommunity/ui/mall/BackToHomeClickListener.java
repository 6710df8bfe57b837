/*
 * Routes a view's click straight to handleBackToHomePage on the WebActivity2 passed in.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

class BackToHomeClickListener implements View.OnClickListener {

    final WebActivity2 activity;

    BackToHomeClickListener(WebActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackToHomePage();
    }
}
