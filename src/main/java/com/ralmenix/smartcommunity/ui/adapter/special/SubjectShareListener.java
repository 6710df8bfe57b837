/*
 * Handles share events for one subject by extending ShareTextProvider with per-platform callbacks.
 * Selecting a platform builds an ActivityShareModel from the subject title and id, recording it
 * through StatisticsUploader only while LoginSession.isFirstLaunch is set. A successful result
 * shows a toast and reports share integral with type 2, while errors go to
 * ShareHelper.showShareError. Share titles are passed through ShareUtils.addChannelType together
 * with the platform.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.model.bean.ActivityShareModel;
import com.ralmenix.smartcommunity.uums.response.ShareSubjectResponse;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.util.share.ShareTextProvider;
import com.ralmenix.smartcommunity.util.share.ShareUtils;
import com.ralmenix.vdoor.util.Toaster;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class SubjectShareListener extends ShareTextProvider {

    final ShareSubjectResponse subject;
    final String subjectId;
    final Context context;

    /**
     * Stores the subject, its id and the context; subject must not be null, because
     * onShareMediaSelected reads subject.title.
     */
    SubjectShareListener(ShareSubjectResponse subject, String subjectId, Context context) {
        this.subject = subject;
        this.subjectId = subjectId;
        this.context = context;
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ShareHelper.showShareError(platform, context, "", t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA platform) {
        ActivityShareModel model = new ActivityShareModel();
        model.setTitle(subject.title);
        model.setId(subjectId);
        model.setType(3);
        model.setIshoriBigData(1);

        if(LoginSession.isFirstLaunch){
            StatisticsUploader uploader = StatisticsUploader.getInstance();
            uploader.recordShare(context,model, platform);
        }
    }


    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toaster.showShort("分享成功");
        ShareUtils.reportShareIntegral(2, platform);
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platform, String title) {
        // The platform is passed along, so each platform can receive a different title from the
        // same input.
        return ShareUtils.addChannelType(title, platform);
    }

    @Override
    public String getShareContent(SHARE_MEDIA share_media, String content) {
        return null;
    }
}
