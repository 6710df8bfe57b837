/*
 * Enables a FaceAddActivity's commit button, coloured bg_A1, while the watched text is non-empty
 * and the activity reports an uploaded avatar, and greys it out and disables it otherwise.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralmenix.smartcommunity.R;

class FaceAddInputWatcher implements TextWatcher {
    final FaceAddActivity activity;

    FaceAddInputWatcher(FaceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both conditions are checked only on a text change. If the avatar upload ends after the
        // last edit, this watcher leaves the button disabled until the text changes again.
        if (s.length() > 0 && activity.avatarUploaded) {
            activity.commitButton.setBackgroundColor(activity.getResources().getColor(R.color.bg_A1));
            activity.commitButton.setEnabled(true);
        } else {
            activity.commitButton.setBackgroundColor(activity.getResources().getColor(R.color.lighter_gray));
            activity.commitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }
}
