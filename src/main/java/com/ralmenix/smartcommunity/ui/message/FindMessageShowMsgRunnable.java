package com.ralmenix.smartcommunity.ui.message;

 /**
  * Calls FindMessageActivity_.access$5600 with the message fixed at construction.
  */
 class FindMessageShowMsgRunnable implements Runnable {
    final FindMessageActivity_ activity;
    final String message;

    FindMessageShowMsgRunnable(FindMessageActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FindMessageActivity_.access$5600(activity, message);
    }

}
