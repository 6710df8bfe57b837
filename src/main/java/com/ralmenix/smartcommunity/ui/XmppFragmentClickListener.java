/*
 * A click hides the fragment's network status bar by calling showStatusBar with GONE and the
 * disconnect message.
 */
package com.ralmenix.smartcommunity.ui;

import android.view.View;

import com.ralmenix.smartcommunity.R;

/**
 * 点击网络状态栏时将其隐藏
 */
class XmppFragmentClickListener implements View.OnClickListener {
    final XmppBaseFragment fragment;

    XmppFragmentClickListener(XmppBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showStatusBar(View.GONE, false, R.string.net_error_disconnect);
    }
}
