package com.ralmenix.smartcommunity.ui.homepage;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.util.ContactSaver;

/**
 * “好”：把门禁电话号码写入通讯录
 */
class SaveContactClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String name;
    final String phone;
    final String backupPhone;

    SaveContactClickListener(MainActivity activity, String name, String phone, String backupPhone) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
        this.backupPhone = backupPhone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContactSaver.getInstance().saveContactInBackground(activity, name, phone, backupPhone);
    }
}
