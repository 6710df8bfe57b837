/*
 * Receives a loaded feed bitmap for one ImageView and passes it to the feed loader's activity for
 * display; image load errors are ignored.
 */
package com.fn.sdk.library;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class FeedImageLoadCallback implements AdImageLoader.ImageLoadCallback {

    public final UMNativeAdLoadListener owner;
    public final ImageView imageView;

    public FeedImageLoadCallback(UMNativeAdLoadListener owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The bitmap is applied through runOnUiThread because Android views may only be changed on
        // the UI thread.
        UmengFeedLoader.getActivity(owner.owner).runOnUiThread(new BitmapSetTask(this, bitmap));
    }

    @Override
    public void onError(String model) {

    }
}
