/*
 * Dialog button handler that dismisses the dialog and opens the dialer with a fixed number filled
 * in, leaving the call itself to the user.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener{
    final MyPersonalCenterFragment fragment;
    DialPhoneListener(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));  //跳转到拨号界面，同时传递电话号码
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
