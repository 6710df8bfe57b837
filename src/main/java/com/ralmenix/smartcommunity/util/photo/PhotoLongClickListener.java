/*
 * Long-press handler for one photo page of DisplayPhotosActivity that opens the activity's save
 * dialog, through the adapter's activity field, for the path captured when the page was bound.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {
    final DisplayPhotosActivity.PhotoPagerAdapter pagerAdapter;
    final String path;

    PhotoLongClickListener(DisplayPhotosActivity.PhotoPagerAdapter photoPagerAdapter, String path1) {
        pagerAdapter = photoPagerAdapter;
        path = path1;
    }

    @Override
    public boolean onLongClick(View v) {
        pagerAdapter.activity.showSaveDialog(path);
        // Returning true consumes the long press.
        return true;
    }
}
