/*
 * Shows the web page named by the intent's "url" extra, under the title from its "title" extra.
 * Before loading starts, it creates a progress dialog, attaches a chrome client that holds this
 * activity, and queues message 0 on mHandler.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;

/**
 * 声明页面：网页加载完成前显示进度框
 */
public class StatementActivity extends SlideBaseActivity {

    ProgressDialog progressDialog;
    Handler mHandler = new StatementDialogHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        setCustomTitle(getIntent().getStringExtra("title"));
        progressDialog = new ProgressDialog(this);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new StatementWebChromeClient(this));
        // Message 0 is queued before loadUrl is called; a missing "url" extra passes null to
        // loadUrl.
        mHandler.sendEmptyMessage(0);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
