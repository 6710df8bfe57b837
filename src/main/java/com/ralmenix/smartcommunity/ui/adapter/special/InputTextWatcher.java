/*
 * Watches the reply box and toggles the dialog's send button after every edit. The two before and
 * on callbacks do nothing.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is enabled only while the box holds text.
 */
class InputTextWatcher implements TextWatcher {
    final ReplyInputPanel.InputDialog dialog;

    InputTextWatcher(ReplyInputPanel.InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any character counts, so a single space enables sending and an empty box disables it.
        dialog.sendView.setEnabled(s.length() > 0);
    }
}
