/*
 * WebChromeClient that answers a page's file input by handing the WebView's result callback to
 * WebUploadHelper and asking it to open an image chooser. onShowFileChooser serves newer WebViews,
 * which pass a Uri array callback. The two openFileChooser overloads are not overrides; they match
 * the single-Uri methods that older WebViews look up by name. Every path opens the image chooser,
 * whatever type the page asks for.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.controller.WebUploadHelper;

public class SelectPicWebChromeClient extends WebChromeClient {

    private Context context;

    public SelectPicWebChromeClient(Context context) {
        this.context = context;
    }

    // Keeps the callback and opens the picture chooser
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        WebUploadHelper.setUploadMessage(uploadMsg);
        WebUploadHelper.openImageChooser(context);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        WebUploadHelper.setFilePathCallback(filePathCallback);
        WebUploadHelper.openImageChooser(context);
        // Returning true tells the WebView that the app now owns filePathCallback and must invoke
        // it, even with null, before another chooser can open.
        return true;
    }

    /**
     * acceptType and capture are ignored, so a page asking for other file types still gets the
     * image chooser.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        WebUploadHelper.setUploadMessage(uploadMsg);
        WebUploadHelper.openImageChooser(context);
    }
}
