/*
 * Carries out logout once the user confirms the keep-password dialog. It starts youzanLogout and
 * clears the stored password unless the dialog's keep option is checked. It then dismisses the
 * dialog, logs out the user service, returns to home, clears the prize award cache and deletes the
 * push token.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.controller.HwPushController;
import com.ralmenix.smartcommunity.controller.PrizeAwardManager;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.ui.widget.dialog.KeepPasswordTipDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.LoginUserStore;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class MoreSettingLogoutListener implements KeepPasswordTipDialog.ConfirmListener {
    final MoreSettingActivity activity;
    final KeepPasswordTipDialog dialog;

    MoreSettingLogoutListener(MoreSettingActivity activity, KeepPasswordTipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The task is not awaited, so the steps below run whatever its outcome.
        activity.userService.youzanLogout().onSuccess(new LogoutContinuation(this));
        DebugLog.info(MoreSettingActivity.TAG, " iskeep " + dialog.isKeepPassword());
        // isKeepPassword is read before the dialog is dismissed. An unchecked option wipes both
        // the LoginUserStore copy and the PASSWORD preference that a password change writes.
        if (!dialog.isKeepPassword()) {
            LoginUserStore.resetPassword(activity);
            PreferenceUtil.putString(activity, "PASSWORD", "");
        }
        dialog.dismiss();
        activity.userService.userLogout();
        StartupController.getInstance().logoutToHome(activity);
        PrizeAwardManager.getInstance().clearCache();
        HwPushController.getInstance(activity).deletePushToken();
    }
}
