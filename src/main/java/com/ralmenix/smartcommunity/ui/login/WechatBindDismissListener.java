/*
 * Cancel handler of the picture-code dialog that only dismisses the dialog and leaves the
 * activity's dialog field set.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;

class WechatBindDismissListener implements DialogInterface.OnClickListener {
    final WechatBindActivity activity;

    WechatBindDismissListener(WechatBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
