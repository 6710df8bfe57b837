package com.ralmenix.smartcommunity.util.photo;

import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point of the photo requests: Glide.with, typed as the PhotoRequestManager that
 * PhotoGlideModule has Glide build.
 */
public final class PhotoRequests {
    private PhotoRequests() {
    }

    @NonNull
    public static PhotoRequestManager with(@NonNull View view) {
        return (PhotoRequestManager) Glide.with(view);
    }
}
