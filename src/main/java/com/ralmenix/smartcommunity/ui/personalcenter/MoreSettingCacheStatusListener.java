/*
 * Mirrors CacheManager state into the settings screen's cache size label. IDEL shows the manager's
 * size text, CALCING shows a calculating message and CLEANING shows a cleaning message.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.util.CacheManager;

class MoreSettingCacheStatusListener implements CacheManager.OnStateChangeListener {
    final MoreSettingActivity activity;

    MoreSettingCacheStatusListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(CacheManager manager, CacheManager.CacheState state) {
        if (state == CacheManager.CacheState.IDEL) {
            activity.cacheSizeText.setText(manager.getSizeText());
        } else if (state == CacheManager.CacheState.CALCING) {
            activity.cacheSizeText.setText("计算缓存中...");
        } else if (state == CacheManager.CacheState.CLEANING) {
            // Any other state leaves the label text unchanged.
            activity.cacheSizeText.setText("清理缓存中...");
        }
    }
}
