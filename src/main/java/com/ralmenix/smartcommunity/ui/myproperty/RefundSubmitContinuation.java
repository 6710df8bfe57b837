/*
 * Handles the refund submission response. A failed response sets RESULT_CANCELED and throws
 * ResponseException with the server's reason, which fails this task and leaves the activity open.
 * A successful response always sets RESULT_OK and finishes the activity, with a message chosen by
 * the response code.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.app.Activity;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

class RefundSubmitContinuation implements Continuation<ResponseJson, Void> {

	final RefundActivity activity;
	
	RefundSubmitContinuation(RefundActivity activity_) { activity = activity_; }

	@Override
	public Void then(Task<ResponseJson> task) throws Exception {
		ResponseJson result = task.getResult();
		if (!result.ok()) {
			activity.setResult(Activity.RESULT_CANCELED);
			throw new ResponseException(result.getReason());
		} else {
			
			// Codes 1, 2 and 3 mean the refund was refused: the order is already being handled,
			// the request timed out, or a refund was already requested. Any other code counts as a
			// successful submission.
			if("1".equals(result.getCode())){
				Toast.makeText(activity.mContext, "该订单已有工作人员在处理，无法申请退款", Toast.LENGTH_SHORT).show();
				
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}else if("2".equals(result.getCode())){
				Toast.makeText(activity.mContext, "申请退款超时", Toast.LENGTH_SHORT).show();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}else if("3".equals(result.getCode())){
				Toast.makeText(activity.mContext, "该支付订单已经申请了退款", Toast.LENGTH_SHORT).show();
				
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}else{
				DebugLog.verbose("RefundActivity", "查询成功");
				TipsToast.showIconLong(activity.mContext, "提交成功", R.drawable.tips_success);
				
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
		return null;
	}
}
