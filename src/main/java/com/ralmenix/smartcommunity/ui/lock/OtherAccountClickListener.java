/*
 * Click handler for the switch-account link on the unlock screen. It blanks both the stored
 * account and password, then logs out to the home screen; it does not finish the activity itself.
 */
package com.ralmenix.smartcommunity.ui.lock;

import android.view.View;

import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class OtherAccountClickListener implements View.OnClickListener
{
    final UnlockGesturePasswordActivity activity;

    OtherAccountClickListener(UnlockGesturePasswordActivity unlockGesturePasswordActivity)
    {
        this.activity = unlockGesturePasswordActivity;
    }

    @Override
    public void onClick(View view)
    {
        PreferenceUtil.putString(activity.mContext, "ACCOUNT", "");
        PreferenceUtil.putString(activity.mContext, "PASSWORD", "");
        StartupController.getInstance().logoutToHome(activity);
    }
}
