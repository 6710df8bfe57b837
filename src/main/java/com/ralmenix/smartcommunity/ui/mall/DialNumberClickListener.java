/*
 * A dialog button handler that closes the dialog and then starts a direct phone call to the number
 * it was built with.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialNumberClickListener implements DialogInterface.OnClickListener {
    final WebActivity activity;

    final String dialNumber;

    DialNumberClickListener(final WebActivity activity, final String dialNumber) {
        this.activity = activity;
        this.dialNumber = dialNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // ACTION_CALL needs a tel: URI, and dialNumber is parsed exactly as given, so it must
        // already include that scheme.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(dialNumber));
        activity.startActivity(intent);
    }
}
