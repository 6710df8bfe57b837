/*
 * Click listener that closes the given BaseActivity by finishing it; BaseActivity attaches it to
 * the title bar's back button.
 */
package com.ralmenix.permissionsettinglibrary.ui;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final BaseActivity baseActivity;

    BackButtonListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        baseActivity.finish();
    }
}
