/*
 * Bolts continuation that runs after a request to distribute houses to a sub-account. On an ok
 * result it hands the result, talkback message, account and house units to
 * BindTalkbackController.handleDistributeResult, then finishes the activity. On any other result
 * it throws a ResponseException that carries the server's reason, which faults the task this
 * continuation produces.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.DistributeSubAccountHouseUnit;
import com.ralmenix.smartcommunity.model.bean.XMPPBindTalkbackMessageBean;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.List;

final class DistributeHouseContinuation implements Continuation<DistributeSubAccountHouseUnit, Void> {

    final Activity activity;
    final XMPPBindTalkbackMessageBean talkbackMessage;
    final String account;
    /**
     * This is a raw list passed unchanged to handleDistributeResult, so nothing here fixes its
     * element type.
     */
    final List houseUnits;

    DistributeHouseContinuation(Activity activity, XMPPBindTalkbackMessageBean talkbackMessage, String account, List houseUnits) {
        this.activity = activity;
        this.talkbackMessage = talkbackMessage;
        this.account = account;
        this.houseUnits = houseUnits;
    }

    @Override
    public Void then(Task<DistributeSubAccountHouseUnit> task) throws Exception {
        DistributeSubAccountHouseUnit result = task.getResult();
        if (result.ok()) {
            BindTalkbackController.handleDistributeResult(activity, result, talkbackMessage, account, houseUnits);
            activity.finish();
        } else {
            throw new ResponseException(result.getReason());
        }
        return null;
    }
}
