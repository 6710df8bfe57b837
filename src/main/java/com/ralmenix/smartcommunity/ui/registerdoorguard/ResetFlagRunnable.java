/*
 * When run, clears exitPending on the BindTalkbackActivity it was built with.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class ResetFlagRunnable implements Runnable {
   final BindTalkbackActivity activity;

   ResetFlagRunnable(BindTalkbackActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.exitPending = false;
   }
}
