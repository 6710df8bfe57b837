// Stand-in for the Umeng share SDK (com.umeng.socialize.media): a picture to share, by address or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    final String url;
    final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    /** The address of the picture, or null for a bitmap. */
    public String toUrl() {
        return url;
    }
}
