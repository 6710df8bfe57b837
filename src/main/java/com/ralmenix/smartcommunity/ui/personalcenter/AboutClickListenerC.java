/*
 * Click handler that forwards every tap on its view to the activity's toggleVersionDisplay method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class AboutClickListenerC implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutClickListenerC(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleVersionDisplay();
    }
}
