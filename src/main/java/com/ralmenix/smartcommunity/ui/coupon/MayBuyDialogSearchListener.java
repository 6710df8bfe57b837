/*
 * On click, opens CouponSearchActivity with the dialog's text and then dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class MayBuyDialogSearchListener implements View.OnClickListener {
    final MayBuyDialog dialog;

    MayBuyDialogSearchListener(MayBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CouponSearchActivity.start5(v.getContext(), dialog.text, 1, "");
        dialog.dismiss();
    }
}
