/*
 * Captures the neighbour-finding activity and a message now so the superclass show-message step
 * can run later as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls FindNeighbourActivity_.callSuperShowMsg with the message fixed at construction.
 */
class FindNeighbourShowMsgRunnable implements Runnable {
    final FindNeighbourActivity_ activity;
    /**
     * Final and set once, so later changes by the caller do not alter the text shown.
     */
    final String message;

    FindNeighbourShowMsgRunnable(FindNeighbourActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FindNeighbourActivity_.callSuperShowMsg(activity, message);
    }
}
