/*
 * Opens Alibaba trade pages in native mode from an activity through one shared instance. Each
 * public entry builds the same display settings for the given client type and taoke parameters
 * from pid, adzone id and appkey. It then opens an item detail page, a shop page that also carries
 * a seller id, or an arbitrary URL. Results go to OpenPageCallback or OpenUrlCallback, which only
 * log them.
 */
package com.ralmenix.smartcommunity.util.alibc;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里电商打开商品详情页面
 */
public class AlibcPageOpener {
    private static final String logTag = "AliBCOpenPage";
    private static AlibcPageOpener instance;

    private AlibcPageOpener() {
    }

    /**
     * The instance is created lazily; the second null check inside the lock keeps two threads that
     * both saw null from each building one.
     */
    public static AlibcPageOpener getInstance() {
        if (instance == null) {
            synchronized (AlibcPageOpener.class) {
                if (instance == null) {
                    instance = new AlibcPageOpener();
                }
            }
        }
        return instance;
    }

    public void openDetailPage(Activity fromActivity, String itemId, String clientType, String pid, String adzoneId, String taokeAppkey) {
        AlibcShowParams showParams = buildShowParams(clientType);
        // The detail page passes no seller id, so its extras hold only taokeAppkey.
        AlibcTaokeParams taokeParams = buildTaokeParams(pid, adzoneId, taokeAppkey, null);
        AlibcBasePage page = new AlibcDetailPage(itemId);
        openPage(fromActivity, page, showParams, taokeParams);
    }

    public void openShopPage(Activity fromActivity, String shopId, String clientType, String pid, String adzoneId, String taokeAppkey, String sellerId) {
        AlibcShowParams showParams = buildShowParams(clientType);
        AlibcTaokeParams taokeParams = buildTaokeParams(pid, adzoneId, taokeAppkey, sellerId);
        AlibcBasePage page = new AlibcShopPage(shopId);
        openPage(fromActivity, page, showParams, taokeParams);
    }

    /**
     * Unlike the other two entries, this one builds no page object and hands the raw URL to
     * openUrl.
     */
    public void openUrlPage(Activity fromActivity, String clientType, String pid, String adzoneId, String taokeAppkey, final String itemUrl) {
        AlibcShowParams showParams = buildShowParams(clientType);
        AlibcTaokeParams taokeParams = buildTaokeParams(pid, adzoneId, taokeAppkey, null);
        openUrl(fromActivity, itemUrl, showParams, taokeParams);
    }

    private AlibcShowParams buildShowParams(String clientType) {
        AlibcShowParams showParams = new AlibcShowParams();
        // Every page asks for the native open type; only the client type changes from call to
        // call.
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType(clientType);
        showParams.setBackUrl("");
        return showParams;
    }

    private AlibcTaokeParams buildTaokeParams(String pid, String adzoneId, String taokeAppkey, String sellerId) {
        // The parameters start from empty strings, then pid and adzone id are set; the extras
        // always hold taokeAppkey, even when it is null.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid(pid);
        taokeParams.setAdzoneid(adzoneId);
        Map<String, String> exParams = new HashMap<>();
        exParams.put("taokeAppkey", taokeAppkey);
        taokeParams.setExtraParams(exParams);
        // A null or empty seller id adds nothing. For example, seller id "42" gives extras holding
        // taokeAppkey and sellerId; only openShopPage passes one.
        if (!TextUtils.isEmpty(sellerId)) {
            taokeParams.extraParams.put("sellerId", sellerId);
        }
        return taokeParams;
    }

    private void openPage(Activity fromActivity, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams) {
        // Detail and shop pages both go through openByBizCode with the biz code "detail" and fresh
        // default WebView and Chrome clients.
        AlibcTrade.openByBizCode(fromActivity, page, null, new WebViewClient(), new WebChromeClient(), "detail", showParams, taokeParams, null, new OpenPageCallback(this));
    }

    private void openUrl(Activity fromActivity, String itemUrl, AlibcShowParams showParams, AlibcTaokeParams taokeParams) {
        // URL pages go through openByUrl with an empty second argument and the same fresh default
        // clients.
        AlibcTrade.openByUrl(fromActivity, "", itemUrl, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, null, new OpenUrlCallback(this));
    }
}
