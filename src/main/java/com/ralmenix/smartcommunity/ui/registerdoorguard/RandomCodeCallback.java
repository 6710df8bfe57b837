/*
 * Handles the reply to BindTalkbackActivity's random-code request. A failed reply faults the task
 * with the server's reason; otherwise the result code chooses the hint and the state of the OK and
 * get-code buttons, and the picture-code dialog is then closed or refreshed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class RandomCodeCallback implements Continuation<GetRandomCodeBean, Void> {
	final BindTalkbackActivity activity;

	RandomCodeCallback(BindTalkbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public Void then(Task<GetRandomCodeBean> task) throws Exception {
		GetRandomCodeBean result = task.getResult();
		if(!result.ok()) {
			throw new ResponseException(result.getReason());
		} else {
			switch(result.getCodeInt()) {
			// Code -1 shows the limit message and leaves both buttons as they are.
			case -1:
				BindTalkbackActivity current = this.activity;
				current.showHint(current.getString(R.string.msg_outof_limit), -1);
				break;
			// Code 1 means the code was sent: OK is enabled and a 60000 ms countdown locks the
			// get-code button.
			case 1:
				this.activity.showHint("验证码已发送", result.getCodeInt());
				activity.okButton.setEnabled(true);
				this.activity.startCountDown(60000L);
				break;
			// Codes 2, 3 and 4 each stop any countdown and restore the get-code button's text and
			// enabled state; only code 2 also disables OK.
			case 2:
				this.activity.showHint("抱歉，您的手机号码没有在物业处登记，详情请咨询物业", result.getCodeInt());
				activity.okButton.setEnabled(false);
				if(this.activity.countDownTimer != null) {
					this.activity.countDownTimer.cancel();
				}

				this.activity.getCodeButton.setText(this.activity.getString(R.string.get_verify_code));
				this.activity.getCodeButton.setEnabled(true);
				break;
			case 3:
				this.activity.showHint("暂时没有可关联的新住房", result.getCodeInt());
				if(this.activity.countDownTimer != null) {
					this.activity.countDownTimer.cancel();
				}

				this.activity.getCodeButton.setText(this.activity.getString(R.string.get_verify_code));
				this.activity.getCodeButton.setEnabled(true);
				break;
			case 4:
				this.activity.showHint("预留手机号不正确", result.getCodeInt());
				if(this.activity.countDownTimer != null) {
					this.activity.countDownTimer.cancel();
				}

				this.activity.getCodeButton.setText(this.activity.getString(R.string.get_verify_code));
				this.activity.getCodeButton.setEnabled(true);
				break;
			// Code 12 only shows a toast; a code matching no case changes nothing inside the
			// switch.
			case 12:
				Toast.makeText(activity.mContext, R.string.pic_random_code_error, Toast.LENGTH_LONG).show();
			}

			// Every code except 12 closes the picture-code dialog; 12 keeps it open and refreshes
			// the picture so the user can retry.
			if(12 != result.getCodeInt()) {
				RepairComplaintHelper.dismissGraphicsCodeDialog(this.activity.graphicsCodeDialog);
			} else {
				GetGraphicsRandomCodeDialog.refreshCode();
			}

			return null;
		}
	}
}
