package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that shows the stored text through FindNeighbourActivity_.callSuperShowTips when run.
 */
class FindNeighbourShowTipsTask implements Runnable {

    final FindNeighbourActivity_ activity;
    final String text;

    FindNeighbourShowTipsTask(FindNeighbourActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        FindNeighbourActivity_.callSuperShowTips(this.activity, this.text);
    }
}
