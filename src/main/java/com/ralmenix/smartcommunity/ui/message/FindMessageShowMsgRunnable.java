/*
 * Captures an activity and a message now so the superclass show-message step can run later as a
 * Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

 /**
  * Calls FindMessageActivity_.callSuperShowMsg with the message fixed at construction.
  */
 class FindMessageShowMsgRunnable implements Runnable {
    final FindMessageActivity_ activity;
    /**
     * Final and set once, so the text shown is the one passed at construction.
     */
    final String message;

    FindMessageShowMsgRunnable(FindMessageActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FindMessageActivity_.callSuperShowMsg(activity, message);
    }

}
