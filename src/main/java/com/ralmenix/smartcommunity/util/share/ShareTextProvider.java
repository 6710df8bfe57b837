/*
 * Share listener that also supplies a title and content for each medium, with defaults passed in
 * as fallbacks.
 */
package com.ralmenix.smartcommunity.util.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareTextProvider extends BaseShareListener {
    public abstract String getShareTitle(SHARE_MEDIA medium, String defTitle);

    public abstract String getShareContent(SHARE_MEDIA medium, String defContent);
}
