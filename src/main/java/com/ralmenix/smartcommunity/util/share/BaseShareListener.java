/*
 * UMShareListener base adding an abstract hook for the chosen medium, with onStart left empty so
 * subclasses need not implement it.
 */
package com.ralmenix.smartcommunity.util.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareListener implements UMShareListener {
    public abstract void onShareMediaSelected(SHARE_MEDIA medium);

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
    }
}
