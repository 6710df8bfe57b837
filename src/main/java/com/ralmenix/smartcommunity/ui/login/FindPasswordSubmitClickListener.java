/*
 * Click listener that forwards every click to checkAccount on the held activity, starting phone
 * validation and the auth check.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class FindPasswordSubmitClickListener implements View.OnClickListener {
    final FindPasswordActivity_ activity;

    FindPasswordSubmitClickListener(FindPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkAccount();
    }
}
