/*
 * Turns the reply to a sub-account bind request from OpenExtensionActivity into feedback on
 * screen. The progress indicator is hidden first. An ok reply's code then picks the success dialog
 * or one of three messages, and a reply that is not ok shows its reason text.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class BindSubAccountHandler implements Continuation<ResponseJson, Void> {
    final OpenExtensionActivity activity;

    BindSubAccountHandler(OpenExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        this.activity.hidProgress();
        ResponseJson rsp=task.getResult();
        if(rsp.ok()){
            String code=rsp.getCode();
            // An ok reply whose code is not "0" to "3" shows nothing.
            if("0".equals(code)){
                activity.showSuccessDialog();
            }else if("1".equals(code)){
                activity.showMsg("子帐号已存在");
            }else if("2".equals(code)){
                activity.showMsg("子账号个数不能超过9个");
            }else if("3".equals(code)){
                activity.showMsg("验证码错误");
            }
        }else{
            String msg=rsp.getReason();
            activity.showMsg(msg);
        }
        return null;
    }
}
