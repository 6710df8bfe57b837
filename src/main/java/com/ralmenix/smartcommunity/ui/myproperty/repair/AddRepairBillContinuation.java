/*
 * Handles the result of a repair-bill submission task on the add-repair screen. A result of "0"
 * means the response arrived, and the code field then decides the outcome; any other result throws
 * a ResponseException with the server's reason, which faults the task this continuation returns.
 * Code "0" either opens payment or, when nothing is to be paid, shows a success tip, opens the
 * repair bill list and finishes the activity. Code "1" and unknown codes only show a toast. The
 * price and service name are captured at construction and passed on to payment.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.AddRepairBillBean;
import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.util.DebugLog;

class AddRepairBillContinuation implements Continuation<AddRepairBillBean, Void> {

    final String price;
    final String serviceName;
    final AddRepairActivity activity;

    AddRepairBillContinuation(AddRepairActivity activity, String price, String serviceName) {
        this.activity = activity;
        this.price = price;
        this.serviceName = serviceName;
    }

    @Override
    public Void then(Task<AddRepairBillBean> task) throws Exception {
        AddRepairBillBean bean = task.getResult();
        if ("0".equals(bean.getResult())) {
            DebugLog.verbose(activity.TAG, "成功返回");
            DebugLog.verbose(activity.TAG, "Code = " + bean.getCode());
            if ("0".equals(bean.getCode())) {
                DebugLog.verbose(activity.TAG, "  订单生成成功");
                // Payment is skipped when the order id is empty or the price string is exactly
                // "0.00"; for example, "0.00" goes to the success branch, while "12.50" with an
                // order id opens PayCenterActivity.
                if (!TextUtils.isEmpty(bean.getOrderId()) && !"0.00".equals(price)) {
                    // 跳到付费界面

                    PayCenterActivity.startActivity(activity, bean.getOrderId(),
                            bean.getOrderNo(), price, serviceName,
                            bean.getOrderType(), bean.getBillsId());
                } else {
                    TipsToast.makeSimpleTips(activity, "提交成功", R.drawable.tips_success);
                    activity.startActivity(new Intent(activity.mContext, QueryRepairBillsActivity_.class));
                    activity.finish();
                }
            } else if ("1".equals(bean.getCode())) {
                DebugLog.verbose(activity.TAG, "  选择的服务已经下架");
                Toast.makeText(activity.mContext, "选择的服务已经下架", Toast.LENGTH_LONG).show();
            } else {
                DebugLog.verbose(activity.TAG, "  code返回错误！");
                Toast.makeText(activity.mContext, "服务器响应错误！", Toast.LENGTH_LONG).show();
            }
        } else {
            // Throwing here faults the task, so a following continueWith step sees the error
            // instead of a null result.
            throw new ResponseException(bean.getReason());
        }
        return null;
    }
}
