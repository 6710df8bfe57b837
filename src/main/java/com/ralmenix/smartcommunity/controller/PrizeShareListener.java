/*
 * Share callback for a prize poster. It closes the award dialog as soon as a platform is picked,
 * maps the finished share's platform to a channel code and passes it with the draw result to the
 * manager's onShareResult, and shows a share error message on failure. The manager, dialog,
 * context and response are fixed at construction.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;

import com.ralmenix.smartcommunity.ui.widget.dialog.AwardDialog;
import com.ralmenix.smartcommunity.util.share.BaseShareListener;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.uums.response.PrizeDrawByDoorResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;

class PrizeShareListener extends BaseShareListener {
    final Context context;
    final PrizeAwardManager prizeManager;
    final AwardDialog dialog;
    final PrizeDrawByDoorResponse response;

    PrizeShareListener(PrizeAwardManager prizeAwardManager, AwardDialog dialog, Context context, PrizeDrawByDoorResponse response) {
        this.prizeManager = prizeAwardManager;
        this.dialog = dialog;
        this.context = context;
        this.response = response;
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA share_media) {
        // Closing the award dialog here fires its dismiss listener before the share itself
        // completes.
        dialog.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // WEIXIN maps to "1", WEIXIN_CIRCLE to "2" and QQ to "3"; any other platform keeps the
        // empty string.
        String channel = "";
        if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
            channel = "1";
        } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            channel = "2";
        } else if (share_media.equals(SHARE_MEDIA.QQ)) {
            channel = "3";
        }

        prizeManager.onShareResult(context, response, channel);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The error text passed is empty, so ShareHelper receives only the platform, context and
        // throwable to report.
        ShareHelper.showShareError(share_media, context, "", throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

}
