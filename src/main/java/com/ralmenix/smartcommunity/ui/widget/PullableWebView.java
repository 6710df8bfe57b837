/*
 * Implements PullStateChecker for a WebView, so PullToRefreshLayout asks it before each new pull.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在 PullToRefreshLayout 中的网页：滚到顶部时可下拉刷新，不支持上拉
 */
public class PullableWebView extends WebView implements PullStateChecker {

    public PullableWebView(Context context) {
        super(context);
    }

    public PullableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // A scroll offset of 0 means the page top is showing; any other offset leaves the move to
        // the page.
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // Always false, so the layout's footer never opens over this view.
        return false;
    }
}
