/*
 * Starts the auth flow, accepts a step listener and exposes the auth key.
 */
package com.ralmenix.vdoortr.core.auth;

import com.ralmenix.vdoortr.contacts.WorkflowManager;

public interface AuthApi {

    void start();
    void setCallback(WorkflowManager.StepListener callback);
    String getAuthKey();
}
