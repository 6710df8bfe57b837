/*
 * Hands out PhotoRequestBuilder instances in place of Glide's plain builders. as(Class) constructs
 * them directly. Every other asX(), load, download and downloadOnly override narrows the
 * superclass result by a cast, which succeeds only when the superclass builds that result through
 * the overridden as(Class). setRequestOptions keeps the manager's stored options of type
 * PhotoRequestOptions. The two default-option setters return this manager, so they chain with its
 * own type.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import java.io.File;
import java.net.URL;

public class PhotoRequestManager extends com.bumptech.glide.RequestManager {
    public PhotoRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                               @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments go to the superclass unchanged; this subclass adds no fields.
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<File> asFile() {
        return (PhotoRequestBuilder<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        // Loads through this builder fail when the model is not a GIF.
        return (PhotoRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<File> downloadOnly() {
        // The builder fetches the model into Glide's disk cache and delivers the File, without
        // decoding it for display.
        return (PhotoRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        // A PhotoRequestOptions is stored as is. Anything else has its settings applied to a new
        // PhotoRequestOptions first, so a plain options object carrying a centre crop is stored as
        // a PhotoRequestOptions with the same crop.
        if (toSet instanceof PhotoRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new PhotoRequestOptions().apply(toSet));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@Nullable String string) {
        // The manager's load overloads give Drawable builders, the same as asDrawable() followed
        // by load.
        return (PhotoRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public PhotoRequestManager setDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Replaces the defaults that new builders from this manager start from;
        // applyDefaultRequestOptions merges into them instead.
        super.setDefaultRequestOptions(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> asDrawable() {
        return (PhotoRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<File> download(@Nullable Object model) {
        // Same as downloadOnly() with the model already set.
        return (PhotoRequestBuilder<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> PhotoRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly with this manager instead of asking the superclass, so the
        // result is always a PhotoRequestBuilder. glide and context are passed through unchanged.
        return new PhotoRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public PhotoRequestManager applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        super.applyDefaultRequestOptions(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Bitmap> asBitmap() {
        // Decodes to a Bitmap; an animated GIF yields its first frame.
        return (PhotoRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (PhotoRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (PhotoRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (PhotoRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@Nullable File file) {
        return (PhotoRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (PhotoRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public PhotoRequestBuilder<Drawable> load(@Nullable URL url) {
        return (PhotoRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@Nullable Object model) {
        return (PhotoRequestBuilder<Drawable>) super.load(model);
    }
}
