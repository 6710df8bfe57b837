package com.ralmenix.smartcommunity.ui.mall;

import android.widget.Toast;

import com.ralmenix.smartcommunity.model.bean.ActivityShareModel;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.util.share.ShareTextProvider;
import com.ralmenix.smartcommunity.util.share.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share callbacks for a WebActivity2 page. The activity's context and statistics controller are
 * read each time a callback fires.
 */
class ActivityShareListener extends ShareTextProvider {
    final WebActivity2 activity;
    final ActivityShareModel shareModel;

    ActivityShareListener(WebActivity2 activity, ActivityShareModel shareModel) {
        this.activity = activity;
        this.shareModel = shareModel;
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA share_media) {
        activity.mHoriStatisticsController.recordShare(activity.mContext, shareModel, share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ShareHelper.showShareError(share_media, activity.mContext, "", throwable);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ShareUtils.reportShareIntegral(shareModel.getFromType(), share_media);

        Toast.makeText(activity.mContext, "分享成功", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    @Override
    public String getShareTitle(SHARE_MEDIA share_media, String shareTitle) {
        return ShareUtils.addChannelType(shareTitle, share_media);
    }

    @Override
    public String getShareContent(SHARE_MEDIA share_media, String shareContent) {
        return null;
    }
}
