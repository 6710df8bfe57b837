/*
 * Reacts to the server's verify-code answer by choosing which step of the password form to show.
 * Code 1 swaps the first-step layout for the second step, and code 0 reports a mismatch. Both of
 * those close the progress dialog. A response that is not ok is thrown as a ResponseException,
 * which faults the task this continuation returns.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class CheckVerifyCodeContinuation implements Continuation<ResponseJson, Void> {
    final ChangePasswordActivity activity;

    CheckVerifyCodeContinuation(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson responseJson = task.getResult();
        if (responseJson.ok()) {
            // 1: code accepted, go to the second step; 0: code does not match
            switch (responseJson.getCodeInt()) {
                case 1:
                    activity.firstStepLayout.setVisibility(View.GONE);
                    activity.secondStepLayout.setVisibility(View.VISIBLE);
                    activity.progressDialog.dismiss();
                    break;
                case 0:
                    activity.showMsg("验证码不一致");
                    activity.progressDialog.dismiss();
                    // Any other code matches neither case, so nothing happens and the progress
                    // dialog stays open.
                    break;
            }
        } else {
            // Throwing here makes Bolts fault the continuation's task, so the server reason
            // reaches whatever handles errors further down the chain.
            throw new ResponseException(responseJson.getReason());
        }
        return null;
    }
}
