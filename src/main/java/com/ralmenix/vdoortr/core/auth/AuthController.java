/*
 * Runs a two-request login against the server: setCallback stores the step listener, emits two
 * state events and asks for a safe code, and a good reply passes that code to sendAuthentication,
 * which sends the account with a salted double MD5 of the stored password. Every outcome reaches
 * the listener tagged with the AUTH step. A failed transport call is first resent through the
 * heartbeat client before it is reported. The cancelled flag and the current RequestSender are
 * shared by both requests, and start() sets the flag, disconnects the sender and drops the
 * listener so later replies are ignored.
 */
package com.ralmenix.vdoortr.core.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralmenix.vdoortr.VdoorTrKit;
import com.ralmenix.vdoortr.api.ResultCallback;
import com.ralmenix.vdoortr.util.Md5Util;
import com.ralmenix.vdoortr.util.ProcessStep;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.util.XmlUtil;
import com.ralmenix.vdoortr.contacts.DatabaseManager;
import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.ralmenix.vdoortr.core.controller.HeartbeatController;
import com.ralmenix.vdoortr.core.network.RequestSender;
import com.ralmenix.vdoortr.models.User;
import com.ralmenix.vdoortr.models.request.AuthcodeRequest;
import com.ralmenix.vdoortr.models.request.AuthenticationRequest;
import com.ralmenix.vdoortr.models.response.AuthcodeRequestRsp;
import com.ralmenix.vdoortr.models.response.AuthenticationRequestRsp;

public class AuthController implements AuthApi {
    static final String TAG = "c";
    /**
     * Event ids passed to the listener's onStepEvent through notifyStateChanged.
     */
    public static final int STATE_LOGGING_IN = 1;
    public static final int STATE_LOGGED_IN = 2;
    public static final int STATE_FAILED = 3;

    private WorkflowManager.StepListener listener;
    private RequestSender task;

    HeartbeatController client = new HeartbeatController();
    /**
     * Volatile because the response callbacks read it without holding the lock; once true, both
     * onSuccess handlers return without notifying anyone.
     */
    volatile boolean cancelled;
    /**
     * Never reassigned, so every notification and getAuthKey report the AUTH step.
     */
    private ProcessStep state = ProcessStep.AUTH;

    private void requestSafeCode() {
        // The previous sender is disconnected before a new one replaces it, so only the latest
        // request is kept.
        if (task != null) {
            task.disconnect();
        }
        task = new RequestSender();

        task.sendModel(new AuthcodeRequest(), new ResultCallback() {
            @Override
            public void onSuccess(String rspFromServer) {
                if (cancelled) {
                    return;
                }
                AuthcodeRequestRsp rsp = XmlUtil.fromXml(rspFromServer, AuthcodeRequestRsp.class);
                if (rsp == null) {
                    notifyFailure(null, "8800", "xml解析错误");
                } else {
                    final String safeCode = rsp.getSafeCode();
                    // A null or empty safe code ends the flow with 8800 rather than being used as
                    // the salt for the password hash.
                    if (safeCode == null || TextUtils.isEmpty(safeCode)) {
                        notifyFailure(null, "8800", "获取安全码失败");
                    } else {
                        TrLog.debug(TAG, "获取安全码成功 " + safeCode);
                        // 直接发起认证请求
                        TrLog.debug(TAG, "开始进行鉴权...");
                        sendAuthentication(safeCode);
                    }
                }
            }

            @Override
            public void onFailure(String rspFromServer, Exception e) {
                // Resends the same request wrapped in a message element through the heartbeat
                // client with this callback; only when that call returns false is the failure
                // reported with 8804 and the server text.
                if (!client.sendRequest(VdoorTrKit.getServerUrl(), "<message>" + XmlUtil.toXml(new AuthcodeRequest())+"</message>", this)) {
                    notifyFailure(e, "8804", rspFromServer);
                }
            }
        });
    }

    final void notifySuccess() {
        // Copied to a local so a concurrent start() nulling the field cannot slip in between the
        // null check and the call.
        WorkflowManager.StepListener current = listener;
        if (current != null) {
            current.onStepSuccess(state);
        }
    }

    @Override
    public String getAuthKey() {
        return state.name();
    }

    @Override
    public synchronized void setCallback(WorkflowManager.StepListener listener) {
        this.listener = listener;
        // Cleared so a new flow can run after an earlier start(), and set before the request so
        // its replies are not dropped.
        this.cancelled = false;

        // Must follow the listener assignment, because notifyStateChanged drops events while the
        // listener is null.
        notifyStateChanged(STATE_FAILED, null);
        notifyStateChanged(STATE_LOGGING_IN, null);

        requestSafeCode();
    }

    @Override
    public synchronized void start() {
        // Set before disconnecting so a reply already arriving is ignored; clearing the listener
        // afterwards also silences later notifyFailure calls.
        cancelled = true;
        if (task != null) {
            task.disconnect();
        }
        listener = null;
    }

    private void sendAuthentication(final String safeCode) {
        User user = DatabaseManager.getInstance().getCurrentUser();

        final String account = user.account;
        // With stored password p and safe code s, the value sent is md5(md5(p) + ":" + s), so the
        // plain password is never put in the request and each new safe code gives a different
        // hash.
        final String password = Md5Util.md5(Md5Util.md5(user.password) + ":" + safeCode);
        if (task != null) {
            task.disconnect();
        }
        task = new RequestSender();

        task.sendModel(new AuthenticationRequest(account, password), new ResultCallback() {
            @Override
            public void onSuccess(String rspFromServer) {
                if (cancelled) {
                    return;
                }
                AuthenticationRequestRsp rsp = XmlUtil.fromXml(rspFromServer, AuthenticationRequestRsp.class);
                if (rsp == null) {
                    notifyFailure(null, "8800", "xml解析错误");
                } else {
                    // Fault code "0" counts as success; any other code and its text are forwarded
                    // unchanged.
                    if (rsp.getFaultCode().equals("0")) {
                        notifySuccess();
                    } else {
                        notifyFailure(null, rsp.getFaultCode(), rsp.getFaultText());
                    }
                }
            }

            @Override
            public void onFailure(String rspFromServer, Exception e) {
                // The resend reuses the same account and hash, so it keeps the current safe code
                // instead of fetching a new one.
                if (!client.sendRequest(VdoorTrKit.getServerUrl(), "<message>" + XmlUtil.toXml(new AuthenticationRequest(account, password))+"</message>", this)) {
                    notifyFailure(e, "8804", rspFromServer);
                }
            }
        });
    }

    /**
     * The exception is null for parse and server faults and is set only when a transport failure
     * is reported.
     */
    final void notifyFailure(Exception ex, String code, String msg) {
        WorkflowManager.StepListener current = listener;
        if (current != null) {
            current.onStepFailure(state, ex, code, msg);
        }
    }

    /**
     * Events carry the AUTH step and an optional Bundle; both current callers pass null.
     */
    private void notifyStateChanged(int stateId, Bundle data) {
        WorkflowManager.StepListener current = listener;
        if (current != null) {
            current.onStepEvent(state, stateId, data);
        }
    }
}
