/*
 * Shows one stored system message, identified by the "_id" intent extra. onCreate marks a relogin
 * case when the stored organization serial is empty, then reads the id. The @AfterViews init loads
 * the message from ChatDao through one of two lookups, chosen by that relogin flag. It then takes
 * the title, time, body and an optional page URL according to the message type and its JSON
 * payload. The body is shown as plain text, inline HTML or a loaded web page, and some types show
 * an action button whose listener gets the raw JSON.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.AnnounceContent;
import com.ralmenix.smartcommunity.model.bean.BaseAnnounceContent;
import com.ralmenix.smartcommunity.model.bean.OrderContent;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_announce_info)
public class AnnounceInfoActivity extends SlideBaseActivity {
    static final String TAG = "AnnounceInfoActivity";

    @ViewById
    TextView actionButton;

    @ViewById
    TextView contentView;
    /**
     * True when the CURRENT_COMMUNITY_ORGANIZATION_SERIAL preference is empty at creation; init
     * then reads and updates the message through the second pair of ChatDao methods instead of the
     * first.
     */
    private boolean needRelogin;
    private String recordId;

    @ViewById
    TextView timeView;

    @ViewById
    TextView titleView;

    @ViewById
    WebView webView;

    public AnnounceInfoActivity() {
    }

    /**
     * Prepares the WebView for a remote page and loads it: JavaScript on, zoom off, cache mode -1
     * (WebSettings.LOAD_DEFAULT), single-column layout. The progress dialog is shown before
     * loadUrl, and the chrome and view clients both receive this activity.
     */
    final void loadWeb(String url) {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(-1);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        DebugLog.debug(TAG, "url:" + url);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebChromeClient(new AnnounceWebChromeClient(this));
        this.webView.setWebViewClient(new AnnounceWebViewClient(this));
        showProgress("加载中...");
        this.webView.loadUrl(url);
    }

    @AfterViews
    void init() {
        Unread unreadBean;
        if (!this.needRelogin) {
            unreadBean = ChatDao.getInstance(this.mContext).getSystemMessageById(this.recordId);
        } else {
            unreadBean = ChatDao.getInstance(this.mContext).loadSystemMessage(this.recordId);
        }
        // The message must exist: a null result from either lookup fails at this first getType
        // call, before anything is shown.
        DebugLog.verbose(TAG, "ID=" + this.recordId + " type=" + unreadBean.getType());
        String title = unreadBean.getTitle();
        // Title, time and content start from the stored message; the switch below may replace each
        // of them from the JSON payload, and it sets isHtml and url for the display step.
        String time = DateUtil.formatDate(unreadBean.getDate());
        String content = unreadBean.getContent();
        String json = unreadBean.getJsonContent();
        boolean isHtml;
        String url;
        switch (unreadBean.getType()) {
            case 1000005:
                // Without a JSON payload the stored content stays plain text; with one, the parsed
                // order text replaces it and is rendered as HTML.
                if (json != null) {
                    content = ((OrderContent) GsonUtil.fromJson(json, OrderContent.class)).getYyContent();
                    isHtml = true;
                    url = null;
                    break;
                }
                url = null;
                isHtml = false;
                break;
            case 1010006:
            case 1010008:
            case 1010009: {
                this.actionButton.setVisibility(View.GONE);
                BaseAnnounceContent content2 = (BaseAnnounceContent) GsonUtil.fromJson(json, BaseAnnounceContent.class);
                content = content2.getMsgRemark();
                // The payload's publish time replaces the formatted stored date only when it is
                // non-empty; an empty string keeps the stored date.
                if (!TextUtils.isEmpty(content2.getPublishTime())) {
                    time = content2.getPublishTime();
                }
                url = null;
                isHtml = false;
                break;
            }
            case 1020001: {
                AnnounceContent announceContent = (AnnounceContent) GsonUtil.fromJson(json, AnnounceContent.class);
                title = announceContent.getTitle();
                content = announceContent.getMsgRemark();
                if (!TextUtils.isEmpty(announceContent.getPublishTime())) {
                    time = announceContent.getPublishTime();
                }
                // Only this branch can set url, and a non-empty url later switches the screen to
                // the web page.
                url = announceContent.getMsgPageUrl();
                setCustomTitle("公告详情");
                isHtml = false;
                break;
            }
            case 1020003:
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setOnClickListener(new AnnounceComplaintClickListener(this, json));
                url = null;
                isHtml = false;
                break;
            case 1020008:
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setOnClickListener(new AnnounceRepairClickListener(this, json));
                url = null;
                isHtml = false;
                break;
            default:
                url = null;
                isHtml = false;
                break;
        }
        this.titleView.setText(title);
        this.timeView.setText(time);
        // A non-empty url wins and hides the text and the action button. Otherwise isHtml puts
        // content into the WebView through loadData, else content goes into contentView.
        if (TextUtils.isEmpty(url)) {
            if (isHtml) {
                this.contentView.setVisibility(View.GONE);
                this.webView.setVisibility(View.VISIBLE);
                this.webView.loadData(content, "text/html; charset=UTF-8", "UTF-8");
            } else {
                this.contentView.setText(content);
            }
        } else {
            this.actionButton.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.webView.setVisibility(View.VISIBLE);
            loadWeb(url);
        }
        // Only a message whose getUnread() is 0 is written back, through the update method that
        // matches the lookup chosen by needRelogin.
        if (unreadBean.getUnread() == 0) {
            if (!this.needRelogin) {
                ChatDao.getInstance(this.mContext).updateSystemMessageContent(this.recordId, null);
            } else {
                ChatDao.getInstance(this.mContext).updateSystemMessageDeliveryStatus(this.recordId, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setLoginCheck(false) is called before super.onCreate, so it is already in effect while
        // the base class's onCreate runs.
        this.needRelogin = false;
        if (TextUtils.isEmpty(PreferenceUtil.getString(this, "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", ""))) {
            DebugLog.verbose(TAG, "主号被解绑后的重新登录");
            setLoginCheck(false);
            this.needRelogin = true;
        }
        super.onCreate(savedInstanceState);
        // The @AfterViews init relies on recordId; an intent without extras throws here.
        this.recordId = getIntent().getExtras().getString("_id");
        setCustomTitle("消息详情");
    }
}
