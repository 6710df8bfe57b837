/*
 * Button handler for the main activity's alert dialog. On click it sends an end-up broadcast
 * through VdoorManager and then logs out to the home screen via StartupController.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.controller.VdoorManager;

class MainExitDialogListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
    MainExitDialogListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The account-conflict alert is dismissed and cleared before the broadcast and logout.
        dialog.dismiss();
        activity.alertDialog = null;
        // Both the broadcast and the logout use the context stored on the activity.
        VdoorManager.sendEndUpBroadcast(activity.mContext);
        StartupController.getInstance().logoutToHome(activity.mContext);
    }
}
