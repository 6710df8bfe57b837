package com.ralmenix.smartcommunity.ui.mall;

class JiLianWebActivityTextRunnable implements Runnable {
    final JiLianWebActivity_ activity;
    final String jsonData;

    JiLianWebActivityTextRunnable(JiLianWebActivity_ activity, String str) {
        this.activity = activity;
        this.jsonData = str;
    }

    @Override
    public void run() {
        JiLianWebActivity_.access$5900(this.activity, this.jsonData);
    }
}
