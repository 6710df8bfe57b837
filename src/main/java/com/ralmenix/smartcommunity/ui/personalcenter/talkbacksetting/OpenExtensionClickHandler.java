package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.view.View;

/**
 * Same forwarding as OpenExtensionClickListener2; onSubmitClick tells the two buttons apart by id.
 */
class OpenExtensionClickHandler implements View.OnClickListener {
    final OpenExtensionActivity_ target;

    OpenExtensionClickHandler(OpenExtensionActivity_ activity) {
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        this.target.onSubmitClick(view);
    }
}
