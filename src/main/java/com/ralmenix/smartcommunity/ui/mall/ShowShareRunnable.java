/*
 * Runnable that, when run, passes the stored JSON to the owning WebFragment's showShare, so a
 * caller can hand the share off to another thread.
 */
package com.ralmenix.smartcommunity.ui.mall;

class ShowShareRunnable implements Runnable {
    final WebFragment.Contact contact;
    final String jsonData;

    ShowShareRunnable(WebFragment.Contact contact, String str) {
        this.contact = contact;
        this.jsonData = str;
    }

    @Override
    public void run() {
        this.contact.fragment.showShare(this.jsonData);
    }
}
