package com.ralmenix.smartcommunity.ui.message;

/**
 * Posted to show progress later through the superclass.
 */
class CircleUserListProgressRunnable implements Runnable {
        final MCircleUserListActivity_ activity;

        CircleUserListProgressRunnable(MCircleUserListActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            MCircleUserListActivity_.callSuperHidProgress(activity);
        }
    }
