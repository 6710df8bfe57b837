/*
 * Click handler for a NearbyPopDialog's cancel button. It only dismisses the dialog through the
 * builder that created it; the NearbyActivity is left untouched.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.NearbyPopDialog;

class NearbyDialogCancelListener implements View.OnClickListener {
    final NearbyActivity activity;
    final NearbyPopDialog.Builder builder;

    NearbyDialogCancelListener(NearbyActivity that, NearbyPopDialog.Builder builder) {
        this.activity = that;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }
}
