/*
 * Callback interface that receives the SHARE_MEDIA picked in a share dialog.
 */
package com.ralmenix.smartcommunity.util.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 监听选择的媒体平台
 */
public interface ShareMediaListener {
    void onMediaSelected(SHARE_MEDIA shareMedia);
}
