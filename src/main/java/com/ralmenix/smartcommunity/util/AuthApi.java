/*
 * Shows a permission rationale as a single long toast, with the title and the description on
 * separate lines.
 */
package com.ralmenix.smartcommunity.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * 申请权限时向用户说明权限的用途
 */
public class AuthApi {

    public void showPermissionTip(Activity activity, String title, String description) {
        Toast.makeText(activity, title + "\n" + description, Toast.LENGTH_LONG).show();
    }
}
