/*
 * Bridges a Glide bitmap load started by ImageLoaderUtil.loadPhotoWithListener to an
 * ImageLoadingListener. The started, failed, cleared and ready callbacks each call the matching
 * listener method with the stored URI and view.
 */
package com.ralmenix.smartcommunity.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class UilGlideTargetB extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageLoaderUtil owner;
    final ImageLoadingListener listener;
    final String imageUri;
    final ImageView imageView;

    UilGlideTargetB(ImageLoaderUtil owner, ImageLoadingListener listener, String imageUri, ImageView iv) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.imageUri = imageUri;
        imageView = iv;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // A request that Glide clears, for example one that is replaced or cancelled, reaches the
        // listener as a cancelled load.
        this.listener.onLoadingCancelled(this.imageUri, this.imageView);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // FailReason is passed as null, so the listener must not read from it.
        this.listener.onLoadingFailed(this.imageUri, this.imageView, null);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        this.listener.onLoadingStarted(this.imageUri, this.imageView);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // The bitmap goes into the view before onLoadingComplete, so the listener sees it already
        // shown.
        this.imageView.setImageBitmap(resource);
        this.listener.onLoadingComplete(this.imageUri, this.imageView, resource);
    }
}
