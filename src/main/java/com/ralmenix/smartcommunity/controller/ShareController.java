/*
 * Opens a share dialog through ShareHelper with three media to choose from, and passes the outcome
 * through a ShareResultListener to the ShareListener set on this controller.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;

import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareController {

    /**
     * Must be set before share is called, because ShareResultListener calls it without a null
     * check.
     */
    ShareListener listener;

    public void share(Context context, String title, String url, String content, String image, String sms) {
        // The sms text is not shared itself; it is returned through onSmsInvited when SMS is
        // chosen.
        ShareHelper.shareWithDialog(context, title, url, content, image, new ShareResultListener(this, context, sms), "请选择发送邀请方式", "稍后邀请", SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {

        void onShareSuccess();

        void onSmsInvited(String content);

        void onShareError(Throwable tr);

        void onShareStart();

        void onShareCancel();

    }

}
