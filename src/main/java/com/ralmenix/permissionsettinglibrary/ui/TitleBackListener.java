/*
 * Finishes the given BaseActivity when the title bar's back area is clicked, the same as
 * BackButtonListener does for the back button.
 */
package com.ralmenix.permissionsettinglibrary.ui;

import android.view.View;

class TitleBackListener implements View.OnClickListener {
    final BaseActivity baseActivity;

    TitleBackListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        baseActivity.finish();
    }
}
