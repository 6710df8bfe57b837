/*
 * Share helpers: reportShareIntegral sends a points request to the server for share types 1 to 4,
 * and addChannelType tags certain share URLs with a channel parameter chosen by page and medium.
 * Both methods are static and share no state.
 */
package com.ralmenix.smartcommunity.util.share;

import android.text.TextUtils;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareUtils {
    public static final int INTEGRAL_TYPE_1 = 1;
    public static final int INTEGRAL_TYPE_2 = 2;
    public static final int INTEGRAL_TYPE_3 = 3;
    public static final int INTEGRAL_TYPE_4 = 4;

    public static void reportShareIntegral(int type, SHARE_MEDIA medium) {
        // Any type other than the four constants sends nothing; the type travels as its decimal
        // string, so 3 becomes "3".
        if (type == INTEGRAL_TYPE_1 || type == INTEGRAL_TYPE_2 || type == INTEGRAL_TYPE_3 || type == INTEGRAL_TYPE_4) {

            // The success result is dropped on the UI thread, and the chain then goes on to
            // UUMS.REQUEST_FAILED_CONTINUATION, which receives any failure that onSuccess passes
            // through.
            MerchantApp.getInstance().getUums().shareGetIntegral(type + "")
                    .onSuccess(new IgnoreResultContinuation(), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        }
        if (type == INTEGRAL_TYPE_1) {
            resetShareState();
        }
    }

    private static void resetShareState() {

    }

    /**
     * Only WEIXIN, WEIXIN_CIRCLE and QQ change a URL, and only on the matching pages; null, empty
     * and other URLs come back unchanged. The suffix always begins with '&'. Example: a QQ share
     * of a URL containing specialShare.html gets "&channelType=6", and a WEIXIN share of
     * offlineActivity/share.htm also gets "&channelType=6".
     */
    public static String addChannelType(String url, SHARE_MEDIA medium) {
        if (null == url) return url;
        if (medium == SHARE_MEDIA.WEIXIN || medium == SHARE_MEDIA.WEIXIN_CIRCLE || medium == SHARE_MEDIA.QQ) {
            String channelType = "";
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("specialDetail.html") || url.contains("specialShare.html")) {
                    if (medium == SHARE_MEDIA.WEIXIN || medium == SHARE_MEDIA.WEIXIN_CIRCLE) {//微信类
                        channelType = "&channelType=5";
                    } else if (medium == SHARE_MEDIA.QQ) {//QQ类
                        channelType = "&channelType=6";
                    }
                } else if (url.contains("offlineActivity/share.htm")) {
                    if (medium == SHARE_MEDIA.WEIXIN || medium == SHARE_MEDIA.WEIXIN_CIRCLE) {//微信类
                        channelType = "&channelType=6";
                    } else if (medium == SHARE_MEDIA.QQ) {//QQ类
                        channelType = "&channelType=7";
                    }
                }
                // Reached for any non-empty URL shared to these three media; on other pages
                // channelType is still empty, so the URL is returned as is.
                return url + channelType;
            }
        }
        return url;
    }

}
