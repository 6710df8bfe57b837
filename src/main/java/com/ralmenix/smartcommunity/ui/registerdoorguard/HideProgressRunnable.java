/*
 * Holds a ScanOwnerResultHaveBindActivity_ and, when run, passes it to that class's static
 * invokeSuperHidProgress, so the call waits until the runnable executes.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class HideProgressRunnable implements Runnable {
   final ScanOwnerResultHaveBindActivity_ activity;

   HideProgressRunnable(ScanOwnerResultHaveBindActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      ScanOwnerResultHaveBindActivity_.invokeSuperHidProgress(this.activity);
   }
}
