package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that calls NeighbourHomeActivity_.callSuperShowTips with the stored text when run.
 */
class NeighbourHomeShowTipsTask implements Runnable {

    final NeighbourHomeActivity_ activity;
    final String text;

    NeighbourHomeShowTipsTask(NeighbourHomeActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        NeighbourHomeActivity_.callSuperShowTips(this.activity, this.text);
    }
}
