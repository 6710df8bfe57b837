/*
 * Receives a phone number from the add-alternative-phone dialog's input callback and writes it
 * straight into the activity's phone text field, with no checks of its own.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import com.ralmenix.smartcommunity.ui.widget.dialog.AddAlternativephoneDialog;

class AddPhoneDialogCallback
        implements AddAlternativephoneDialog.OnPhoneInputListener {
    final AddAlternativePhoneActivity activity;

    AddPhoneDialogCallback(AddAlternativePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneInput(String phone) {
        this.activity.phoneText.setText(phone);
    }
}
