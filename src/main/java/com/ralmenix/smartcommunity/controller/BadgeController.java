/*
 * Computes the launcher badge count and broadcasts it for the app's launch activity. The count is
 * unread chat messages plus unread system messages from ChatDao when logged in, and 0 otherwise.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 桌面图标上的未读数角标：未读聊天和未读系统消息之和，未登录时为 0
 */
public class BadgeController {
    private static final String TAG = "BadgeController";

    public static void refresh(Context context) {
        int count = 0;
        if (LoginSession.isLoggedIn()) {
            ChatDao dao = ChatDao.getInstance(context);
            // When logged out, count stays 0 and is still broadcast, which clears the badge.
            count = dao.countUnreadChatMessages() + dao.countUnreadSystemMessages();
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // Without a launch activity there is no class name to put in the broadcast, so nothing is
        // sent.
        if (component == null) {
            return;
        }
        DebugLog.debug(TAG, "未读角标:" + count);
        // 多数桌面都接收的角标广播
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
