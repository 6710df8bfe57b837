/*
 * Confirm-button handler for the graphics-code dialog: it requests an SMS code for the
 * constructor's code string plus the text typed into the fragment's graphicsCodeDialog.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.util.DebugLog;

class GraphicsCodeConfirmListener implements DialogInterface.OnClickListener {
    final AccountLoginFragment fragment;
    final String code;

    GraphicsCodeConfirmListener(AccountLoginFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // A missing dialog or empty input only writes a debug log entry; no request is sent and
        // the user sees nothing.
        if (fragment.graphicsCodeDialog != null && !TextUtils.isEmpty(fragment.graphicsCodeDialog.getInputCode())) {
            fragment.requestSmsCode(code, fragment.graphicsCodeDialog.getInputCode());
        } else {
            DebugLog.info("AccountLoginFragment", "图形对话框：图形验证码获取为空");
        }

    }
}
