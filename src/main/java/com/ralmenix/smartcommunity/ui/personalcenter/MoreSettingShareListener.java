/*
 * Serves as the share callback for the settings screen. Its result, error, cancel and
 * media-selection handlers are all empty, so no share outcome changes the screen.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralmenix.smartcommunity.util.share.BaseShareListener;

class MoreSettingShareListener extends BaseShareListener {
    final MoreSettingActivity activity;

    MoreSettingShareListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA media) {

    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {

    }

    @Override
    public void onCancel(SHARE_MEDIA media) {

    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA media) {

    }
}
