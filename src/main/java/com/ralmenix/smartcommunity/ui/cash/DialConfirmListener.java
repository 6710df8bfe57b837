/*
 * Runs when the user accepts the dial confirm dialog: it dismisses the dialog and opens the dialer
 * with the number filled in.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialConfirmListener implements DialogInterface.OnClickListener {
    final DialConfirmRunnable owner;

    DialConfirmListener(DialConfirmRunnable owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner.phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.bridge.getActivity().startActivity(intent);
    }
}
