/*
 * Turns an ad click into an outcome code and, where possible, launches a view intent.
 * Negative-feedback clicks return 0 without opening anything. Otherwise a deeplink is tried first,
 * and if it cannot be opened the code falls back to a web or download URL. That URL is taken from
 * the click itself, then from the ad's download URL for direct-download ads, then from the ad's
 * click URL.
 */
package com.norvabex.sspsdk.ssp.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.DownloadType;
import com.norvabex.sspsdk.ssp.ad.ClickBean;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;

/**
 * 处理广告点击
 */
public final class ClickHandler {

    /**
     * @return 0 负反馈（关闭广告），1 已打开落地页或下载地址，4 已唤起应用，-1 无效点击
     */
    public static int handleClick(Context context, AdData ad, ClickBean clickBean) {
        if (ad == null || context == null) {
            return -1;
        }
        if (clickBean.getClickArea() == ClickArea.NEGATIVE) {
            return 0;
        }
        // A deeplink that no installed app handles returns false here, so control continues to the
        // URL fallback instead of failing the click.
        if (!StringUtils.isEmpty(ad.getDeeplink()) && open(context, ad.getDeeplink())) {
            return 4;
        }
        String url;
        // A URL carried by the click takes priority over both URLs stored on the ad.
        if (!StringUtils.isEmpty(clickBean.getClickUrl())) {
            url = clickBean.getClickUrl();
        } else if (DownloadType.DIRECT_DOWNLOAD.equals(ad.getClickMode())) {
            url = ad.getDownloadUrl();
        } else {
            url = ad.getClickUrl();
        }
        if (StringUtils.isEmpty(url)) {
            return -1;
        }
        return open(context, url) ? 1 : -1;
    }

    private static boolean open(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Required because the context may not be an Activity; starting an activity from a
            // non-Activity context without a new task throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error("ssp_click", "no activity for " + url, e);
            return false;
        }
    }
}
