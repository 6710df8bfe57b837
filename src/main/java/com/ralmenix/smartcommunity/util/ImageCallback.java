/*
 * Callback receiving a loaded bitmap, its remote path and target view, or a reset.
 */
package com.ralmenix.smartcommunity.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {
    void onImageLoaded(Bitmap bitmap, String remotePath, ImageView imageView);

    void onLoadReset();
}
