package com.ralmenix.smartcommunity.ui.mall;

import com.ralmenix.smartcommunity.controller.PrizeAwardManager;
import com.ralmenix.smartcommunity.util.share.BaseShareListener;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The request code and share title are fixed at construction and passed unchanged to
 * PrizeAwardManager.
 */
class FullScreenShareListener extends BaseShareListener {
    final FullScreenWebActivity activity;
    final int requestCode;
    final String shareTitle;

    FullScreenShareListener(FullScreenWebActivity activity, int requestCode, String shareTitle) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ShareHelper.showShareError(share_media, activity, "", throwable);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The page is told about the success before the prize handling runs. Selection and cancel
        // trigger nothing.
        activity.jsIsSharesuccess();

        PrizeAwardManager.getInstance().handleShareMedia(activity, share_media, requestCode, shareTitle);
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA share_media) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

}
