/*
 * Dialog click listener that writes the chosen quality label into the activity's videoQualityText:
 * item 0 sets "普通" and item 1 sets "清晰".
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

class MediaModeDialogListener implements DialogInterface.OnClickListener {

    final MediaSettingActivity activity;

    MediaModeDialogListener(MediaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other which value, such as a dialog button constant, matches no case and leaves the
        // text as it was.
        switch (which) {
            case 0:
                activity.videoQualityText.setText("普通");
                break;
            case 1:
                activity.videoQualityText.setText("清晰");
                break;
        }
    }
}
