/*
 * On click, sends an alias update to the activity's UUMS service, built from the edited alias text
 * and entries of a stored string array.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.view.View;

import com.ralmenix.smartcommunity.uums.UUMS;

class ChangeAliasClickListener
        implements View.OnClickListener {
    final ChangeAliasNameActvity activity;
    final String[] values;

    ChangeAliasClickListener(ChangeAliasNameActvity activity, String[] values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        // Entries 0, 2 and 3 of values are passed on and entry 1 is never read, so the array needs
        // at least four entries. Success goes to ChangeAliasResultContinuation and failures go to
        // UUMS.REQUEST_FAILED_CONTINUATION.
        this.activity.uums.updateAliasName(this.values[0], this.activity.aliasEdit.getText().toString(), "", this.values[2], this.values[3]).onSuccess(new ChangeAliasResultContinuation(this)).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
}
