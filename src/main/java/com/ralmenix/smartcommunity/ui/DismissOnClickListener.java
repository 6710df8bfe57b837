/*
 * Dialog button listener that dismisses the dialog whose button was clicked, whichever button it
 * was.
 */
package com.ralmenix.smartcommunity.ui;

import android.content.DialogInterface;

/**
 * 作为 Dialog 的点击监听使用
 */
class DismissOnClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
