/*
 * Sends a click on the instruction link to the activity's onInstructionClick, which each subclass
 * defines; addInstructionLink creates it.
 */
package com.ralmenix.permissionsettinglibrary.ui;

import android.view.View;

class InstructionClickListener implements View.OnClickListener {
    final BaseActivity baseActivity;

    InstructionClickListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        baseActivity.onInstructionClick();
    }
}
