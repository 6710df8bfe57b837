/*
 * Handles the server's reply to an add-family-machine request. It hides the progress indicator
 * first, then branches on the reply code. Depending on the code, it finishes the activity, shows a
 * toast-style message, or opens a one-button alert dialog. Each alert gets its own listener class,
 * and every one of them only dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class AddFamilyMachineResultContinuation implements Continuation<ResponseJson, Void> {
    final AddFamilyMachineActivity activity;

    AddFamilyMachineResultContinuation(final AddFamilyMachineActivity addFamilyMachineActivity) {
        this.activity = addFamilyMachineActivity;
    }

    public Void then(final Task<ResponseJson> task) {
        this.activity.hidProgress();
        ResponseJson result = task.getResult();
        // Nothing is shown when ok() is false. The statistics event is counted only for ok
        // replies, before the code is checked.
        if (result.ok()) {
            BaiduStatManager.getInstance().onEventTriggered("AddIntercomClick", "添加分机次数");
            String code = result.getCode();
            // Code 0 is the only branch that closes the screen. Codes 1 to 3 each show a dialog,
            // and any other code shows the server's reason text.
            if ("0".equals(code)) {
                this.activity.showMsg("操作成功！");
                this.activity.finish();
            } else if ("1".equals(code)) {
                AddFamilyMachineActivity addFamilyMachineActivity = this.activity;
                addFamilyMachineActivity.showAlertDialogWithBtn("", "设备ID已存在", addFamilyMachineActivity.getString(R.string.iknown_btntxt), new AddFamilyMachineIdExistsDialogListener(this)).show();
            } else if ("2".equals(code)) {
                AddFamilyMachineActivity addFamilyMachineActivity2 = this.activity;
                addFamilyMachineActivity2.showAlertDialogWithBtn("", "该住户已达到10个住户（含家庭机）上限，若要继续添加，请在住户管理删除其中一成员后再添加！", addFamilyMachineActivity2.getString(R.string.iknown_btntxt), new AddFamilyMachineLimitDialogListener(this)).show();
            } else if ("3".equals(code)) {
                AddFamilyMachineActivity addFamilyMachineActivity3 = this.activity;
                addFamilyMachineActivity3.showAlertDialogWithBtn("", "该住房由物业授权，这里无法添加家庭机，请到物业处登记！", addFamilyMachineActivity3.getString(R.string.iknown_btntxt), new AddFamilyMachineAuthorizedDialogListener(this)).show();
            } else {
                this.activity.showMsg(result.getReason());
            }
        }
        return null;
    }
}
