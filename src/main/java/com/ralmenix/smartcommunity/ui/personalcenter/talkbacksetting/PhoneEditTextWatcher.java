/*
 * Keeps AddFamilyExtensionActivity's clearButton in step with the text after each edit; only
 * afterTextChanged acts.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有内容时显示清除按钮
 */
class PhoneEditTextWatcher implements TextWatcher {
    final AddFamilyExtensionActivity activity;

    PhoneEditTextWatcher(AddFamilyExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting the last character gives length 0 and GONE, so the button also frees its space;
        // typing one character gives VISIBLE.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
