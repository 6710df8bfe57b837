/*
 * Continuation that handles the answer to a phone check for a QR code. A response that is not ok
 * throws ResponseException with its reason. An ok response is handled by its integer code: code 0
 * may open the identity-verification screen, and the other codes show toasts.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.registerdoorguard.NotOwnerIdentityVerifyActivity_;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ValidQrcPhoneResponse;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.Serializable;
import java.util.List;

final class ValidQrcContinuation implements Continuation<ValidQrcPhoneResponse, Void> {

    final Activity activity;
    final String phone;

    ValidQrcContinuation(Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public Void then(Task<ValidQrcPhoneResponse> task) throws Exception {
        ValidQrcPhoneResponse response = task.getResult();
        if (response.ok()) {
            // Code 0 opens NotOwnerIdentityVerifyActivity_ with the validation list and the phone
            // only when the list is non-empty; a null or empty list shows a missing-parameter
            // toast instead.
            if (response.getCodeInt() == 0) {
                DebugLog.verbose("BindTalkbackController", "validQrcPhone()  成功");
                List<ValidQrcPhoneResponse.ValidQrcPhoneResponseListBean> validList = response.getValidList();
                if (null != validList && !validList.isEmpty()) {
                    Intent intent = new Intent(activity, NotOwnerIdentityVerifyActivity_.class);
                    // The list is cast to Serializable for the extra, so the object returned by
                    // getValidList has to implement it, or the cast throws.
                    intent.putExtra("intent_key_list", (Serializable) validList);
                    intent.putExtra("intent_key_phone", phone);
                    activity.startActivity(intent);
                } else {
                    DebugLog.verbose("BindTalkbackController", "ValidList 为空");
                    Toast.makeText(activity, "缺少参数，申请终止", Toast.LENGTH_SHORT).show();
                }
            } else if (1 == response.getCodeInt()) {
                ToastUtil.showToast(activity, "无效二维码");
            } else if (2 == response.getCodeInt()) {
                ToastUtil.showToast(activity, "请到物业管理处申请关联住房");
            } else if (3 == response.getCodeInt()) {
                ToastUtil.showToast(activity, "住该住房已过期/停用，无法加入");
            } else if (4 == response.getCodeInt()) {
                ToastUtil.showToast(activity, "该住房由物业授权，请联系业主");
            } else if (5 == response.getCodeInt()) {
                ToastUtil.showToast(activity, "您已关联该住房，请勿重复操作");
            } else if (6 == response.getCodeInt()) {
                ToastUtil.showToast(activity, "该住房成员已满，请联系物业");
            } else {
                Toast.makeText(activity, "code返回错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Throwing here faults the task this continuation produces, so a later continuation
            // can see the failure and report it.
            throw new ResponseException(response.getReason());
        }
        return null;
    }

}
