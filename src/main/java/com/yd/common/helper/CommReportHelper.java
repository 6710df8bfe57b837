/*
 * Sends an ad's impression and click tracking URLs as fire-and-forget GETs through the shared HTTP
 * helper. Click URLs first get the recorded tap position put in, and a failed send is only logged.
 */
package com.yd.common.helper;

import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.rest.AdHttpUtils;
import com.yd.config.http.HttpCallbackBytesListener;
import com.yd.config.utils.LogcatUtil;

import java.util.List;

/**
 * 平台自有广告的曝光、点击上报: 请求广告带来的上报地址
 */
public class CommReportHelper {
    private static CommReportHelper instance;

    /**
     * Makes the single instance on first use; synchronized so that two threads calling at once
     * still share one instance.
     */
    public static synchronized CommReportHelper getInstance() {
        if (instance == null) {
            instance = new CommReportHelper();
        }
        return instance;
    }

    public void reportDisplay(AdInfoPoJo ad) {
        report(ad.impress_notice_urls);
    }

    /**
     * 点击位置替换进上报地址
     */
    public void reportClick(AdInfoPoJo ad) {
        if (ad.click_notice_urls == null) return;
        for (String url : ad.click_notice_urls) {
            // Each URL gets the coordinates put in: with a_pos_x 120 and a_pos_y 45,
            // "x=__DOWN_X__&y=__DOWN_Y__" becomes "x=120&y=45".
            send(url.replace("__DOWN_X__", String.valueOf(ad.a_pos_x)).replace("__DOWN_Y__", String.valueOf(ad.a_pos_y)));
        }
    }

    private void report(List<String> urls) {
        if (urls == null) return;
        for (String url : urls) {
            send(url);
        }
    }

    private void send(final String url) {
        AdHttpUtils.getInstance().doGet(url, new HttpCallbackBytesListener() {
            @Override
            public void onError(Exception e) {
                LogcatUtil.e("YdSDK-Report", "report fail: " + url);
            }

            @Override
            public void onSuccess(byte[] bytes) {
            }
        });
    }
}
