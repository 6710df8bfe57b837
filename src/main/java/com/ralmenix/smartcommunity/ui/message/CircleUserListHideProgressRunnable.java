/*
 * Runnable that, when run, calls MCircleUserListActivity_.callSuperHidProgress for the activity
 * given at construction.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Posted to show progress later through the superclass.
 */
class CircleUserListHideProgressRunnable implements Runnable {
        final MCircleUserListActivity_ activity;

        CircleUserListHideProgressRunnable(MCircleUserListActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            MCircleUserListActivity_.callSuperHidProgress(activity);
        }
    }
