package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Forwards every click to videoQualityClicked; the clicked view is ignored.
 */
class MediaSettingClickListener implements View.OnClickListener {

    final MediaSettingActivity_ activity;

    MediaSettingClickListener(MediaSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.videoQualityClicked();
    }
}
