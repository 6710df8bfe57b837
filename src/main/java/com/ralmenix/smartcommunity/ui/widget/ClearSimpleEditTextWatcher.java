/*
 * Refreshes a ClearSimpleEditText's clear icon on every text change through updateClearIcon, so
 * the icon tracks each edit; the before- and after-change callbacks do nothing.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

class ClearSimpleEditTextWatcher implements TextWatcher {

    final ClearSimpleEditText editText;

    ClearSimpleEditTextWatcher(ClearSimpleEditText editText) {
        this.editText = editText;
    }

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int end, int count) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		this.editText.updateClearIcon();
	}
}
