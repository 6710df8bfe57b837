/*
 * Dialog button handler that saves a contact built from three strings, first making sure the
 * contact permissions are held on Android M and later. Each click dismisses the dialog. It then
 * either asks for the first missing permission, showing a tip before the request, or saves through
 * ContactSaver in the background. Below M the save uses the prompting variant instead.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.ContactSaver;

class ContactsPermissionDialogListener implements
        DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface di, int i) {
        di.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                MerchantApp.session.showPermissionTip(activity, "使用通讯录权限说明", "用于保存星河邻里的门禁电话");
                // Only one permission is asked for per click, WRITE_CONTACTS before READ_CONTACTS,
                // both with request code 1. A click that asks for a permission does not save.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CONTACTS}, 1);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                MerchantApp.session.showPermissionTip(activity, "使用通讯录权限说明", "用于保存星河邻里的门禁电话");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 1);
            } else {
                ContactSaver.getInstance().saveContactInBackground(activity, firstValue, secondValue, thirdValue);
            }
        } else {
            // Runtime permissions only exist from API 23, so older devices go straight to the
            // save.
            ContactSaver.getInstance().saveContactWithPrompt(activity, firstValue, secondValue, thirdValue);
        }
    }

    final String firstValue;
    final String secondValue;
    final String thirdValue;
    final MainActivity activity;

    ContactsPermissionDialogListener(MainActivity activity, String firstValue, String secondValue, String thirdValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
}
