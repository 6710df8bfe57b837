/*
 * Reports a click as the negative button (-2, Android's value for it) to the builder's
 * negativeListener. The payment dialog is not dismissed here.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class PaymentNegativeListener implements android.view.View.OnClickListener {
    final PaymentDialog.Builder builder;
    final PaymentDialog dialog;

    PaymentNegativeListener(PaymentDialog.Builder builder, PaymentDialog paymentdialog) {
        this.builder = builder;
        this.dialog = paymentdialog;
    }

    @Override
    public void onClick(View view) {
        builder.negativeListener.onClick(dialog, -2);
    }
}
