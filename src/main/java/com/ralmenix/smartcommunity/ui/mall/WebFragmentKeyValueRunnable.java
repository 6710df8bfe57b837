package com.ralmenix.smartcommunity.ui.mall;

class WebFragmentKeyValueRunnable implements Runnable {
    final WebFragment_ fragment;
    final String command;
    final String name;

    WebFragmentKeyValueRunnable(WebFragment_ fragment, String str, String str2) {
        this.fragment = fragment;
        this.name = str;
        this.command = str2;
    }

    @Override
    public void run() {
        WebFragment_.callSuperShowUrl(this.fragment, this.name, this.command);
    }
}
