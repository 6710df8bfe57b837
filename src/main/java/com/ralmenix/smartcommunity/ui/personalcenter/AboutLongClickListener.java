/*
 * Long-press handler that calls the activity's toggleDebugMode method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class AboutLongClickListener implements View.OnLongClickListener {
    final AboutActivity_ activity;

    AboutLongClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.toggleDebugMode();
        // Returning true marks the long press as consumed, so Android does not go on to deliver an
        // ordinary click.
        return true;
    }
}
