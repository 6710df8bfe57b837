/*
 * Forwards clicks to OpenExtensionActivity_.onSubmitClick, which validates the phone number and
 * then branches on the clicked view's id.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.view.View;

class OpenExtensionCommitClickListener implements View.OnClickListener {
    final OpenExtensionActivity_ target;

    OpenExtensionCommitClickListener(OpenExtensionActivity_ activity) {
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        this.target.onSubmitClick(view);
    }
}
