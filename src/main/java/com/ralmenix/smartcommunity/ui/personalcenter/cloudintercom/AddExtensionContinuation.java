/*
 * Handles the server reply to an add-extension request. It hides the progress indicator, then on
 * an ok reply records a statistics event and reacts to the result code; otherwise it shows the
 * server's reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class AddExtensionContinuation implements Continuation<ResponseJson, Void> {
    final AppFragment fragment;
    AddExtensionContinuation(final AppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        // Progress is hidden before anything else, so it goes away on every path, including non-ok
        // replies.
        this.fragment.hidProgress();

        ResponseJson resp = task.getResult();
        if (resp.ok()) {
            String code = resp.getCode();
            BaiduStatManager.getInstance().onEventTriggered(
                    "AddIntercomClick",
                    "添加分机次数");
            // 0-成功 1-子帐号已存在 2-分机满额 3-验证码错误
            if ("0".equals(code)) {
                // Code 0 clears the saved form values and finishes the screen; this is posted to
                // the UI thread because it works on the activity. Codes other than 0 to 3 show
                // nothing.
                this.fragment.getActivity().runOnUiThread(new ResetFormRunnable(this));
            } else if ("1"
                    .equals(code)) {
                this.fragment.showMsg("子帐号已存在");
            } else if ("2".equals(code)) {
                this.fragment.showMsg("分号满额");
            } else if ("3".equals(code)) {
                this.fragment.showMsg("验证码错误");
            }
        } else {
            this.fragment.showMsg(resp.getReason());
        }
        return null;
    }
}
