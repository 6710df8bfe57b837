/*
 * Forces the text in FamilyFragment's phone field to upper case after each edit, writing it back
 * into the field and keeping fragment.phoneText as the last value written.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.text.Editable;
import android.text.TextWatcher;

class FamilyInputUpperCaseWatcher implements TextWatcher {
    final FamilyFragment fragment;

    FamilyInputUpperCaseWatcher(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Comparing with phoneText ends the recursion: setText calls afterTextChanged again, the
        // upper-cased text now equals phoneText, and nothing more happens. No rewrite is done
        // while scanResultReceived is set.
        if (editable.length() > 0 && !fragment.scanResultReceived && !fragment.phoneText.equals(editable.toString().toUpperCase())) {
            fragment.phoneText = editable.toString().toUpperCase();
            fragment.phoneEdit.setText(fragment.phoneText);
            // setText moves the cursor, so it is put back at the end of the text.
            fragment.phoneEdit.setSelection(fragment.phoneText.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
