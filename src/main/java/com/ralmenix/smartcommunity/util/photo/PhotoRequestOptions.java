/*
 * Adds the thumbnail option from PhotoGlideExtension to Glide's RequestOptions and narrows apply
 * and clone to return this type, so chained calls keep it.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

/**
 * Glide's RequestOptions plus the options of PhotoGlideExtension.
 */
public final class PhotoRequestOptions extends com.bumptech.glide.request.RequestOptions {

    @CheckResult
    @NonNull
    public PhotoRequestOptions applyThumbnailOptions() {
        // With auto-clone on, the option goes onto a copy, leaving the original options unchanged.
        if (isAutoCloneEnabled()) {
            return clone().applyThumbnailOptions();
        }
        PhotoGlideExtension.applyThumbnailOptions(this);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestOptions apply(@NonNull com.bumptech.glide.request.RequestOptions other) {
        return (PhotoRequestOptions) super.apply(other);
    }

    @CheckResult
    @Override
    public PhotoRequestOptions clone() {
        return (PhotoRequestOptions) super.clone();
    }
}
