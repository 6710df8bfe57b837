/*
 * On click, starts the add-extension screen and carries over three values: the activity's
 * household serial, the areaOauthType extra of the intent that started this activity, and the
 * phone fixed when the listener was built.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.Intent;
import android.view.View;

class ExtensionToAddClickListener implements View.OnClickListener {
    final ExtensionActivity activity;
    final String phone;

    ExtensionToAddClickListener(final ExtensionActivity activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // This is read at click time, so it is null if the launching intent lacked the extra.
        String oauthType = activity.getIntent().getStringExtra("areaOauthType");
        Intent it = new Intent(activity, AddExtensionActivity_.class);
        it.putExtra("householdSerial", activity.householdSerial);
        it.putExtra("areaOauthType", oauthType);
        it.putExtra("areaPhone", phone);
        activity.startActivity(it);
    }
}
