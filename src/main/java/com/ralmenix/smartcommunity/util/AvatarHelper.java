/*
 * Looks up users' avatar URLs through the app's user service and shows them in ImageViews.
 * displayAvatar completes a bare account into a jid with the Openfire host. It then uses a URL
 * from AvatarCache when there is one, and otherwise calls loadAvatar, which requests that one
 * user's info and hands the result to AvatarLoadContinuation. The batch refresh methods send a
 * comma-separated account list in one request that AvatarListCallback answers by filling the
 * cache. Each request attaches its handler with onSuccess on the UI thread executor, so the
 * handler runs on the main thread and only when the request succeeds.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.widget.ImageView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;

/**
 * 头像缓存帮助类：提供用户头像的缓存初始化、加载与批量刷新等功能。
 */
public class AvatarHelper {
    private static final String TAG = "AvatarHelper";

    /**
     * 初始化缓存（头像url）
     *
     * @param context
     */
    public static void initCacher(Context context, final boolean finalNotifyFlag) {
        DebugLog.debug("AvatarHelper", "initCacher");
        MerchantApp.getInstance().getUums().searchUserInfo().onSuccess(
                new UserInfoLoadTask(context, finalNotifyFlag),
                Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 为Imageview设置异步加载头像
     *
     * @param context
     * @param jid
     * @param imageView
     */
    public static void displayAvatar(Context context, String jid, ImageView imageView) {
        // A value without @ is treated as a bare account, for example alice becomes alice@ plus
        // the Openfire host.
        if (jid.indexOf("@") < 0) {
            jid += "@" + LoginSession.openfireHost;
        }
        String cUrl = AvatarCache.getAvatarUrl(jid);
        // A null URL means the jid is not cached yet, so the avatar is fetched from the service
        // instead.
        if (cUrl == null) {
            AvatarHelper.loadAvatar(context, jid, imageView);
        } else {
            ImageUtils.loadImage(imageView, cUrl, R.drawable.avatar_placeholder, context);
        }

    }

    /**
     * 获取指定用户的头像地址并刷新ImageView
     *
     * @param context
     * @param jid
     * @param imageView
     */
    public static void loadAvatar(Context context,
                            String jid, ImageView imageView) {
        // Unlike displayAvatar, this method does not complete a bare account: it logs it and
        // leaves the ImageView unchanged.
        if (jid.indexOf("@") < 0) {
            DebugLog.error("AvatarHelper", "\u4e0d\u5b8c\u6574\u7684jid" + jid);
            return;
        }
        // The account is the part before the first @, for example alice@host gives alice.
        String account = jid.substring(0, jid.indexOf("@"));
        MerchantApp
                .getInstance()
                .getUums()
                .viewUserInfo(account)
                .onSuccess(
                        new AvatarLoadContinuation(imageView, context,
                                jid), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 获取聊天成员的头像列表并缓存
     *
     * @param context
     * @param members
     */
    public static void refreshMemberAvatars(final Context context, final String members) {
        DebugLog.info("AvatarHelper", "\u6279\u91cf\u66f4\u65b0\u804a\u5929\u5ba4\u6210\u5458\u5934\u50cf");
        fetchAvatarsByAccounts(context, members, true);
    }

    /**
     * 批量刷新个人的头像
     *
     * @param context
     * @param members
     */
    public static void refreshPersonalAvatars(final Context context, final String members) {
        DebugLog.info("AvatarHelper", "\u6279\u91cf\u66f4\u65b0\u4e2a\u4eba\u5934\u50cf");
        fetchAvatarsByAccounts(context, members, false);
    }

    /**
     * 根据账号批量拉取头像并缓存
     *
     * @param context              上下文
     * @param accountSeparatedByComma 账号列表
     * @param isGroupChat          是否为群聊
     */
    private static void fetchAvatarsByAccounts(final Context context, final String accountSeparatedByComma,
            final boolean isGroupChat) {
        // refreshMemberAvatars and refreshPersonalAvatars differ only in the flag they pass; the
        // request and the callback are the same for both.
        MerchantApp
                .getInstance()
                .getUums()
                .getUserInformationByAccounts(accountSeparatedByComma)
                .onSuccess(
                        new AvatarListCallback(),
                        Task.UI_THREAD_EXECUTOR);
    }

}
