/*
 * Click handler on the indoor-unit screen that opens the family-extension screen for a result,
 * under the activity's REQUEST_ADD_FAMILY request code.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Intent;
import android.view.View;

class AddFamilyClickListener implements View.OnClickListener {

    final AddIndoorUnitActivity activity;

    AddFamilyClickListener(AddIndoorUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AddFamilyExtensionActivity_.class), AddIndoorUnitActivity.REQUEST_ADD_FAMILY);
    }
}
