/*
 * Queued by JiLianWebActivity_.changeTitle on its main-looper handler; when run it passes the JSON
 * string, unchanged, to the superclass changeTitle through callSuperChangeTitle.
 */
package com.ralmenix.smartcommunity.ui.mall;

class JiLianWebActivityChangeTitleRunnable implements Runnable {
    final JiLianWebActivity_ activity;
    final String jsonData;

    JiLianWebActivityChangeTitleRunnable(JiLianWebActivity_ activity, String str) {
        this.activity = activity;
        this.jsonData = str;
    }

    @Override
    public void run() {
        JiLianWebActivity_.callSuperChangeTitle(this.activity, this.jsonData);
    }
}
