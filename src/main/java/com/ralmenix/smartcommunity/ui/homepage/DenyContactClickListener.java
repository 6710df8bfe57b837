/*
 * Dialog button handler that dismisses the dialog and stores two preference flags as true through
 * the activity.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

/**
 * “不允许”：记下已经问过，以后不再询问
 */
class DenyContactClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DenyContactClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Two separate keys are written, both to true, with MainActivity used as the Context.
        PreferenceUtil.putBoolean(activity, "sp_had_check_contact_permission", true);
        PreferenceUtil.putBoolean(activity, "had_add_contact", true);
    }
}
