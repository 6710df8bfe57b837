package com.ralmenix.smartcommunity.ui.mall;

class SkipToWebRunnable implements Runnable {
    final WebActivity2.Contact contact;
    final String url;
    final String title;
    final int type;
    final String reqId;

    /**
     * All values are captured at construction, so later changes in the caller do not affect the
     * page that opens.
     */
    SkipToWebRunnable(WebActivity2.Contact contact, String url, String title, int type, String reqId) {
        this.contact = contact;
        this.url = url;
        this.title = title;
        this.type = type;
        this.reqId = reqId;
    }

    @Override
    public void run() {
        // Always passes -1 as the last argument.
        WebActivity2.skipToWebActivity2(contact.activity.mContext, url, title, type, reqId, -1);
    }
}
