/*
 * Share callbacks for NfX5WebviewActivity. Titles get a per-platform channel marker from
 * ShareUtils.addChannelType, and getShareContent returns null. A success reports share points and
 * shows a toast, errors go to ShareHelper.showShareError, and media selection and cancel do
 * nothing.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.widget.Toast;

import com.ralmenix.smartcommunity.model.bean.ActivityShareModel;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.util.share.ShareTextProvider;
import com.ralmenix.smartcommunity.util.share.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

class NfX5ShareListener extends ShareTextProvider {
    final NfX5WebviewActivity activity;
    final ActivityShareModel shareModel;

    NfX5ShareListener(NfX5WebviewActivity activity, ActivityShareModel activityShareModel) {
        this.activity = activity;
        this.shareModel = activityShareModel;
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA platform) {
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platform, String title) {
        return ShareUtils.addChannelType(title, platform);
    }

    @Override
    public String getShareContent(SHARE_MEDIA platform, String content) {
        return null;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Points are reported before the toast, keyed by the model's fromType and the chosen
        // platform.
        ShareUtils.reportShareIntegral(this.shareModel.getFromType(), platform);
        Toast.makeText(this.activity.activityContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ShareHelper.showShareError(platform, this.activity.activityContext, "", t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
