/*
 * Countdown behind BindTalkbackActivity's get-code button. Each tick stores the milliseconds left
 * in codeSentTime and shows the whole seconds left; on finish, codeSentTime goes back to 0 and the
 * button's label is restored and the button re-enabled.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.os.CountDownTimer;

import com.ralmenix.smartcommunity.R;

class VerifyCodeTimer extends CountDownTimer {
   final BindTalkbackActivity activity;

   /**
    * key is the total duration and val the tick interval, both in milliseconds, in the order
    * CountDownTimer takes them.
    */
   VerifyCodeTimer(BindTalkbackActivity activity, long key, long val) {
      super(key, val);
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      this.activity.codeSentTime = 0L;
      this.activity.getCodeButton.setText(this.activity.getString(R.string.get_verify_code));
      this.activity.getCodeButton.setEnabled(true);
   }

   @Override
   public void onTick(long millisUntilFinished) {
      this.activity.codeSentTime = millisUntilFinished;
      // Integer division rounds down: with 59,500 ms left, the button shows "59s重新获取" (get again
      // in 59s).
      this.activity.getCodeButton.setText(millisUntilFinished / 1000L + "s重新获取");
   }
}
