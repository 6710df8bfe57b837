/*
 * On confirm, reports the positive button (-1) to the builder's buttonListener and then dismisses
 * the dialog. With no listener set, the click does nothing and the dialog stays open.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CouponListConfirmListener implements android.view.View.OnClickListener {
    final CouponListDialog.Builder builder;
    final CouponListDialog dialog;

    CouponListConfirmListener(CouponListDialog.Builder builder, CouponListDialog couponlistdialog) {
        this.builder = builder;
        this.dialog = couponlistdialog;
    }

    @Override
    public void onClick(View view) {
        if(builder.buttonListener != null) {
            builder.buttonListener.onClick(dialog, -1);
            dialog.dismiss();
        }
    }
}
