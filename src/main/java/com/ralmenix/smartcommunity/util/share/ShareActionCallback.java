/*
 * Share listener that also gets onAction when a share dialog's extra button fires.
 */
package com.ralmenix.smartcommunity.util.share;

/**
 * 分享对话框，另外带一个确认按钮(onAction)
 */
public abstract class ShareActionCallback extends BaseShareListener {
    public abstract void onAction();
}
