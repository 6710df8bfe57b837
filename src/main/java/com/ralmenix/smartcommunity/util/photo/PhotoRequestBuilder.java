/*
 * Extends Glide's RequestBuilder so that every chained call keeps the PhotoRequestBuilder type.
 * Options added by PhotoGlideExtension, such as applyThumbnailOptions(), can then be called
 * mid-chain. Option setters go through requestOptions; load, thumbnail, error, transition,
 * listener and apply calls go to the superclass and hand back this builder or a cast of its
 * result. PhotoRequestManager creates instances through its as(Class) override. The class declares
 * no fields of its own; all state is inherited.
 */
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
 * Typed request builder whose option setters always leave requestOptions holding a PhotoRequestOptions. Each
 * setter changes this builder and returns the same object. To get two differently configured
 * requests, call clone() before setting the options that differ.
 */
public class PhotoRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Takes the transcode class separately from other, so a builder of a different type can be
     * made from an existing one, as getDownloadOnlyRequest() does for File.
     */
    PhotoRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bumptech.glide.RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Root constructor. PhotoRequestManager.as(Class) uses it for every typed builder it creates.
     */
    PhotoRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Unlike the setters, this returns a new File-typed builder made from this one rather than
     * this, and applies DOWNLOAD_ONLY_OPTIONS to that new builder.
     */
    @CheckResult
    @NonNull
    @Override
    protected PhotoRequestBuilder<File> getDownloadOnlyRequest() {
        // apply goes through this class's override, which already returns PhotoRequestBuilder, so
        // no cast is needed.
        return new PhotoRequestBuilder<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Pattern shared by every option setter below. When getMutableOptions() already yields a PhotoRequestOptions,
     * its own method is called directly. Otherwise a new PhotoRequestOptions is first filled from
     * requestOptions via apply(requestOptions), so settings already in requestOptions carry over instead of being lost. In both cases the
     * result replaces requestOptions.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> useAnimationPool(boolean skip) {
        // skip is forwarded unchanged. True sends decoding of animated resources, such as GIF
        // frames, to Glide's separate animation executor.
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).useAnimationPool(skip);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).useAnimationPool(skip);
        }
        return this;
    }

    /**
     * only is forwarded unchanged. True lets source fetches run on Glide's unbounded executor
     * instead of the fixed-size source pool.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean only) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).useUnlimitedSourceGeneratorsPool(only);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).useUnlimitedSourceGeneratorsPool(only);
        }
        return this;
    }

    /**
     * The drawable resource is shown in the target while the load runs, and is resolved with the
     * theme set through theme(...).
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderResId) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).placeholder(placeholderResId);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).placeholder(placeholderResId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).timeout(timeout);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).timeout(timeout);
        }
        return this;
    }

    /**
     * Crops to a circle centred in the target. As a required transformation it fails the load for
     * resource types Glide cannot transform, whereas optionalCircleCrop() passes them through.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    /**
     * Keeps Glide from decoding into Bitmap.Config.HARDWARE, whose pixels cannot be read or drawn
     * on a software canvas.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> disallowHardwareConfig() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).disallowHardwareConfig();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).disallowHardwareConfig();
        }
        return this;
    }

    /**
     * Only static resources are decoded, so an animated GIF shows a single frame.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    /**
     * Removes every transformation set so far, so call order matters. centerCrop() then
     * dontTransform() leaves none, while dontTransform() then centerCrop() keeps the crop.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).dontTransform();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).dontTransform();
        }
        return this;
    }

    /**
     * Scales up or down until the whole image fits inside the target, keeping aspect ratio:
     * 400x200 into 100x100 becomes 100x50.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    /**
     * Same crop as centerCrop(), but resource types Glide cannot transform are passed through
     * rather than failing the load.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalCenterCrop() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).optionalCenterCrop();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).optionalCenterCrop();
        }
        return this;
    }

    /**
     * The optional form of centerInside(): unsupported resource types are left as they are.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalCenterInside() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).optionalCenterInside();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).optionalCenterInside();
        }
        return this;
    }

    /**
     * The optional form of circleCrop().
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalCircleCrop() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).optionalCircleCrop();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).optionalCircleCrop();
        }
        return this;
    }

    /**
     * The optional form of fitCenter().
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).optionalFitCenter();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).optionalFitCenter();
        }
        return this;
    }

    /**
     * Applies the preset from PhotoGlideExtension. Options set after this call replace the
     * matching part, so a later override(300) gives 300 instead of 150.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> applyThumbnailOptions() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).applyThumbnailOptions();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).applyThumbnailOptions();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeFraction) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).sizeMultiplier(sizeFraction);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).sizeMultiplier(sizeFraction);
        }
        return this;
    }

    /**
     * The cast relies on the superclass copy keeping PhotoRequestBuilder as its runtime class.
     */
    @Override
    @CheckResult
    public PhotoRequestBuilder<TranscodeType> clone() {
        return (PhotoRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Returns this rather than the superclass result, so the chain keeps its PhotoRequestBuilder
     * type.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    /**
     * Sets the fallback drawable, shown instead of loading when the model given to load is null. A
     * null drawable is accepted.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> fallback(@Nullable Drawable placeholder) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).fallback(placeholder);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).fallback(placeholder);
        }
        return this;
    }

    /**
     * Drawable form of the placeholder; null is accepted.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    /**
     * No bounds check here. Width and height go to PhotoRequestOptions.override(int, int) unchanged.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> override(int width, int height) {
        // The given size replaces the target's measured size, so override(300, 200) decodes for a
        // 300x200 area whatever the view measures.
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).override(width, height);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    /**
     * Scales down only when the image is larger than the target, keeping aspect ratio. A 50x50
     * image in a 100x100 target stays 50x50.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).centerInside();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    /**
     * Drawable shown when the load fails; null is accepted.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).error(drawable);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).error(drawable);
        }
        return this;
    }

    /**
     * Resource-id form of the fallback, used when the model is null.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> fallback(@DrawableRes int resId) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).fallback(resId);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).fallback(resId);
        }
        return this;
    }

    /**
     * The single int is used as both width and height, so override(150) acts like override(150,
     * 150); retryCount carries that size.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> override(int retryCount) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).override(retryCount);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).override(retryCount);
        }
        return this;
    }

    /**
     * Scales until the target is filled, then crops the overflow, keeping aspect ratio. A 400x200
     * image into 100x100 is scaled to 200x100, and 50 pixels are cut from each side.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    /**
     * Resource-id form of the error drawable, shown when the load fails.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }

    /**
     * With true, the load neither reads from nor writes to Glide's memory cache. Disk caching is
     * controlled separately by diskCacheStrategy(...).
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> skipMemoryCache(boolean conditional) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).skipMemoryCache(conditional);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).skipMemoryCache(conditional);
        }
        return this;
    }

    /**
     * Sets one required Bitmap transformation. To combine several, pass them together to
     * transforms(...).
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    /**
     * Ties the transformation to resources of transcodeClass, such as GifDrawable.class, leaving
     * other resource classes unaffected.
     */
    @CheckResult
    @NonNull
    public <T> PhotoRequestBuilder<TranscodeType> transform(@NonNull Class<T> transcodeClass, @NonNull com.bumptech.glide.load.Transformation<T> transformation) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).transform(transcodeClass, transformation);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).transform(transcodeClass, transformation);
        }
        return this;
    }

    /**
     * The thumbnail request loads alongside this one, and its result is shown until the full
     * result arrives.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        super.thumbnail(thumbnailRequest);
        return this;
    }

    /**
     * With true, a resource found in neither memory nor disk cache fails the load instead of being
     * fetched from the source; useAnimationPool is forwarded as that flag.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean useAnimationPool) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).onlyRetrieveFromCache(useAnimationPool);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).onlyRetrieveFromCache(useAnimationPool);
        }
        return this;
    }

    /**
     * Chooses what this load writes to and reads from the disk cache; DiskCacheStrategy.NONE keeps
     * it off disk entirely.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    /**
     * Sets the relative order in which queued loads are started; the loaded result is the same.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).priority(priority);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).priority(priority);
        }
        return this;
    }

    /**
     * Theme used when resource ids set through placeholder, error or fallback are turned into
     * drawables.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).theme(theme);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).theme(theme);
        }
        return this;
    }

    /**
     * The key becomes part of the cache key. Changing it, for example to a file's modification
     * time, makes Glide miss entries cached for the same model under the old key.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key format) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).signature(format);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).signature(format);
        }
        return this;
    }

    /**
     * Stores one typed option read by decoders and encoders. Setting the same key again keeps the
     * later value.
     */
    @CheckResult
    @NonNull
    public <T> PhotoRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<T> key, @NonNull T value) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).set(key, value);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).set(key, value);
        }
        return this;
    }

    /**
     * Sets the resource class Glide decodes to before transcoding, such as Bitmap.class.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).decode(resourceClass);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).decode(resourceClass);
        }
        return this;
    }

    /**
     * Format used when transformed Bitmaps are written to the disk cache. The result handed to the
     * target is unaffected.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).encodeFormat(format);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).encodeFormat(format);
        }
        return this;
    }

    /**
     * Encode quality from 0 to 100 for lossy formats such as JPEG. As with the other range
     * annotations here, this method does not check the bound.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).encodeQuality(quality);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).encodeQuality(quality);
        }
        return this;
    }

    /**
     * Position of the frame, in microseconds, taken when the model is a video: 2_000_000 picks the
     * frame near two seconds.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).frame(frameTimeMicros);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).frame(frameTimeMicros);
        }
        return this;
    }

    /**
     * Sets the pixel format preference. PREFER_RGB_565, used by the thumbnail preset, takes 2
     * bytes per pixel, half of ARGB_8888.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> format(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).format(format);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).format(format);
        }
        return this;
    }

    /**
     * Chooses how Glide picks the sample size when decoding for a smaller target, such as
     * DownsampleStrategy.AT_LEAST or CENTER_INSIDE.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).downsample(strategy);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).downsample(strategy);
        }
        return this;
    }

    /**
     * Runs the transformations in the given order, each on the previous result, as one required
     * transformation. new CenterCrop() then new RoundedCorners(16) rounds the already cropped
     * image.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).transforms(transformations);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).transforms(transformations);
        }
        return this;
    }

    /**
     * Like transform(...), but skipped rather than failing for resource types it cannot handle.
     */
    @CheckResult
    @NonNull
    public PhotoRequestBuilder<TranscodeType> optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).optionalTransform(transformation);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * Class-specific form of optionalTransform(...), applied only to resources of transcodeClass.
     */
    @CheckResult
    @NonNull
    public <T> PhotoRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<T> transcodeClass, @NonNull com.bumptech.glide.load.Transformation<T> transformation) {
        if (getMutableOptions() instanceof PhotoRequestOptions) {
            requestOptions = ((PhotoRequestOptions) getMutableOptions()).optionalTransform(transcodeClass, transformation);
        } else {
            requestOptions = new PhotoRequestOptions().apply(requestOptions).optionalTransform(transcodeClass, transformation);
        }
        return this;
    }

    /**
     * This replaces the options through the superclass. If what is stored there afterwards is not
     * a PhotoRequestOptions, the next setter takes the apply(requestOptions) wrapping path above.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Sets how the result appears in the target, such as a cross-fade. The options' type must
        // accept TranscodeType.
        super.transition(transitionOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> targetListener) {
        // The listener is told of success or failure and is typed by TranscodeType, so it receives
        // the same resource type as the target.
        super.addListener(targetListener);
        return this;
    }

    /**
     * thumbnailRequest is the request started only when this load fails, and its result goes to
     * the same target.
     */
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> error(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        super.error(thumbnailRequest);
        return this;
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final PhotoRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (com.ralmenix.smartcommunity.util.photo.PhotoRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * Loads the same model again at sizeMultiplier of the target size as a preview: 0.25 on a
     * 400x400 target gives 100x100.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        super.thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Accepts any model type Glide has a loader for, and returns this.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    /**
     * Returns the cast superclass result instead of this; the cast succeeds only when that result
     * is a PhotoRequestBuilder.
     */
    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (com.ralmenix.smartcommunity.util.photo.PhotoRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        // Same cast approach as load(Bitmap).
        return (com.ralmenix.smartcommunity.util.photo.PhotoRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // Returns this once the superclass has stored the Uri model.
        super.load(uri);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@Nullable File file) {
        // Returns this once the superclass has stored the File model.
        super.load(file);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Same cast approach as load(Bitmap); the Integer is a drawable or raw resource id.
        return (com.ralmenix.smartcommunity.util.photo.PhotoRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public PhotoRequestBuilder<TranscodeType> load(@Nullable URL url) {
        super.load(url);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public PhotoRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        // Same cast approach as load(Bitmap), for raw image bytes.
        return (PhotoRequestBuilder<TranscodeType>) super.load(model);
    }
}
