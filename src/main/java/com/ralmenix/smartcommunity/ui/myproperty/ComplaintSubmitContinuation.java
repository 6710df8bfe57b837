/*
 * Handles a successful complaint evaluation response on the UI thread. A result code of "0" shows
 * a success tip, marks the activity result OK and closes the screen; any other code shows the
 * reason the server sent back.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.app.Activity;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.EvaluateBean;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;

class ComplaintSubmitContinuation implements Continuation<EvaluateBean,Void> {
    final EvalueSubmitListener owner;

    ComplaintSubmitContinuation(EvalueSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public Void then(Task<EvaluateBean> task) throws Exception {
        // The code is compared from the literal side, so a null result code falls into the else
        // branch instead of throwing.
        if("0".equals(task.getResult().getResult())){
            DebugLog.verbose("PorpertyRepairEvalueActivity", "提交成功");
            TipsToast.makeSimpleTips(this.owner.activity.mContext, "提交成功", R.drawable.tips_success);
            this.owner.activity.setResult(Activity.RESULT_OK);
            this.owner.activity.finish();
        }else{
            this.owner.activity.showMsg(task.getResult().getReason());
        }
        return null;
    }
}
