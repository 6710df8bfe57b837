/*
 * Handles the result of a QR-code household check for the given Activity. A failed response shows
 * a toast and rethrows its reason as a ResponseException, so the continuation's task fails. On
 * success the integer code picks one action: 0 opens the bind screen with the household info, 2
 * opens the already-bound screen and waits for its result, and the other known codes show an error
 * tip. Code 3 only logs, and unknown codes show a long invalid-QR toast. Because it shows toasts
 * and starts activities, the task should be continued on the UI thread.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.ValidQrcHouseholdInfoBean;
import com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerBindActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerResultHaveBindActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerResultHaveBindActivity_;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

/**
 * 二维码绑定的continuation
 */
final class QrBindContinuation implements Continuation<ValidQrcHouseholdInfoBean, Void> {

    /**
     * Used as the Context for toasts, intents and resources, and to start the next screen.
     */
    final Activity activity;

    QrBindContinuation(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ValidQrcHouseholdInfoBean> task) throws Exception {
        // Assumes the preceding task succeeded with a non-null response; this method does not
        // check for faults or cancellation before calling ok().
        ValidQrcHouseholdInfoBean response = task.getResult();
        if (!response.ok()) {
            ToastUtil.show(activity, "获取地址失败");
            // The failure toast is shown first, then this exception becomes the fault of the task
            // produced by this continuation, so later continuations see the error.
            throw new ResponseException(response.getReason());
        }
        // Only case 2 uses this Intent; case 0 builds its own with an explicit target.
        Intent intent = new Intent();
        switch (response.getCodeInt()) {
            case 0:// 可以绑定房间
                DebugLog.debug("BindTalkbackController","  可以绑定房间");
                // Started with startActivity, so no result comes back to this activity, unlike
                // case 2.
                Intent i = new Intent(activity, ScanOwnerBindActivity_.class);
                // The household info goes under the extra key intent_key_data, the same key case 2
                // uses.
                i.putExtra("intent_key_data", response.getHouseholdInfo());
                activity.startActivity(i);
                break;
            // Codes 1, 4 and 5 to 10 each show a short error tip with the tips_error icon; only
            // codes 9 and 10 word the tip differently from their log text.
            case 1:
                DebugLog.debug("BindTalkbackController","  您已关联住房，请勿重复操作");
                // 您已关联住房，请勿重复操作
                TipsToast.showIconShort(activity, "您已关联住房，请勿重复操作", R.drawable.tips_error);
                break;
            case 2:
                DebugLog.debug("BindTalkbackController","  业主扫描房间已被其它号码绑定");
                intent.setClass(activity, ScanOwnerResultHaveBindActivity_.class);
                intent.putExtra("intent_key_data", response.getHouseholdInfo());
                // The result returns to this activity's onActivityResult with this request code, so
                // that handler must check the same value.
                activity.startActivityForResult(intent, ScanOwnerResultHaveBindActivity.REQUEST_CODE_BIND);
                break;
            case 5:
                // 该房间家庭机数量达到上限，
                DebugLog.debug("BindTalkbackController","  该房间家庭机数量达到上限");
                TipsToast.showIconShort(activity, "该房间家庭机数量达到上限", R.drawable.tips_error);
                break;
            case 6:
                // 已成为该房间的分号，无法申请
                DebugLog.debug("BindTalkbackController","  已成为该房间的分号，无法申请");
                TipsToast.showIconShort(activity, "已成为该房间的分号，无法申请", R.drawable.tips_error);
                break;
            // Code 3 only logs; nothing is shown and no screen opens.
            case 3:
                // 可以申请为分号
                DebugLog.debug("BindTalkbackController","  可以申请为分号");
                break;
            case 4:
                DebugLog.debug("BindTalkbackController","  请您等待业主关联住房后再重试");
                TipsToast.showIconShort(activity, "请您等待业主关联住房后再重试", R.drawable.tips_error);
                break;
            case 7:
                // 无效的二维码
                DebugLog.debug("BindTalkbackController","  无效的二维码");
                TipsToast.showIconShort(activity, "无效的二维码", R.drawable.tips_error);
                break;
            case 8:
                DebugLog.debug("BindTalkbackController","  请到物业管理处申请关联住房");
                TipsToast.showIconShort(activity, "请到物业管理处申请关联住房", R.drawable.tips_error);
                break;
            case 9:
                DebugLog.debug("BindTalkbackController","  业主APP已过期，暂无法关联住房");
                TipsToast.showIconShort(activity, "住房主号已过期，暂无法关联该住房", R.drawable.tips_error);
                break;
            case 10:
                DebugLog.debug("BindTalkbackController","  业主APP已被停用，无法申请");
                TipsToast.showIconShort(activity, "住房主号已被停用，暂无法关联该住房", R.drawable.tips_error);
                break;
            // Any other code, negative ones included, shows the invalid_QR_code string as a long
            // system Toast instead of a TipsToast.
            default:
                DebugLog.debug("BindTalkbackController","  code无法识别");
                Toast.makeText(activity, activity.getResources().getString(R.string.invalid_QR_code), Toast.LENGTH_LONG).show();
        }
        // Returns null because the continuation's result type is Void.
        return null;
    }
}
