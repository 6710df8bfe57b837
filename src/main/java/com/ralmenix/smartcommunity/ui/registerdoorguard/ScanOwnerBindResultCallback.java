/*
 * Bolts continuation that handles a GetRandomCodeBean result for ScanOwnerBindActivity. A reply
 * that is not ok is turned into a ResponseException. An ok reply is passed to
 * BindTalkbackController along with the activity's hint views, buttons and countdown timer, and
 * then the graphic code dialog is handled according to the reply code.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class ScanOwnerBindResultCallback implements Continuation<GetRandomCodeBean, Void> {

    private final ScanOwnerBindActivity activity;

    ScanOwnerBindResultCallback(final ScanOwnerBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<GetRandomCodeBean> task) throws Exception {
        // Assumes the preceding task finished with a non-null bean.
        GetRandomCodeBean rb = task.getResult();
        if (!rb.ok()) {
            // Throwing ends the continuation here, so neither the controller call nor the dialog
            // handling runs for a reply that is not ok.
            throw new ResponseException(rb.getReason());
        }
        // Runs for every ok reply, including code 12, before the dialog branch below.
        BindTalkbackController.handleRandomCodeResult(
                this.activity,
                rb,
                true,
                null,
                0,
                this.activity.llHint,
                this.activity.ivHint,
                this.activity.tvHint,
                this.activity.btnOk,
                this.activity.btnGetVerifyCode,
                this.activity.countDownTimer
        );

        if (12 == rb.getCodeInt()) { // random code incorrect
            Toast.makeText(activity.mContext, R.string.pic_random_code_error, Toast.LENGTH_LONG).show();
            // The dialog is not dismissed for this code; refreshCode is called on it instead.
            activity.mGetCodeDialog.refreshCode();
        } else {
            RepairComplaintHelper.dismissGraphicsCodeDialog(activity.mGetCodeDialog);
            // Codes 2 to 4 close the dialog without starting the countdown.
            if (2 != rb.getCodeInt() && 3 != rb.getCodeInt() && 4 != rb.getCodeInt()) {
                // Any other code, for example 0, dismisses the dialog and also starts the
                // countdown with 60000.
                activity.startCountDown(60000L);
            }
        }
        return null;
    }
}
