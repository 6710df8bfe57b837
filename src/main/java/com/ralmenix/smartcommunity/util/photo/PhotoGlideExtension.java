/*
 * Defines a Glide option for thumbnails, which PhotoRequestBuilder exposes as
 * applyThumbnailOptions().
 */
package com.ralmenix.smartcommunity.util.photo;

@com.bumptech.glide.annotation.GlideExtension
public class PhotoGlideExtension {
    /**
     * Value passed to override(...) in the chain below.
     */
    private static final int THUMBNAIL_SIZE = 150;

    @com.bumptech.glide.annotation.GlideOption
    public static void applyThumbnailOptions(final com.bumptech.glide.request.RequestOptions options) {
        // RGB_565 uses two bytes per pixel instead of four, and the single-size override applies
        // 150 to both sides.
        options.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .override(THUMBNAIL_SIZE);
    }

    // utility class
    private PhotoGlideExtension() {
    }
}
