package com.ralmenix.smartcommunity.util.photo;

public class PhotoGlideExtension {
    /**
     * Value passed to f(...) in the chain below.
     */
    private static final int THUMBNAIL_SIZE = 150;

    @com.bumptech.glide.a.d_2
    public static void applyThumbnailOptions(final com.bumptech.glide.f.g_2 options) {
        options.a(com.bumptech.glide.d.b_2.PREFER_RGB_565)
                .b()
                .f(THUMBNAIL_SIZE);
    }

    // utility class
    private PhotoGlideExtension() {
    }
}
