/*
 * A TextWatcher given an ImagePasswordEditText that, after every edit, sets that field's arrowView
 * visibility from the current text length.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The show-password toggle is visible only while the field has text.
 */
class PasswordTextWatcher implements TextWatcher {

    final ImagePasswordEditText passwordEditText;

    PasswordTextWatcher(ImagePasswordEditText passwordEditText) {
        this.passwordEditText = passwordEditText;
    }

    /**
     * Only the state after the edit matters, so the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the toggle's space reserved, so the field's width does
        // not jump as text appears or vanishes.
        passwordEditText.arrowView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
