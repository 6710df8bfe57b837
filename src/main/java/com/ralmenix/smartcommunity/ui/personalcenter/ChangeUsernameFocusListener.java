/*
 * Raises the activity window's soft input mode to 5 when the bound view gains focus.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangeUsernameFocusListener implements View.OnFocusChangeListener{
    final ChangeUsernameActivity activity;
    ChangeUsernameFocusListener(ChangeUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus acts; losing focus leaves whatever mode was set before.
        if (hasFocus) {
            this.activity.getWindow().setSoftInputMode(5);
        }
    }
}
