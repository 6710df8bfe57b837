/*
 * Dialog button handler that dismisses the dialog and then asks the platform, through the
 * fragment, to uninstall a fixed package.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UninstallAppClickListener implements DialogInterface.OnClickListener {
    final AccountLoginFragment fragment;

    UninstallAppClickListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A package: URI with ACTION_DELETE opens the system uninstall confirmation for that
        // package; Fragment.startActivity throws if the fragment is not attached.
        Uri packageURI = Uri.parse("package:com.ralmenix.vdoor");
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        fragment.startActivity(intent);
    }
}
