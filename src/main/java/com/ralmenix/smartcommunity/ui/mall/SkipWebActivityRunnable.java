/*
 * Runnable that opens WebActivity2 with the stored title, URL, fromType and param, using the
 * WebFragment context it reaches through the contact. The last argument is fixed at -1, where
 * ProductClassifyClickListener passes 0.
 */
package com.ralmenix.smartcommunity.ui.mall;

class SkipWebActivityRunnable implements Runnable {
    final WebFragment.Contact contact;
    final int fromType;
    final String param;
    final String title;
    final String url;

    SkipWebActivityRunnable(WebFragment.Contact contact, String title, String url, int fromType, String param) {
        this.contact = contact;
        this.title = title;
        this.url = url;
        this.fromType = fromType;
        this.param = param;
    }

    @Override
    public void run() {
        WebActivity2.skipToWebActivity2(this.contact.fragment.mContext, this.title, this.url, this.fromType, this.param, -1);
    }
}
