/*
 * Shows one stored message in detail. Once views are bound, init looks up the Unread record for
 * messageId and picks the title, date and body by the record's type code. It then sets the body as
 * text, renders it as inline HTML, or loads a page URL in the WebView. Some type branches parse
 * the record's JSON payload into a bean, and some attach a click listener to moreView that carries
 * that payload. Both WebView paths go through setupWeb, which configures the view and shows a
 * progress indicator before loading.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.AnnounceContent;
import com.ralmenix.smartcommunity.model.bean.BaseAnnounceContent;
import com.ralmenix.smartcommunity.model.bean.OrderContent;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_message_info)
public class MessageInfoActivity extends SlideBaseActivity {
    static final String TAG = MessageInfoActivity.class.getSimpleName();

    /**
     * Reset to the default string on each init; only the 1020001 branch replaces it, with the
     * announcement's area name.
     */
    String title;

    /**
     * Read from the launch intent's "_id" extra in onCreate; init's record lookup depends on it.
     */
    private String messageId;

    @ViewById
    TextView titleView;

    @ViewById
    TextView contentView;

    @ViewById
    TextView moreView;

    @ViewById
    TextView dateView;

    /**
     * Only passed to setupWeb, where it appears in the debug log; the HTML itself is loaded with a
     * null base URL.
     */
    private static final String HTML_FILE_NAME = "messageInfo.html";

    /**
     * Runs once views are bound, so every view field, webView included, is set here. Values start
     * from the Unread record and its formatted date, and the type branches overwrite them. A type
     * not listed in the switch keeps the record's values and leaves moreView as the layout sets
     * it.
     */
    @AfterViews
    void init() {
        // unread is dereferenced on the next line, so the lookup must find a record for messageId.
        Unread unread = MessageSupportHelper.findUnread(mContext, messageId,
                MessageSupportHelper.isNeedRelogin(mContext));
        DebugLog.verbose(TAG, "ID=" + messageId + " type=" + unread.getType());
        title = "联享家";
        boolean useHtml = false;

        String date = DateUtil.formatDate(unread.getDate());
        String content = unread.getContent();

        // Raw JSON payload; each branch that parses it assumes it matches that branch's bean
        // class.
        String jsonContent = unread.getJsonContent();

        String url = null;
        switch (unread.getType()) {
            case 1020003:
                moreView.setVisibility(View.VISIBLE);
                moreView.setOnClickListener(new MessageInfoRepairListener(this, jsonContent));
                break;
            case 1020001:
                // Only this branch sets url, so only these messages can take the web-page path
                // below. A publish time replaces the record date only when it is non-empty.
                AnnounceContent announceContent = GsonUtil.fromJson(jsonContent, AnnounceContent.class);
                title = announceContent.getAreaName();
                content = announceContent.getMsgRemark();
                if (!TextUtils.isEmpty(announceContent.getPublishTime())) {
                    date = announceContent.getPublishTime();
                }
                url = announceContent.getMsgPageUrl();
                setCustomTitle("公告详情");
                break;
            case 1010006:
            case 1010008:
            case 1010009:
                // These three codes share the BaseAnnounceContent payload and keep the default
                // title.
                moreView.setVisibility(View.GONE);
                BaseAnnounceContent baseAnnounceContent = GsonUtil.fromJson(jsonContent, BaseAnnounceContent.class);
                content = baseAnnounceContent.getMsgRemark();
                if (!TextUtils.isEmpty(baseAnnounceContent.getPublishTime())) {
                    date = baseAnnounceContent.getPublishTime();
                }
                break;
            case 1020008:
                moreView.setVisibility(View.VISIBLE);
                moreView.setOnClickListener(new MessageInfoComplaintListener(this, jsonContent));
                break;
            case 1000005:
                // Order messages are shown as HTML content
                if (jsonContent != null) {
                    // useHtml is set only when a payload exists; with a null payload the record's
                    // own content is shown as plain text.
                    OrderContent order = GsonUtil.fromJson(jsonContent, OrderContent.class);
                    useHtml = true;
                    content = order.getYyContent();

                    try {
                        // Prepends a UTF-8 meta tag unless the markup already contains "UTF-8" or
                        // "utf-8". For example, "<p>x</p>" becomes the meta line, a newline, then
                        // "<p>x</p>". An exception here is printed and content keeps its value.
                        if (!content.contains("UTF-8") && !content.contains("utf-8")) {
                            content = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n"
                                    + content;
                        }
                        DebugLog.error(TAG, "html content : " + content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        titleView.setText(title);
        dateView.setText(date);
        // A non-empty url takes priority over any body: the text view and moreView are hidden and
        // the page is loaded. Without a url, useHtml chooses between the WebView and plain text.
        if (TextUtils.isEmpty(url)) {
            if (useHtml) {
                contentView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

                loadHtml(content);
            } else {
                contentView.setText(content);
            }
        } else {
            moreView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            loadWeb(url);
        }
        // Runs for every message type, after the display is set up.
        MessageSupportHelper.markLogisticsRead(mContext, messageId);
    }

    /**
     * Assigned during view binding before init is called, even though it is declared after init.
     */
    @ViewById
    WebView webView;

    /**
     * Setup runs first, so the chrome and view clients are attached before the load begins.
     */
    final void loadWeb(String path) {
        setupWeb(path);
        webView.loadUrl(path);
    }

    /**
     * With a null base URL, relative links in the markup have no base to resolve against.
     */
    private void loadHtml(String html) {
        setupWeb(HTML_FILE_NAME);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Reapplied on every load, so each call attaches fresh chrome and view clients bound to this
     * activity. path is only logged. The progress indicator is shown at the end of setup, before
     * the caller starts loading.
     */
    private void setupWeb(String path) {
        final WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSaveFormData(true);// 保存表单数据
        setting.setSavePassword(true);// 保存密码
        setting.setSupportZoom(false);// 设置不支持缩放回显
        setting.setBuiltInZoomControls(false);
        setting.setCacheMode(setting.LOAD_DEFAULT);// 设置缓存模式
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        DebugLog.debug(TAG, "url:" + path);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new MessageInfoWebChromeClient(this));
        webView.setWebViewClient(new MessageInfoWebViewClient(this));
        showProgress("加载中...");
    }

    /**
     * The subclass binds views only after this returns, so messageId is set before init reads it.
     * getExtras() must be non-null, so the launching intent has to carry extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageId = getIntent().getExtras().getString("_id");
        // init's announcement branch later replaces this title.
        setCustomTitle("消息详情");
    }
}
