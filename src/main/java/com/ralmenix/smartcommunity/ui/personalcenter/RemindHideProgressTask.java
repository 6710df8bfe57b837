package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Keeps a strong reference to the activity for as long as this runnable is held.
 */
class RemindHideProgressTask implements Runnable {
   final RemindSettingActivity_ activity;

   RemindHideProgressTask(RemindSettingActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // Runs callSuperHidProgress on the activity held since construction.
      RemindSettingActivity_.callSuperHidProgress(this.activity);
   }
}
