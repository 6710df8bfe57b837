/*
 * Captures a ScanOwnerResultHaveBindActivity_ and a message, and on run passes both to that
 * class's static invokeSuperShowTips, deferring the tip until the runnable executes.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class ShowTipsRunnable implements Runnable {
   final ScanOwnerResultHaveBindActivity_ activity;
   final String message;

   ShowTipsRunnable(ScanOwnerResultHaveBindActivity_ activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      ScanOwnerResultHaveBindActivity_.invokeSuperShowTips(this.activity, this.message);
   }
}
