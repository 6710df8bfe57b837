package com.ralmenix.smartcommunity.ui.message;

/**
 * Keeps the message so a posted run() can show it later through the superclass path.
 */
class CircleUserListMsgRunnable implements Runnable {
        final MCircleUserListActivity_ activityRef;
        final String message;

        CircleUserListMsgRunnable(MCircleUserListActivity_ activity, String message) {
            this.activityRef = activity;
            this.message = message;
        }

        @Override
        public void run() {
            MCircleUserListActivity_.callSuperShowMsg(activityRef, message);
        }
    }
