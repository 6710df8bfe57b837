/*
 * Applies the same commit-button rule as FaceAddInputWatcher: on each text change the button is
 * enabled only when the text is non-empty and avatarUploaded is true.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralmenix.smartcommunity.R;

class FaceAddTextWatcher implements TextWatcher {
    final FaceAddActivity activity;

    FaceAddTextWatcher(FaceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field to zero length always disables the button, whatever the avatar state.
        // beforeTextChanged and afterTextChanged do nothing.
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
