/*
 * Lets other code ask an owner such as GameActivity to load a url.
 */
package com.ralmenix.smartcommunity.ui.cash;

public interface UrlLoader {
    void loadUrl(String url);
}
