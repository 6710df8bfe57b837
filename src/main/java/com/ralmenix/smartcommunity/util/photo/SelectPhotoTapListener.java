/*
 * A single tap on a photo in the pager closes DisplayPhotosAndSelectActivity through the adapter's
 * activity reference; the tap coordinates are not used.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class SelectPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final DisplayPhotosAndSelectActivity.PhotoPagerAdapter pagerAdapter;

    SelectPhotoTapListener(DisplayPhotosAndSelectActivity.PhotoPagerAdapter photoPagerAdapter) {
        pagerAdapter = photoPagerAdapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // 单击照片关闭浏览，结果保持默认的 RESULT_CANCELED
        pagerAdapter.activity.finish();
    }
}
