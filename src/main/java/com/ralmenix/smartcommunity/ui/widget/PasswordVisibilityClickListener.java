/*
 * Each click flips arrowView's selected state and switches editText between plain text (selected)
 * and masked password text (not selected). It logs the new state and then moves the cursor after
 * the last character.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ralmenix.smartcommunity.util.SmartLog;

class PasswordVisibilityClickListener implements View.OnClickListener {
    final ImagePasswordEditText passwordEditText;

    PasswordVisibilityClickListener(final ImagePasswordEditText passwordEditText) {
        this.passwordEditText = passwordEditText;
    }

    @Override
    public void onClick(View view) {
        passwordEditText.arrowView.setSelected(!passwordEditText.arrowView.isSelected());
        SmartLog.info(ImagePasswordEditText.TAG, "right drawable is selected: " + passwordEditText.arrowView.isSelected());
        if (passwordEditText.arrowView.isSelected()){
            passwordEditText.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEditText.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Places the cursor at the text length, for example at 8 for an 8-character entry, so
        // typing continues at the end after the switch.
        passwordEditText.editText.setSelection(passwordEditText.editText.getText().length());
    }
}
