/*
 * Reports a click as the positive button (-1, Android's value for it) to the builder's
 * positiveListener. The payment dialog is not dismissed here.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class PaymentPositiveListener implements android.view.View.OnClickListener {
    final PaymentDialog.Builder builder;
    final PaymentDialog dialog;

    PaymentPositiveListener(PaymentDialog.Builder builder, PaymentDialog paymentdialog) {
        this.builder = builder;
        this.dialog = paymentdialog;
    }

    @Override
    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, -1);
    }
}
