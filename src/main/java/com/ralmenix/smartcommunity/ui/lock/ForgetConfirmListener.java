/*
 * Confirm button handler of the forget-password dialog. After closing it, the handler erases the
 * saved pattern, turns gesture checking off and blanks the stored password. It then logs out to
 * the home screen and finishes the unlock screen.
 */
package com.ralmenix.smartcommunity.ui.lock;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class ForgetConfirmListener implements DialogInterface.OnClickListener
{
    final ForgetPasswordClickListener owner;

    ForgetConfirmListener(ForgetPasswordClickListener forgetPasswordClickListener)
    {
        this.owner = forgetPasswordClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
        GestureVerifyManager.getInstance().getUser().clearLockPattern();
        GestureVerifyManager.getInstance().setGestureEnabled(false);
        // Only the password is blanked here; the stored account value is left as it is.
        PreferenceUtil.putString(owner.activity.mContext, "PASSWORD", "");
        StartupController.getInstance().logoutToHome(owner.activity);
        owner.activity.finish();
    }
}
