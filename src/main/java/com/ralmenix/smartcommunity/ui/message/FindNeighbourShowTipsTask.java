package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that shows the stored text through FindNeighbourActivity_.callSuperShowTips when run.
 */
class FindNeighbourTextTask implements Runnable {

    final FindNeighbourActivity_ activity;
    final String text;

    FindNeighbourTextTask(FindNeighbourActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        FindNeighbourActivity_.callSuperShowTips(this.activity, this.text);
    }
}
