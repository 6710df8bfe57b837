/*
 * Wraps setting a bitmap on the target's imageView in a Runnable, so the work can be handed to a
 * thread or a handler and run later.
 */
package com.fn.sdk.library;

import android.graphics.Bitmap;

public class BitmapSetTask implements Runnable {
    public final FeedImageLoadCallback target;
    public final Bitmap bitmap;

    public BitmapSetTask(FeedImageLoadCallback target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.target.imageView.setImageBitmap(this.bitmap);
    }
}
