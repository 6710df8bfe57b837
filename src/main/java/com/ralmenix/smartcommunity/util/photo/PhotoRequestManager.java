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

/**
 * Request manager that hands out PhotoRequestBuilder instances. Every cast in this class requires
 * the superclass to return PhotoRequestBuilder objects; any other builder type fails with
 * ClassCastException at the call.
 */
public class PhotoRequestManager extends com.bumptech.glide.s {
    public PhotoRequestManager(@NonNull com.bumptech.glide.f_2 glide, @NonNull com.bumptech.glide.manager.i lifecycle,
                               @NonNull com.bumptech.glide.manager.n treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<File> c() {
        return (PhotoRequestBuilder<File>) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<com.bumptech.glide.load.resource.gif.b_2> d() {
        return (PhotoRequestBuilder<com.bumptech.glide.load.resource.gif.b_2>) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<File> e() {
        return (PhotoRequestBuilder<File>) super.e();
    }

    /**
     * Makes sure the superclass only ever receives a PhotoRequestOptions here. Any other options
     * object is first copied into a new PhotoRequestOptions, so its settings are kept but the
     * passed instance is not the one stored.
     */
    @Override
    protected void c(@NonNull com.bumptech.glide.f.g_2 toSet) {
        if (toSet instanceof PhotoRequestOptions) {
            super.c(toSet);
        } else {
            super.c(new PhotoRequestOptions().a(toSet));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> load(@Nullable String string) {
        return (PhotoRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Returns this so the chain keeps the PhotoRequestManager type.
     */
    @NonNull
    @Override
    public PhotoRequestManager b(@NonNull com.bumptech.glide.f.g_2 requestOptions) {
        super.b(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> b() {
        return (PhotoRequestBuilder<Drawable>) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<File> b(@Nullable Object model) {
        return (PhotoRequestBuilder<File>) super.b(model);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> PhotoRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly with this manager instead of asking the superclass, so the
        // result is always a PhotoRequestBuilder. d and e are passed through unchanged.
        return new PhotoRequestBuilder<>(d, this, resourceClass, e);
    }

    @NonNull
    @Override
    public PhotoRequestManager a(@NonNull com.bumptech.glide.f.g_2 requestOptions) {
        super.a(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Bitmap> a() {
        return (PhotoRequestBuilder<Bitmap>) super.a();
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> a(@Nullable Bitmap bitmap) {
        return (PhotoRequestBuilder<Drawable>) super.a(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> a(@Nullable Drawable drawable) {
        return (PhotoRequestBuilder<Drawable>) super.a(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> a(@Nullable Uri uri) {
        return (PhotoRequestBuilder<Drawable>) super.a(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> a(@Nullable File file) {
        return (PhotoRequestBuilder<Drawable>) super.a(file);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (PhotoRequestBuilder<Drawable>) super.a(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public PhotoRequestBuilder<Drawable> a(@Nullable URL url) {
        return (PhotoRequestBuilder<Drawable>) super.a(url);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> a(@Nullable byte[] model) {
        return (PhotoRequestBuilder<Drawable>) super.a(model);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<Drawable> a(@Nullable Object model) {
        return (PhotoRequestBuilder<Drawable>) super.a(model);
    }
}
