/*
 * Handles the reply to a request for a phone verification code and maps its numeric result code
 * onto feedback on the fragment. A non-ok reply becomes a ResponseException carrying the server's
 * reason, so the failure moves down the task chain. Codes that change views post one of the reset
 * or masking runnables to the UI thread. The other listed codes only show a message and dismiss
 * the graphics-code dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class RandomCodeContinuation implements Continuation<GetRandomCodeBean, Void> {
    final AppFragment fragment;
    RandomCodeContinuation(final AppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<GetRandomCodeBean> task) throws Exception {
        GetRandomCodeBean resp = task.getResult();
        if (!resp.ok())
            throw new ResponseException(resp.getReason());

        int responseCode = resp.getCodeInt();
        // Any code not listed falls to default and changes nothing.
        switch (responseCode) {
            case 12:
                // 图形验证码错误
                this.fragment.showMsg(this.fragment.getString(R.string.pic_random_code_error));
                // A wrong graphics code leaves the dialog open. The runnable resets the get-code
                // button and calls refreshCode, so the user can try again.
                this.fragment.getActivity().runOnUiThread(new ResetCodeButtonDialogRunnable(this));
                break;
            case 1:
                // 获取手机验证码成功
                this.fragment.getActivity().runOnUiThread(new MaskedPhoneRunnable(this));
                break;
            case 4:
                this.fragment.showMsg("预留手机号不正确");
                /* 如果图形验证码不为空 ，并且正确获取验证码隐藏图形验证码对话框 */
                RepairComplaintHelper.dismissGraphicsCodeDialog(this.fragment.randomCodeDialog);
                break;
            case 2:
                this.fragment.showMsg("号码未在物业登记，无法获取");
                /* 如果图形验证码不为空 ，并且正确获取验证码隐藏图形验证码对话框 */
                RepairComplaintHelper.dismissGraphicsCodeDialog(this.fragment.randomCodeDialog);
                break;
            case 3:
                this.fragment.showMsg("号码在该房间已开通对讲服务");
                RepairComplaintHelper.dismissGraphicsCodeDialog(this.fragment.randomCodeDialog);
                // Codes 3 and 9 also cancel any running countdown and re-enable the button; codes
                // 2, 4 and -1 leave the button as it is.
                this.fragment.getActivity().runOnUiThread(new ResetCodeButtonRunnable(this));
                break;
            case 9:
                this.fragment.showMsg("子账号个数不能超过9个!");
                RepairComplaintHelper.dismissGraphicsCodeDialog(this.fragment.randomCodeDialog);
                this.fragment.getActivity().runOnUiThread(new ResetCodeButtonFailRunnable(this));
                break;
            case -1:
                // 访问过于频繁
                this.fragment.showMsg(this.fragment.getString(R.string.msg_outof_limit));
                /* 如果图形验证码不为空 ，并且正确获取验证码隐藏图形验证码对话框 */
                RepairComplaintHelper.dismissGraphicsCodeDialog(this.fragment.randomCodeDialog);
                break;
            default:
                break;
        }
        return null;
    }

}
