/*
 * Long-pressing a photo in the pager asks the adapter's activity to show its save dialog for the
 * path given to this listener.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.view.View;

class SelectPhotoLongClickListener implements View.OnLongClickListener {
    final DisplayPhotosAndSelectActivity.PhotoPagerAdapter pagerAdapter;
    final String path;

    SelectPhotoLongClickListener(DisplayPhotosAndSelectActivity.PhotoPagerAdapter photoPagerAdapter, String path1) {
        pagerAdapter = photoPagerAdapter;
        path = path1;
    }

    @Override
    public boolean onLongClick(View v) {
        pagerAdapter.activity.showSaveDialog(path);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
