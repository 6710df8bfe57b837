/*
 * Click handler for the unlock screen's forget link. It opens a confirm dialog whose buttons are
 * the forget confirm and cancel listeners, and both listeners receive this object so they can
 * reach the activity.
 */
package com.ralmenix.smartcommunity.ui.lock;

import android.content.DialogInterface;
import android.view.View;

import com.ralmenix.smartcommunity.controller.GestureVerifyManager;

class ForgetPasswordClickListener implements View.OnClickListener
{
  final UnlockGesturePasswordActivity activity;

  ForgetPasswordClickListener(UnlockGesturePasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // With no saved pattern, the click does nothing and no dialog appears.
    if (GestureVerifyManager.getInstance().getUser().savedPatternExists())
    {
      DialogInterface.OnClickListener confirmListener = new ForgetConfirmListener(this);
      DialogInterface.OnClickListener cancelListener = new ForgetCancelListener(this);
      String title = "忘记密码";
      String message = "点击确定将清空手势密码并重新登录！";
      String confirmText = "确定";
      String cancelText = "取消";
      activity.showConfirmDialog(title, message, confirmText, confirmListener, cancelText, cancelListener);
    }
  }
}
