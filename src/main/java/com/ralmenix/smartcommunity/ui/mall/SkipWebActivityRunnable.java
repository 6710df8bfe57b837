package com.ralmenix.smartcommunity.ui.mall;

class SkipWebActivityRunnable implements Runnable {
    final WebFragment.Contact contact;
    final int fromType;
    final String param;
    final String title;
    final String url;

    SkipWebActivityRunnable(WebFragment.Contact contact, String str, String str2, int i, String str3) {
        this.contact = contact;
        this.title = str;
        this.url = str2;
        this.fromType = i;
        this.param = str3;
    }

    @Override
    public void run() {
        WebActivity2.skipToWebActivity2(this.contact.fragment.mContext, this.title, this.url, this.fromType, this.param, -1);
    }
}
