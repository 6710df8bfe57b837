// Stand-in for the Umeng share SDK (com.umeng.socialize): WeChat and QQ are never installed here, so a
// share to them ends in the "not installed" error; SMS and MORE hand the text to the phone's own SMS
// and share screens. The listener hears onStart, then one outcome, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static final String NOT_INSTALLED = "2008 没有安装应用";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction withText(String text) { this.text = text; return this; }
    public ShareAction withMedia(UMWeb web) { this.web = web; return this; }
    public ShareAction withMedia(UMImage image) { this.image = image; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void share() {
        final SHARE_MEDIA target = platform;
        final Throwable error = send(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onStart(target);
                if (error == null) listener.onResult(target);
                else listener.onError(target, error);
            }
        });
    }

    /** Null when the share went out, else why not. */
    private Throwable send(SHARE_MEDIA target) {
        if (target != SHARE_MEDIA.SMS && target != SHARE_MEDIA.MORE) return new Throwable(NOT_INSTALLED);
        StringBuilder body = new StringBuilder();
        if (web != null && web.getTitle() != null) body.append(web.getTitle()).append('\n');
        if (web != null && web.getDescription() != null) body.append(web.getDescription()).append('\n');
        if (text != null) body.append(text).append('\n');
        if (web != null) body.append(web.toUrl());
        else if (image != null && image.toUrl() != null) body.append(image.toUrl());
        Intent intent;
        if (target == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body.toString().trim());
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, body.toString().trim());
            intent = Intent.createChooser(intent, null);
        }
        try {
            activity.startActivity(intent);
            return null;
        } catch (Exception e) {
            return new Throwable(NOT_INSTALLED, e);
        }
    }
}
