/*
 * Click handler for a NearbyPopDialog's confirm button. It sends the activity's longitude and
 * latitude, as they stand at click time, to updatePosition and then dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.NearbyPopDialog;

class NearbyDialogConfirmListener implements View.OnClickListener {
    final NearbyActivity activity;
    final NearbyPopDialog.Builder builder;

    NearbyDialogConfirmListener(NearbyActivity that, NearbyPopDialog.Builder builder) {
        this.activity = that;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        activity.updatePosition(activity.longitude, activity.latitude);
        builder.dismiss();
    }
}
