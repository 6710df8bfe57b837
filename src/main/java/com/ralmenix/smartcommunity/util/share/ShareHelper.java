/*
 * Shows a dialog listing the given share platforms. When the user picks one, it dismisses the
 * dialog and shares either a web page or a bitmap through the share SDK. The four public entry
 * points differ only in dialog style and payload: a bottom popup, or a centred dialog with a title
 * plus a tip or a confirm button, sharing a page or a bitmap. Each one ends in shareWeb or
 * shareBitmap. Both of those first tell the listener which platform was chosen. They then build a
 * ShareAction on the context cast to Activity and hand the same listener to the SDK as its result
 * callback.
 */
package com.ralmenix.smartcommunity.util.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

/**
 * 弹出分享平台选择框，选中后分享网页或图片
 */
public class ShareHelper {

    /**
     * 底部弹出分享框，分享网页
     */
    public static void shareWithBottomDialog(final Context context, final String title, final String content,
                                             final String image, final String url,
                                             final BaseShareListener listener, SHARE_MEDIA... medium) {
        // The varargs platforms become the dialog's list in the order given; if none are passed,
        // the dialog gets an empty list.
        final SharePopupDialog dialog = new SharePopupDialog(context, Arrays.asList(medium));
        dialog.showWithListener(new ShareMediaListener() {
            @Override
            public void onMediaSelected(SHARE_MEDIA media) {
                // The dialog is closed before the share is started, so the SDK flow begins with
                // the chooser already gone.
                dialog.dismiss();
                shareWeb(context, media, title, content, image, url, listener);
            }
        });
    }

    /**
     * 居中的分享框，带标题和确认按钮，分享网页
     */
    public static void shareWithDialog(final Context context, final String title, final String content,
                                       final String image, final String url,
                                       final ShareActionCallback callback, String dialogTitle,
                                       String buttonText, SHARE_MEDIA... medium) {
        // The centred variants use the R.style.Dialog theme, and their title and extra controls
        // are set only after showWithListener has been called.
        final SocialShareDialog dialog = new SocialShareDialog(context, R.style.Dialog, Arrays.asList(medium));
        dialog.showWithListener(new ShareMediaListener() {
            @Override
            public void onMediaSelected(SHARE_MEDIA media) {
                dialog.dismiss();
                shareWeb(context, media, title, content, image, url, callback);
            }
        });
        dialog.setTitle(dialogTitle);
        // callback serves twice: as the share result listener passed to shareWeb and as the
        // confirm button's handler.
        dialog.setConfirmButton(buttonText, callback);
    }

    /**
     * 居中的分享框，带标题和提示，分享图片
     */
    public static void shareBitmapWithTitleAndText(final Context context, final Bitmap bitmap,
                                                   final BaseShareListener listener, String title,
                                                   String tip, SHARE_MEDIA... medium) {
        final SocialShareDialog dialog = new SocialShareDialog(context, R.style.Dialog, Arrays.asList(medium));
        dialog.showWithListener(new ShareMediaListener() {
            @Override
            public void onMediaSelected(SHARE_MEDIA media) {
                dialog.dismiss();
                shareBitmap(context, media, bitmap, listener);
            }
        });
        dialog.setTitle(title);
        // The tip is set after showing, in the same way as the title.
        dialog.setTip(tip);
    }

    /**
     * 底部弹出分享框，分享图片
     */
    public static void shareBitmapWithDialog(final Context context, final Bitmap bitmap,
                                             final BaseShareListener listener, SHARE_MEDIA... medium) {
        final SharePopupDialog dialog = new SharePopupDialog(context, Arrays.asList(medium));
        dialog.showWithListener(new ShareMediaListener() {
            @Override
            public void onMediaSelected(SHARE_MEDIA media) {
                dialog.dismiss();
                shareBitmap(context, media, bitmap, listener);
            }
        });
    }

    public static void showShareError(SHARE_MEDIA platform, Context context, String message, Throwable t) {
        // A non-empty message always wins. Otherwise, with no throwable, the plain failure text is
        // shown; with one, that text is followed by a colon and t.getMessage().
        String text = !TextUtils.isEmpty(message) ? message : (t == null ? "分享失败" : "分享失败：" + t.getMessage());
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * ShareTextProvider可以按平台改写链接(getShareTitle)和内容(getShareContent)，返回null时用原值
     */
    private static void shareWeb(Context context, SHARE_MEDIA media, String title, String content,
                                 String image, String url, BaseShareListener listener) {
        // listener must be non-null: it is called unconditionally, before the text hooks and
        // before the SDK receives it as the callback.
        listener.onShareMediaSelected(media);
        // Both hooks are asked before either result is applied, and the page title passed in is
        // never rewritten.
        if (listener instanceof ShareTextProvider) {
            ShareTextProvider provider = (ShareTextProvider) listener;
            String newUrl = provider.getShareTitle(media, url);
            String newContent = provider.getShareContent(media, content);
            url = newUrl == null ? url : newUrl;
            content = newContent == null ? content : newContent;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // A thumbnail is added only for a non-empty image string, which UMImage receives as given.
        if (!TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(context, image));
        }
        // context must be an Activity because ShareAction is built from one; any other Context
        // fails at this cast.
        new ShareAction((Activity) context).setPlatform(media).withMedia(web).setCallback(listener).share();
    }

    private static void shareBitmap(Context context, SHARE_MEDIA media, Bitmap bitmap, BaseShareListener listener) {
        // Same flow as shareWeb without the text hooks: the bitmap is wrapped in a UMImage and
        // sent to the chosen platform.
        listener.onShareMediaSelected(media);
        new ShareAction((Activity) context).setPlatform(media).withMedia(new UMImage(context, bitmap))
                .setCallback(listener).share();
    }
}
