/*
 * Click handler that dismisses the shared bind-failure dialog if it is showing, then finishes the
 * activity with RESULT_CANCELED and an extra whose intent_key_switch is 1.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final Activity activity;

    CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static dialog may not exist yet, so it is checked for null before isShowing is
        // called.
        if (BindTalkbackController.bindFailDialog != null && BindTalkbackController.bindFailDialog.isShowing()) {
            BindTalkbackController.bindFailDialog.dismiss();
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_switch", 1);
        activity.setResult(Activity.RESULT_CANCELED, intent.putExtras(bundle));
        activity.finish();
    }

}
