/*
 * Cancel button handler of the forget-password dialog: it only closes the dialog and keeps the
 * saved pattern.
 */
package com.ralmenix.smartcommunity.ui.lock;

import android.content.DialogInterface;

class ForgetCancelListener implements DialogInterface.OnClickListener
{
  final ForgetPasswordClickListener owner;

  ForgetCancelListener(ForgetPasswordClickListener forgetPasswordClickListener)
  {
    this.owner = forgetPasswordClickListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
  }
}
