/*
 * Captures the neighbour home activity and a message now so the superclass show-message step can
 * run later as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls NeighbourHomeActivity_.callSuperShowMsg with the message fixed at construction.
 */
class NeighbourShowMsgRunnable implements Runnable {
    final NeighbourHomeActivity_ activity;
    /**
     * Final and set once, so the text shown is the one given at construction.
     */
    final String message;

    NeighbourShowMsgRunnable(NeighbourHomeActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NeighbourHomeActivity_.callSuperShowMsg(activity, message);
    }
}
