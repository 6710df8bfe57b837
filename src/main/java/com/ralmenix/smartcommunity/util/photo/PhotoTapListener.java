/*
 * Closes DisplayPhotosActivity when its photo view is tapped anywhere; the tap coordinates are
 * ignored.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final DisplayPhotosActivity.PhotoPagerAdapter pagerAdapter;

    PhotoTapListener(DisplayPhotosActivity.PhotoPagerAdapter photoPagerAdapter) {
        pagerAdapter = photoPagerAdapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        pagerAdapter.activity.finish();
    }
}
