/*
 * Runnable posted by WebFragment_.showUrl(url, title); run hands both values to the two-argument
 * callSuperShowUrl.
 */
package com.ralmenix.smartcommunity.ui.mall;

class WebFragmentShowUrlWithTitleRunnable implements Runnable {
    final WebFragment_ fragment;
    final String command;
    final String name;

    /**
     * showUrl passes url then title, so name holds the url and command the title.
     */
    WebFragmentShowUrlWithTitleRunnable(WebFragment_ fragment, String name, String command) {
        this.fragment = fragment;
        this.name = name;
        this.command = command;
    }

    @Override
    public void run() {
        WebFragment_.callSuperShowUrl(this.fragment, this.name, this.command);
    }
}
