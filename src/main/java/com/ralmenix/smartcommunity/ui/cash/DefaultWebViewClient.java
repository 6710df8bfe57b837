/*
 * Forwards page start, page finish and HTTP error events to the base WebViewClient and then to the
 * DefaultWebView's page client, when one is set. For navigation, the page client decides first.
 * After that, http and https links stay in the same view and any other scheme goes to an external
 * app.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 *  webview ciient处理
 */
class DefaultWebViewClient extends WebViewClient {
    private final DefaultWebView webView;

    DefaultWebViewClient(DefaultWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.pageClient != null) {
            webView.pageClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView.pageClient != null) {
            webView.pageClient.onPageStarted(view, url, favicon);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (webView.pageClient != null) {
            webView.pageClient.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Always returns true, so WebView never loads a url on its own: every navigation is either
     * loaded explicitly here or handed off.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (webView.pageClient != null) {
            if (webView.pageClient.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
        }

        String url = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            url = request.getUrl().toString();
        } else {
            url = request.toString();
        }
        DebugLog.debug(webView.tag, "#############  shouldOverrideUrlLoading " + url);
        // Lower-cased only for the scheme test; the url that is loaded keeps its original case.
        String schema = url.toLowerCase();
        if (schema.startsWith("http://") || schema.startsWith("https://")) {
            // Web links reload in this same view with a fixed Referer header added.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://merchant.example");
            webView.loadUrl(url, extraHeaders);
        } else {
            DebugLog.debug(webView.tag, "打开第三方url:" + url);
            if (webView.activity != null) {
                // Other schemes, for example tel:, go to whatever app handles ACTION_VIEW.
                // resolveActivity is checked first, so an unhandled scheme is only logged instead
                // of throwing ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (i.resolveActivity(webView.activity.getPackageManager()) != null) {
                    webView.activity.startActivity(i);
                } else {
                    DebugLog.error(webView.tag, "无法打开第三方url:" + url);
                }
            } else {
                DebugLog.error(webView.tag, "activity not set");
            }
        }
        return true;
    }
}
