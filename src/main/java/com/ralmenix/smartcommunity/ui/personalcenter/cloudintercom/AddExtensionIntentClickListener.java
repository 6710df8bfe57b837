/*
 * Opens the extension screen on click and passes the activity's household serial under the key
 * householdSerial, so the opened screen works on the same household.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.Intent;
import android.view.View;

class AddExtensionIntentClickListener implements View.OnClickListener {
    final AddExtensionActivity activity;
    AddExtensionIntentClickListener(final AddExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent it = new Intent(activity, ExtensionActivity_.class);
        it.putExtra("householdSerial", activity.householdSerial);
        activity.startActivity(it);
    }
}
