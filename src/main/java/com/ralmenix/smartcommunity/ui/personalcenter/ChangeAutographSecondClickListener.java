/*
 * Any click on the bound view runs saveSignature, the same action as
 * ChangeAutographFirstClickListener, so either bound view saves the signature.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangeAutographSecondClickListener implements View.OnClickListener{
    final ChangeAutographActivity activity;
    ChangeAutographSecondClickListener(ChangeAutographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveSignature();
    }
}
