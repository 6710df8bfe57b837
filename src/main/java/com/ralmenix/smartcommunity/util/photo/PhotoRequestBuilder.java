package com.ralmenix.smartcommunity.util.photo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import java.io.File;
import java.net.URL;

/**
 * Typed request builder whose option setters always leave h holding a PhotoRequestOptions. Each
 * setter changes this builder and returns the same object. To get two differently configured
 * requests, call clone() before setting the options that differ.
 */
public class PhotoRequestBuilder<TranscodeType> extends com.bumptech.glide.p<TranscodeType> implements Cloneable {

    /**
     * Takes the transcode class separately from other, so a builder of a different type can be
     * made from an existing one, as a() does for File.
     */
    PhotoRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bumptech.glide.p<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Root constructor. PhotoRequestManager.a(Class) uses it for every typed builder it creates.
     */
    PhotoRequestBuilder(@NonNull com.bumptech.glide.f_2 glide, @NonNull com.bumptech.glide.s requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Unlike the setters, this returns a new File-typed builder made from this one rather than
     * this, and applies p.a to that new builder.
     */
    @CheckResult
    @NonNull
    @Override
    protected PhotoRequestBuilder<File> a() {
        return new PhotoRequestBuilder<File>(File.class, this).a(com.bumptech.glide.p.a);
    }

    /**
     * Pattern shared by every option setter below. When b() already yields a PhotoRequestOptions,
     * its own method is called directly. Otherwise a new PhotoRequestOptions is first filled from
     * h via a(h), so settings already in h carry over instead of being lost. In both cases the
     * result replaces h.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).d(skip);
        } else {
            h = new PhotoRequestOptions().a(h).d(skip);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> onlyFromCache(boolean only) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).e(only);
        } else {
            h = new PhotoRequestOptions().a(h).e(only);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withPlaceholderRes(@DrawableRes int placeholderResId) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).h(placeholderResId);
        } else {
            h = new PhotoRequestOptions().a(h).h(placeholderResId);
        }
        return this;
    }

    /**
     * Zero is allowed. Negative values are outside the declared range.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withTimeout(@IntRange(from = 0) int timeout) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).j(timeout);
        } else {
            h = new PhotoRequestOptions().a(h).j(timeout);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> dontAnimate() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).f();
        } else {
            h = new PhotoRequestOptions().a(h).f();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> dontTransform() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).h();
        } else {
            h = new PhotoRequestOptions().a(h).h();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> centerCrop() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).i();
        } else {
            h = new PhotoRequestOptions().a(h).i();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> fitCenter() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).j();
        } else {
            h = new PhotoRequestOptions().a(h).j();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> centerInside() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).k();
        } else {
            h = new PhotoRequestOptions().a(h).k();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalCenterCrop() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).T();
        } else {
            h = new PhotoRequestOptions().a(h).T();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalCenterInside() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).U();
        } else {
            h = new PhotoRequestOptions().a(h).U();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalFitCenter() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).V();
        } else {
            h = new PhotoRequestOptions().a(h).V();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalCircleCrop() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).W();
        } else {
            h = new PhotoRequestOptions().a(h).W();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> disableTransitions() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).X();
        } else {
            h = new PhotoRequestOptions().a(h).X();
        }
        return this;
    }

    /**
     * The annotation limits the value to 0.0 through 1.0, both ends included.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withSizeFraction(@FloatRange(from = 0.0, to = 1.0) float sizeFraction) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(sizeFraction);
        } else {
            h = new PhotoRequestOptions().a(h).a(sizeFraction);
        }
        return this;
    }

    /**
     * The cast requires super.clone() to return an object of this builder's own class; otherwise a
     * ClassCastException is thrown here. Changing the clone afterwards leaves this builder as it
     * was.
     */
    @Override
    @CheckResult
    public PhotoRequestBuilder<TranscodeType> clone() {
        return (PhotoRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Overridden only to narrow the return type, so chained calls stay on PhotoRequestBuilder and
     * can reach the setters above.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withPlaceholderDrawable(@Nullable Drawable placeholder) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).c(placeholder);
        } else {
            h = new PhotoRequestOptions().a(h).c(placeholder);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withErrorDrawable(@Nullable Drawable drawable) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).d(drawable);
        } else {
            h = new PhotoRequestOptions().a(h).d(drawable);
        }
        return this;
    }

    /**
     * No bounds check here. Width and height go to PhotoRequestOptions.a(int, int) unchanged.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withOverrideSize(int width, int height) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(width, height);
        } else {
            h = new PhotoRequestOptions().a(h).a(width, height);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withCrossFade() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).d();
        } else {
            h = new PhotoRequestOptions().a(h).d();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withFallbackDrawable(@Nullable Drawable drawable) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(drawable);
        } else {
            h = new PhotoRequestOptions().a(h).a(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withErrorRes(@DrawableRes int resId) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).e(resId);
        } else {
            h = new PhotoRequestOptions().a(h).e(resId);
        }
        return this;
    }

    /**
     * Likewise no range check. The count is passed on as given.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withRetryCount(int retryCount) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).f(retryCount);
        } else {
            h = new PhotoRequestOptions().a(h).f(retryCount);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withDefaultOptions() {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).b();
        } else {
            h = new PhotoRequestOptions().a(h).b();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withFallbackRes(@DrawableRes int resourceId) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).c(resourceId);
        } else {
            h = new PhotoRequestOptions().a(h).c(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withConditionalCache(boolean conditional) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).b(conditional);
        } else {
            h = new PhotoRequestOptions().a(h).b(conditional);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withOptionalTransformation(@NonNull com.bumptech.glide.d.o<Bitmap> transformation) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).c(transformation);
        } else {
            h = new PhotoRequestOptions().a(h).c(transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> PhotoRequestBuilder<TranscodeType> withTypedOptionalTransformation(@NonNull Class<T> transcodeClass, @NonNull com.bumptech.glide.d.o<T> transformation) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).b(transcodeClass, transformation);
        } else {
            h = new PhotoRequestOptions().a(h).b(transcodeClass, transformation);
        }
        return this;
    }

    /**
     * Returns this instead of the superclass result, so the chain keeps the PhotoRequestBuilder
     * type.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> b(@Nullable com.bumptech.glide.p<TranscodeType> thumbnailRequest) {
        super.b(thumbnailRequest);
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withAnimationPool(boolean useAnimationPool) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(useAnimationPool);
        } else {
            h = new PhotoRequestOptions().a(h).a(useAnimationPool);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withCacheStrategy(@NonNull com.bumptech.glide.d.b.q strategy) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(strategy);
        } else {
            h = new PhotoRequestOptions().a(h).a(strategy);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withPriority(@NonNull com.bumptech.glide.l priority) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(priority);
        } else {
            h = new PhotoRequestOptions().a(h).a(priority);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withTheme(@Nullable Resources.Theme theme) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(theme);
        } else {
            h = new PhotoRequestOptions().a(h).a(theme);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withDecodeFormat(@NonNull com.bumptech.glide.d.h_2 format) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(format);
        } else {
            h = new PhotoRequestOptions().a(h).a(format);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> PhotoRequestBuilder<TranscodeType> withOption(@NonNull com.bumptech.glide.d.k<T> key, @NonNull T value) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).b(key, value);
        } else {
            h = new PhotoRequestOptions().a(h).b(key, value);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withResourceType(@NonNull Class<?> resourceClass) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(resourceClass);
        } else {
            h = new PhotoRequestOptions().a(h).a(resourceClass);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(format);
        } else {
            h = new PhotoRequestOptions().a(h).a(format);
        }
        return this;
    }

    /**
     * Declared range is 0 to 100 inclusive, the same scale Bitmap.compress uses for JPEG quality.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withQuality(@IntRange(from = 0, to = 100) int quality) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(quality);
        } else {
            h = new PhotoRequestOptions().a(h).a(quality);
        }
        return this;
    }

    /**
     * Microseconds as a long, starting from 0.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withFrameTimeMicros(@IntRange(from = 0) long frameTimeMicros) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(frameTimeMicros);
        } else {
            h = new PhotoRequestOptions().a(h).a(frameTimeMicros);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withPreferredFormat(@NonNull com.bumptech.glide.d.b_2 format) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(format);
        } else {
            h = new PhotoRequestOptions().a(h).a(format);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withDownsample(@NonNull com.bumptech.glide.load.resource.bitmap.n strategy) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(strategy);
        } else {
            h = new PhotoRequestOptions().a(h).a(strategy);
        }
        return this;
    }

    /**
     * Calling with no arguments passes an empty array, not null.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withTransformations(@NonNull com.bumptech.glide.d.o<Bitmap>... transformations) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(transformations);
        } else {
            h = new PhotoRequestOptions().a(h).a(transformations);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> withBitmapTransformation(@NonNull com.bumptech.glide.d.o<Bitmap> transformation) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).b(transformation);
        } else {
            h = new PhotoRequestOptions().a(h).b(transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> PhotoRequestBuilder<TranscodeType> withTypedTransformation(@NonNull Class<T> transcodeClass, @NonNull com.bumptech.glide.d.o<T> transformation) {
        if (b() instanceof PhotoRequestOptions) {
            h = ((PhotoRequestOptions) b()).a(transcodeClass, transformation);
        } else {
            h = new PhotoRequestOptions().a(h).a(transcodeClass, transformation);
        }
        return this;
    }

    /**
     * This replaces the options through the superclass. If what is stored there afterwards is not
     * a PhotoRequestOptions, the next setter takes the a(h) wrapping path above.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.f.g_2 requestOptions) {
        super.a(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.t<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@Nullable com.bumptech.glide.f.f_2<TranscodeType> targetListener) {
        super.a(targetListener);
        return this;
    }

    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@Nullable com.bumptech.glide.p<TranscodeType> thumbnailRequest) {
        super.a(thumbnailRequest);
        return this;
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final PhotoRequestBuilder<TranscodeType> a(@Nullable com.bumptech.glide.p<TranscodeType>... thumbnailRequests) {
        // The superclass result is cast instead of returning this. If it is not a
        // PhotoRequestBuilder, the caller gets a ClassCastException.
        return (com.ralmenix.smartcommunity.util.photo.PhotoRequestBuilder<TranscodeType>) super.a(thumbnailRequests);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        super.a(sizeMultiplier);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    /**
     * Same cast rule as the varargs thumbnail method.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@Nullable Bitmap bitmap) {
        return (com.ralmenix.smartcommunity.util.photo.PhotoRequestBuilder<TranscodeType>) super.a(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@Nullable Drawable drawable) {
        return (com.ralmenix.smartcommunity.util.photo.PhotoRequestBuilder<TranscodeType>) super.a(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@Nullable Uri uri) {
        super.a(uri);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@Nullable File file) {
        super.a(file);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (com.ralmenix.smartcommunity.util.photo.PhotoRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    /**
     * Stays deprecated to match the overridden method. The Uri and String overloads take the same
     * kind of input without the warning.
     */
    @CheckResult
    @Override
    @Deprecated
    public PhotoRequestBuilder<TranscodeType> a(@Nullable URL url) {
        super.a(url);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> a(@Nullable byte[] model) {
        return (PhotoRequestBuilder<TranscodeType>) super.a(model);
    }
}
