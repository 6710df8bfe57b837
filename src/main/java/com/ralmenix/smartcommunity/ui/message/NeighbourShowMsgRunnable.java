package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls NeighbourHomeActivity_.access$6000 with the message fixed at construction.
 */
class NeighbourShowMsgRunnable implements Runnable {
    final NeighbourHomeActivity_ activity;
    final String message;

    NeighbourShowMsgRunnable(NeighbourHomeActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NeighbourHomeActivity_.access$6000(activity, message);
    }
}
