/*
 * Contract for one auth stage: success, failure and event hooks, plus binding the callback that
 * receives its results.
 */
package com.ralmenix.vdoortr.core.auth.step;

import android.os.Bundle;

import com.ralmenix.vdoortr.contacts.WorkflowManager;

public interface AuthStep {

    void onSuccess();
    void handleEvent(int event, Bundle param);
    void onFailure(Exception e, String retryNum, String reason);

    AuthStep bindCallback(WorkflowManager.ProcessCallback callback);
}
