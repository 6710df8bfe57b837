/*
 * Carries an activity and a message so that, when run, both are handed to
 * MCircleUserListActivity_.callSuperShowMsg; the runnable keeps no other state.
 */
package com.ralmenix.smartcommunity.ui.message;

class CircleUserListShowMsgRunnable implements Runnable {
        final MCircleUserListActivity_ activityRef;
        final String message;

        CircleUserListShowMsgRunnable(MCircleUserListActivity_ activity, String message) {
            this.activityRef = activity;
            this.message = message;
        }

        @Override
        public void run() {
            MCircleUserListActivity_.callSuperShowMsg(activityRef, message);
        }
    }
