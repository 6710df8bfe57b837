/*
 * Handles the card-issue reply sent when the NFC switch is checked. An ok reply's code selects a
 * message. Codes "1" and "2" also call updateNfcState(false, ""), which unchecks the switch and
 * stores NFC_OPEN as false. Codes "0" and "3" leave the switch checked, and a reply that is not ok
 * only shows its reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.NFCCardInfo;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class NfcIssueCardHandler implements Continuation<NFCCardInfo, Void> {
    final NFCSetingActivity activity;

    NfcIssueCardHandler(NFCSetingActivity activity) {
        this.activity = activity;
    }
    @Override
    public Void then(Task<NFCCardInfo> task) throws Exception {
        ResponseJson rsp=task.getResult();
        if(rsp.ok()){
            String code= rsp.getCode();
            if("0".equals(code)){
                activity.showMsg("操作成功!");
            }else if("1".equals(code)){
                activity.showMsg("号码不存在!");
                activity.updateNfcState(false,"");
            }else if("2".equals(code)){
                activity.showMsg("未开通物业业务!");
                activity.updateNfcState(false,"");
            }else if("3".equals(code)){
                activity.showMsg("已存在卡信息，不能多次开通!");
            }
        }else{
            String msg=rsp.getReason();
            activity.showMsg(msg);
        }
        return null;
    }
}
