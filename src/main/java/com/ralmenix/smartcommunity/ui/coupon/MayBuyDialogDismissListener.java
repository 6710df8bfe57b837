/*
 * Closes the given MayBuyDialog on click and holds no other state.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class MayBuyDialogDismissListener implements View.OnClickListener {
    final MayBuyDialog dialog;

    MayBuyDialogDismissListener(MayBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
