/*
 * Titled share dialog with a media grid, an optional tip and an optional confirm button. Its views
 * are looked up in onCreate, which Dialog runs on the first show() or create(), so setTitle,
 * setTip and setConfirmButton need that step first or they hit null views. setListener and
 * showWithListener store the ShareMediaListener in a package-private field, and grid taps go to a
 * ShareItemClickListener built with this dialog.
 */
package com.ralmenix.smartcommunity.util.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class SocialShareDialog extends Dialog {

    private GridView gridView;
    /**
     * 分享的类型
     */
    List<SHARE_MEDIA> shareMedia;

    private ShareGridAdapter adapter;
    private TextView titleView;
    private TextView tipView;
    private Button confirmButton;
    private Context context;

    ShareMediaListener listener;

    /**
     * Only stores its arguments; no view exists until onCreate.
     */
    public SocialShareDialog(Context context, int theme, List<SHARE_MEDIA> shareMedia) {
        super(context, theme);
        this.shareMedia = shareMedia;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_social_share_layout);
        gridView = (GridView) findViewById(R.id.dialog_share_gridview);
        // The adapter holds the same list reference as shareMedia, so grid positions index it
        // directly.
        adapter = new ShareGridAdapter(context, shareMedia);
        gridView.setAdapter(adapter);

        titleView = (TextView) findViewById(R.id.dialog_share_title);
        tipView = (TextView) findViewById(R.id.dialog_share_tip);
        confirmButton = (Button) findViewById(R.id.dialog_share_button);

        /** 图标列表点击后的操作 */
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    /**
     * Overrides Dialog's window title, writing into the layout's own title view instead.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setListener(ShareMediaListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the listener first, so it is in place when show() triggers onCreate and the grid
     * becomes tappable.
     */
    public void showWithListener(ShareMediaListener listener) {
        this.listener = listener;
        show();
    }

    /**
     * The tip view is made visible only when a tip is set.
     */
    public void setTip(CharSequence tip) {
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(tip);
    }

    /**
     * Always makes the button visible; null or empty text keeps the layout's label, but the click
     * handler is still replaced.
     */
    public void setConfirmButton(String text, ShareActionCallback callback) {
        confirmButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text))
            confirmButton.setText(text);
        confirmButton.setOnClickListener(new ShareDismissClickListener(this, callback));
    }
}
