/*
 * Turns the share callbacks of a single share call into calls on the owning controller's listener,
 * shows a success toast when a result arrives, and records which medium was picked.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.share.ShareActionCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener extends ShareActionCallback {


    /**
     * Read in every callback, so its listener field must be non-null by then.
     */
    final ShareController owner;
    final Context context;
    /**
     * The SMS text given to share, passed out only when SMS is selected.
     */
    final String content;

    ShareResultListener(ShareController owner, Context context, String content) {
        this.owner = owner;
        this.context = context;
        this.content = content;
    }

    @Override
    public void onAction() {
        owner.listener.onShareStart();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        owner.listener.onShareCancel();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable e) {
        owner.listener.onShareError(e);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        owner.listener.onShareSuccess();
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA platform) {
        // Only SMS forwards the text to the listener. Each of the three offered media records its
        // own click event through the statistics manager, and any other medium does nothing.
        if (platform.equals(SHARE_MEDIA.SMS)) {
            owner.listener.onSmsInvited(content);
            BaiduStatManager.getInstance().onEventTriggered("click7", "短信发送邀请投标点击数");
        } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            BaiduStatManager.getInstance().onEventTriggered("click5", "微信发送邀请图标点击数");
        } else if (platform.equals(SHARE_MEDIA.QQ))
            BaiduStatManager.getInstance().onEventTriggered("click6", "QQ发送邀请图标点击数");
    }

}
