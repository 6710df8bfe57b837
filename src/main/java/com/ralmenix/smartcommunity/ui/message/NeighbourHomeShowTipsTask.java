package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that calls NeighbourHomeActivity_.callSuperShowTips with the stored text when run.
 */
class NeighbourHomeTextTask implements Runnable {

    final NeighbourHomeActivity_ activity;
    final String text;

    NeighbourHomeTextTask(NeighbourHomeActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        NeighbourHomeActivity_.callSuperShowTips(this.activity, this.text);
    }
}
