/*
 * Receives result codes from the TR service and ignores them, since the override has an empty
 * body.
 */
package com.ralmenix.vdoor.receiver;

import android.content.Context;

import com.ralmenix.vdoortr.core.TRServiceReceiver;

public class VdoorTrReceive extends TRServiceReceiver {
    private static final String TAG = "VdoorTrReceive";

    @Override
    public void onCodeReceived(Context context, int type, String code, String message) {
    }
}
