/*
 * Loads images through two libraries. The view loaders build Glide requests via PhotoRequests,
 * each with its own placeholder, error image, crop or listener. The synchronous loads and the
 * memory-cache helpers go through a Universal Image Loader, whose static loader and option sets
 * are set only by getInstance. getInstance therefore has to run before loadBitmapSync,
 * loadBitmapSyncRounded, cacheBitmap or getCachedBitmap. The two listener loaders pass Glide's
 * callbacks to an ImageLoadingListener through the target classes.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.photo.PhotoRequests;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtil {

    private static ImageLoader imageLoader;
    private static DisplayImageOptions displayOptions, roundDisplayOptions;

    private static ImageLoaderUtil instance;

    private ImageLoaderUtil() {

    }

    public static ImageLoaderUtil getInstance(Context context) {
        // Rebuilds whenever either static is null. The context argument is unused: the
        // configuration takes the application object from MerchantApp.
        if (instance == null || imageLoader == null) {
            instance = new ImageLoaderUtil();
            // Five loader threads at priority NORM_PRIORITY - 1 (4) take the newest task first.
            // They share a memory LRU of 10 * 1024 * 1024 = 10,485,760 bytes and a disk cache
            // capped at 200 MiB and 200 files.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MerchantApp.getInstance())
                    .threadPoolSize(5)
                    .threadPriority(Thread.NORM_PRIORITY - 1)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                    .diskCacheSize(200 * 1024 * 1024)
                    .diskCacheFileCount(200)
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .build();
            // Used by loadBitmapSync. RGB_565 stores 2 bytes per pixel without alpha, so a 100x100
            // bitmap takes 20,000 bytes.
            displayOptions =
                    new DisplayImageOptions.Builder()

                            .showImageOnLoading(R.drawable.pictures_no) // 设置图片在下载期间显示的图片
                            .showImageOnFail(R.drawable.pictures_no) // 设置图片加载/解码过程中错误时候显示的图片
                            .showImageForEmptyUri(R.drawable.pictures_no) // 设置图片Uri为空或是错误的时候显示的图片
                            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                            .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();
            // Used by loadBitmapSyncRounded: like displayOptions, but with the avatar placeholder
            // and a RoundedBitmapDisplayer of 20.
            roundDisplayOptions =
                    new DisplayImageOptions.Builder()

                            .showImageOnLoading(R.drawable.avatar_placeholder) // 设置图片在下载期间显示的图片
                            .showImageOnFail(R.drawable.avatar_placeholder) // 设置图片加载/解码过程中错误时候显示的图片
                            .showImageForEmptyUri(R.drawable.avatar_placeholder) // 设置图片Uri为空或是错误的时候显示的图片
                            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                            .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                            .displayer(new RoundedBitmapDisplayer(20))
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        }
        return instance;
    }

    /**
     * Keeps only the transformed result on disk (Glide's RESOURCE strategy) and shows no
     * placeholder while loading.
     */
    public void loadPhoto(ImageView iv, String url) {
        PhotoRequests.with(iv)
                .load(url)
                .error(R.drawable.pictures_no)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(iv);

    }

    public void loadAdvPhoto(ImageView iv, String url) {
        PhotoRequests.with(iv)
                .load(url)
                .placeholder(R.drawable.ic_adv_default)
                .error(R.drawable.ic_adv_default)
                .into(iv);

    }

    /**
     * The male and female loaders differ only in their circular placeholder, and both crop the
     * loaded image to a circle.
     */
    public void loadMalePhoto(ImageView iv, String url) {
        PhotoRequests.with(iv)
                .load(url)
                .placeholder(R.drawable.ic_man_circle)
                .circleCrop()
                .into(iv);

    }

    public void loadFemalePhoto(ImageView iv, String url) {
        PhotoRequests.with(iv)
                .load(url)
                .placeholder(R.drawable.ic_woman_circle)
                .circleCrop()
                .into(iv);

    }

    /**
     * Clears the view tag before loading, because Glide's view targets keep their own request in
     * that tag.
     */
    public void loadPhotoClearTag(ImageView iv, String url) {
        if (iv != null)
            iv.setTag(null);
        PhotoRequests.with(iv)
                .load(url)
                .error(R.drawable.pictures_no)
                .into(iv);
    }

    /**
     * Same as loadPhotoClearTag, with the bitmap cut to a circle by bitmapTransform(new
     * CircleCrop()).
     */
    public void loadPhotoTransformed(ImageView iv, String url) {
        if (iv != null)
            iv.setTag(null);
        PhotoRequests.with(iv)
                .load(url).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.pictures_no).into(iv);
    }

    /**
     * Blocks the calling thread until Universal Image Loader returns the bitmap.
     */
    public android.graphics.Bitmap loadBitmapSyncRounded(String uri) {
        return imageLoader.loadImageSync(uri, roundDisplayOptions);
    }

    public android.graphics.Bitmap loadBitmapSync(String uri) {
        return imageLoader.loadImageSync(uri, displayOptions);
    }


    /**
     * Same as displayPhotoWithListener, but it goes through UilGlideTargetB.
     */
    public void loadPhotoWithListener(ImageView iv, String url, final ImageLoadingListener listener) {
        PhotoRequests.with(iv)
                .asBitmap()
                .load(url).into(new UilGlideTargetB(this, listener, url, iv));
    }

    /**
     * Does nothing for a null view. The radius goes through UiUtils.dpToPx, and override requests
     * a w by h result.
     */
    public void loadRoundedPhoto(ImageView iv, String url, int radiu, int w, int h) {
        if (iv != null) {
            iv.setTag(null);
            Context ctx = iv.getContext();
            RoundedCornerTransform transform = new RoundedCornerTransform(ctx, UiUtils.dpToPx(ctx, radiu));
            transform.setCorners(true, true, false, false);
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(transform).override(w, h);
            PhotoRequests.with(iv).load(url).apply(options).error(R.drawable.pictures_no).into(iv);
        }
    }

    /**
     * The source must decode as a GIF; otherwise the load fails and shows the ad default drawable.
     */
    public void loadAdvDefaultPhoto(ImageView iv, String url) {
        PhotoRequests.with(iv)
                .asGif()
                .load(url)
                .error(R.drawable.ic_adv_default)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(iv);

    }


    /**
     * 加载图片（带回调）
     *
     * @param iv       图片控件
     * @param url      加载地址
     * @param listener 回调
     */
    public void displayPhotoWithListener(ImageView iv, String url, final ImageLoadingListener listener) {
        PhotoRequests.with(iv)
                .asBitmap()
                .load(url).into(new UilGlideTarget(this, listener, url, iv));
    }


    public boolean cacheBitmap(String url, android.graphics.Bitmap bmp) {
        // Java prints the int literal in decimal, so the key is url + "_800x800". getCachedBitmap
        // builds the identical key and must stay in step with this one.
        String key = url + "_" + 0x320 + "x" + 0x320;
        return imageLoader.getMemoryCache().put(key, bmp);
    }

    public android.graphics.Bitmap getCachedBitmap(String url) {
        String key = url + "_" + 0x320 + "x" + 0x320;
        return imageLoader.getMemoryCache().get(key);
    }


}
