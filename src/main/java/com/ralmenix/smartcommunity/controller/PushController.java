/*
 * Chooses a push vendor from the device manufacturer, resumes registration with that vendor, and
 * turns incoming push data into navigation. A pushed message-center payload is stored in
 * preferences and flagged in msgCenterPending before the app is brought forward. That happens
 * either by restarting MainActivity_ when it is on top or by running startup authentication.
 * buildPushIntent maps an OrderContent to the Intent of the screen that shows it, or to null when
 * no case applies.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.OrderContent;
import com.ralmenix.smartcommunity.ui.cash.GameActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.mall.NfX5WebviewActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.mall.YouzanX5WebviewActivity;
import com.ralmenix.smartcommunity.ui.message.SystemNotifyActivity;
import com.ralmenix.smartcommunity.ui.miniprogram.MiniProgramActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.MiniProgramLauncher;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.link.LinkChecker;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Locale;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity_;

public class PushController {
    private static final String TAG = "PushController";
    public static boolean msgCenterPending = false; //表示由于第三方推送启动的app，
    // 登录后，是否需要弹出信息中心的标志位
    //小米推送
    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";
    public static final String SHARED_PREF_ID_KEY = "shareperference_id_key";
    public static final int VENDOR_XIAOMI = 2;
    public static final int VENDOR_HUAWEI = 3;
    public static final int VENDOR_OTHER = 4;

    public static int getPushVendor() {
        // Lowercasing with Locale.ROOT keeps the match independent of the device language.
        // Example: MANUFACTURER "HUAWEI" becomes "huawei" and gives 3, while "HONOR" becomes
        // "honor" and gives VENDOR_OTHER, 4.
        String phoneMaker = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if ("xiaomi".equals(phoneMaker)) {
            return VENDOR_XIAOMI;
        } else if ("huawei".equals(phoneMaker)) {
            return VENDOR_HUAWEI;
        }
        return VENDOR_OTHER;
    }

    public static boolean isHuawei() {
        return getPushVendor() == VENDOR_HUAWEI;
    }

    public static void initPushVendor(final Context context) {
        if (getPushVendor() == VENDOR_XIAOMI) {
        }
    }

    public static void resumePush(final Context context) {
        switch (getPushVendor()) {
            case VENDOR_XIAOMI:
                MiPushClient.registerPush(context, MI_APP_ID, MI_APP_KEY);
                DebugLog.debug(TAG, "resume MiPush");
                break;

            // This case continues into the VENDOR_OTHER case, which does nothing more.
            case VENDOR_HUAWEI:
                HwPushController.getInstance(context).requestPushToken();
                DebugLog.debug(TAG, "resume HwPush");

            case VENDOR_OTHER:
                break;
        }
    }

    public static void onPushMessage(Context context, String msg_center) {
        // The flag and the stored payload are set before either branch, so the payload is
        // available whether MainActivity_ is restarted or the startup authentication path runs
        // first.
        PushController.msgCenterPending = true;
        PreferenceUtil.putString(context, "msg_center", msg_center);
        if (ActivityStackManager.getInstance().isTopActivity("MainActivity_")) {
            Intent intent = new Intent(context, MainActivity_.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context here may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("msg_center", msg_center);

            context.startActivity(intent);
        } else {
            // Otherwise the full startup flow runs, which decides between first launch, guest and
            // returning user.
            StartupController.getInstance().doPushAuthentication(context);
        }
    }

    public static void onPushCallback(Context context, int yyType) {
    }

    public static Intent buildPushIntent(Context context, OrderContent orderContent, long yunYingId) {
        Intent intent = null;
        String linkUrl = orderContent.getTargetUrl();
        String linkType = orderContent.getUrlType();
        String url = orderContent.getUrl();
        String yyTitle = orderContent.getYyTitle();
        // Only yyType 2 looks at urlType. Type "2" opens targetUrl in WebActivity2, "1" is matched
        // against the link checkers in order, and any other urlType leaves intent null so null is
        // returned. yyType 1 opens url rather than targetUrl, and every other yyType opens the
        // system notification detail.
        if (orderContent.getYyType() == 2) {
            if (TextUtils.equals(linkType, "2")) {
                intent = WebActivity2.skipToWebActivity2IntentBuild(context, "消息详情",
                        linkUrl,
                        7,
                        String.valueOf(yunYingId),
                        -1);
            } else if (TextUtils.equals(linkType, "1")) {
                // The first matching checker wins and returns at once, so these intents never
                // receive the title extras added at the end. Example: a link accepted by both the
                // Youzan and the game checks opens YouzanX5WebviewActivity.
                if (LinkChecker.isYouzanUrl(linkUrl)) {
                    //有赞跳转
                    intent = new Intent(context, YouzanX5WebviewActivity.class);
                    intent.putExtra("_id", String.valueOf(yunYingId));
                    intent.putExtra("url", linkUrl);
                    return intent;
                } else if (MiniProgramLauncher.isNfysUrl(linkUrl)) {
                    //nfys小程序跳转
                    intent = new Intent(context, MiniProgramActivity.class);
                    intent.putExtra("_id", String.valueOf(yunYingId));
                    intent.putExtra("nfysUrl", linkUrl);
                    return intent;
                } else if (LinkChecker.isX5Url(linkUrl)) {
                    //nf链接跳转
                    intent = new Intent(context, NfX5WebviewActivity.class);
                    intent.putExtra("_id", String.valueOf(yunYingId));
                    intent.putExtra("url", LinkChecker.convertUrl(linkUrl, true));
                    intent.putExtra("opType", 1);
                    intent.putExtra("title", "");
                    return intent;
                } else if (LinkChecker.isGameUrl(linkUrl)) {
                    //游戏外链跳转
                    intent = new Intent(context, GameActivity.class);
                    intent.putExtra("_id", String.valueOf(yunYingId));
                    intent.putExtra("url", LinkChecker.convertUrl(linkUrl));
                    return intent;
                } else {
                    //广告详情跳转
                    intent = new Intent(context, AdvertContentInfoActivity_.class);
                    // This fallback does not return early, so it is the only urlType "1" intent
                    // that can get the title extras.
                    intent.putExtra(AdvertContentInfoActivity.EXTRA_TITLE, "");
                    intent.putExtra(AdvertContentInfoActivity.EXTRA_URL, linkUrl);
                    intent.putExtra("_id", String.valueOf(yunYingId));
                }
            }
        } else if (orderContent.getYyType() == 1) {
            intent = WebActivity2.skipToWebActivity2IntentBuild(context, "消息详情",
                    url,
                    7,
                    String.valueOf(yunYingId),
                    -1);
        } else {
            intent = SystemNotifyActivity.createMessageInfoIntent(context, null, String.valueOf(yunYingId));
        }
        // The title extras are added only when yyTitle is non-empty and an intent was built on a
        // path that reaches this point.
        if (intent != null) {
            if (!TextUtils.isEmpty(yyTitle)) {
                intent.putExtra("Baidu_mtj_push_call", true);
                intent.putExtra("Baidu_mtj_push_msg", yyTitle);
            }
        }
        return intent;
    }
}
