/*
 * Closes the alternative-phone dialog when its cancel button is clicked. It reads neither input
 * field and never calls the builder's phone listener, so no number is reported back.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;

class AddAlternativePhoneCancelListener implements android.view.View.OnClickListener {
    final AddAlternativephoneDialog.Builder builder;
    final Dialog dialog;

    AddAlternativePhoneCancelListener(AddAlternativephoneDialog.Builder builder, Dialog dialog1) {
        this.builder = builder;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
