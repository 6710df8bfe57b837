package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.view.View;

/**
 * Same forwarding as OpenExtensionCommitClickListener; onSubmitClick tells the two buttons apart by id.
 */
class OpenExtensionGetCodeClickListener implements View.OnClickListener {
    final OpenExtensionActivity_ target;

    OpenExtensionGetCodeClickListener(OpenExtensionActivity_ activity) {
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        this.target.onSubmitClick(view);
    }
}
