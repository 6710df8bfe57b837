/*
 * Classifies links by scheme, host and marker parameters, and rewrites them for opening:
 * convertUrl strips the x5url=1 and gameurl=1 markers and, when asked, appends the user's token
 * and the current community's organization sequence as cid. Host checks go through host(), which
 * turns null, empty or hostless input into an empty string, so they return false instead of
 * throwing. openPage parses a JSON page request and starts the cash web view with it.
 */
package com.ralmenix.smartcommunity.util.link;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.datasource.model.mall.ShowPageBean;
import com.ralmenix.smartcommunity.ui.cash.CashWebViewActivity;
import com.ralmenix.smartcommunity.util.GsonUtil;

/**
 * 外链分类与转换
 * <p>
 * 需要用X5网页打开的链接带 x5url=1，游戏链接带 gameurl=1，转换时去掉标记；
 * 带签名转换时追加 token 与当前小区的机构序列号。
 */
public class LinkChecker {
    private static final String X5_FLAG = "x5url=1";
    private static final String GAME_FLAG = "gameurl=1";

    private static String host(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        // Lower-cased so the suffix checks match hosts written in any case.
        return host == null ? "" : host.toLowerCase();
    }

    public static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** 空链接或非http链接不处理 */
    public static boolean isInvalidUrl(String url) {
        return !isWebUrl(url);
    }

    public static boolean isYouzanUrl(String url) {
        // Suffix match, so any subdomain of youzan.com also counts.
        return host(url).endsWith("youzan.com");
    }

    public static boolean isTaobaoUrl(String url) {
        String host = host(url);
        return host.endsWith("taobao.com") || host.endsWith("tmall.com");
    }

    public static boolean isJdUrl(String url) {
        return host(url).endsWith("jd.com");
    }

    public static boolean isX5Url(String url) {
        // Plain substring test, so the marker counts anywhere in the link, including the fragment.
        return isWebUrl(url) && url.contains(X5_FLAG);
    }

    public static boolean isGameUrl(String url) {
        return isWebUrl(url) && url.contains(GAME_FLAG);
    }

    /** 两个链接的协议、主机与端口都相同 */
    public static boolean isSameSite(String pageUrl, String siteUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(siteUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri site = Uri.parse(siteUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(site.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(site.getScheme())
                && page.getPort() == site.getPort();
    }

    /** 去掉链接标记 */
    public static String convertUrl(String url) {
        return removeParam(removeParam(url, X5_FLAG), GAME_FLAG);
    }

    /**
     * 去掉链接标记，sign为true时追加 token 与 cid
     */
    public static String convertUrl(String url, boolean sign) {
        String result = convertUrl(url);
        if (!sign || result == null) {
            return result;
        }
        String token = MerchantApp.getInstance().getUums().getToken();
        return result + (result.contains("?") ? "&" : "?") + "token=" + (token == null ? "" : token)
                + "&cid=" + LoginSession.getCurrentOrganizationSeq();
    }

    /** 去掉?后的参数，保留#后的部分 */
    public static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return url;
        }
        int fragment = url.indexOf('#', query);
        return url.substring(0, query) + (fragment < 0 ? "" : url.substring(fragment));
    }

    public static String encrypt(String url) {
        // URL-safe alphabet without line breaks, so the result can sit inside a link; the bytes
        // use the platform default charset.
        return url == null ? "" : Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * 网页请求打开新页面，params 为 {"url":..,"type":..,"title":..}
     */
    public static void openPage(Activity activity, String params, boolean finishCurrent) {
        // Parsed before the activity check; when GsonUtil returns null, nothing opens and the
        // current page stays.
        ShowPageBean page = GsonUtil.fromJson(params, ShowPageBean.class);
        if (activity == null || page == null) {
            return;
        }
        CashWebViewActivity.start4(activity, page.getUrl(), page.getType(), page.getTitle());
        if (finishCurrent) {
            activity.finish();
        }
    }

    private static String removeParam(String url, String param) {
        if (url == null) {
            return null;
        }
        return url.replace("?" + param + "&", "?").replace("&" + param, "")
                .replace("?" + param, "");
    }
}
