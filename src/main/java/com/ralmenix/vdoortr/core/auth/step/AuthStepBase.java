/*
 * Base for auth stages. The three hooks do nothing, and sendEventResult forwards any code, retry
 * count and reason to the bound callback's onError, whether the code means success, failure or an
 * event.
 */
package com.ralmenix.vdoortr.core.auth.step;

import android.os.Bundle;

import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.contacts.WorkflowManager;

public class AuthStepBase implements AuthStep {

    private WorkflowManager.ProcessCallback callback;


    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(Exception exception, String retryNum, String reason) {

    }

    @Override
    public void handleEvent(int event, Bundle param) {

    }

    /**
     * Replaces any earlier callback and returns this step so binding can be chained.
     */
    @Override
    public AuthStep bindCallback(WorkflowManager.ProcessCallback iProcessResult) {
        TrLog.debug("bindUserCallback old -> " + this.callback + " new iProcessResult -> " + iProcessResult);
        this.callback = null;
        this.callback = iProcessResult;
        return this;
    }

    /**
     * 推送流程事件结果
     */
    public void sendEventResult(int event, String retryNum, String reason) {
        TrLog.debug("sendEventResult mIProcessResult ->" + this.callback);
        // With no callback bound, results are dropped.
        if ( null != this.callback ) {
            this.callback.onError(event, retryNum, reason);
        }
    }

}
