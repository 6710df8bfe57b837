/*
 * Keeps decoded bitmaps in a process-wide cache with two tiers: a map of soft references keyed by
 * file name, and image files in a directory obtained from FileUtil. saveBitmap writes to both
 * tiers, while loadBitmap and loadScaledBitmap try memory first, fall back to decoding the file,
 * then store the result in memory. Every call first reduces a URI or path to its last segment with
 * getFileName, so the same string works for saving and loading. cacheDir is shared state, set by
 * whichever call first picks a directory.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StatFs;

import com.ralmenix.smartcommunity.MerchantApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * @描述：缓存内存同时缓存到sd卡中
 */
public class BitmapCache implements MarkerInterface {

    private static final int MIN_FREE_SPACE_MB = 100;

    /**
     * Soft references let the garbage collector drop bitmaps under memory pressure, so a key that
     * is present can still give null from get(); readers check for that and for recycled bitmaps.
     */
    private HashMap<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
    private File cacheDir;
    private Context context;
    private static volatile BitmapCache instance = null;

    public static BitmapCache getInstance(Context context) {

        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both saw null from each creating one; volatile makes
        // the finished object visible to other threads.
        if (instance == null) {

            synchronized (BitmapCache.class) {

                if (instance == null) {

                    instance = new BitmapCache(context);

                }
            }

        }

        return instance;

    }

    private BitmapCache(Context context) {
        super();
        this.context = MerchantApp.getInstance();
    }

    /***
     * 检查存储空间是否不足（小于 MIN_FREE_SPACE_MB）
     *
     */
    private boolean isStorageLow() {
        // Returns false both when space is sufficient and when the check throws, for example while
        // cacheDir is still null, so a failed check never clears the directory.
        boolean isLow = false;
        try {
            StatFs stat = new StatFs(cacheDir.getAbsolutePath());
            // Example: 51200 available blocks of 4096 bytes give 209715200 bytes, and dividing by
            // 1024 twice gives 200 MB, which is not low; casting to long before multiplying keeps
            // the product from overflowing int.
            @SuppressWarnings("deprecation")
            long sdFreeMB = (long) stat.getAvailableBlocks() * stat.getBlockSize() / 1024L / 1024L;
            if ((int) sdFreeMB < MIN_FREE_SPACE_MB) {
                isLow = true;
            }
        } catch (Exception e) {
        }
        return isLow;
    }

    /**
     * 保存到内存缓存及本地文件
     *
     * @param imageType
     * @param fileName
     * @param bitmap
     * @param format
     */
    public File saveBitmap(String imageType, String fileName, Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        if (imageType.equals("generalImage")) {
            if (cacheDir == null) {
                cacheDir = FileUtil.getGeneralImageDir(context);
            }
        } else if (imageType.equals("headImage")) {
            if (cacheDir == null) {
                cacheDir = FileUtil.getHeadImageDir(context);
            }
        }

        if (isStorageLow()) {
            FileUtil.clearDir(cacheDir);
        }

        fileName = getFileName(fileName);

        SoftReference<Bitmap> sfBitmap = new SoftReference<Bitmap>(bitmap);

        memoryCache.put(fileName, sfBitmap);

        File outFile = FileUtil.getFile(fileName, cacheDir);

        if (outFile.exists()) {
            outFile.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            // Quality 80 applies to lossy formats such as JPEG and is ignored for PNG; if opening
            // the stream fails, the error is printed and outFile is still returned, possibly
            // without content.
            bitmap.compress(format, 80, fos);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outFile;
    }

    /***
     * 获取图片的文件名
     *
     * @param uri
     * @return
     */
    public static String getFileName(String uri) {
        if (uri == null) {
            return null;
        }

        return uri.substring(uri.lastIndexOf("/") + 1);
    }

    /**
     * 获取本地图片
     *
     * @param imageType
     * @param fileName
     * @return
     */
    public Bitmap loadBitmap(String imageType, String fileName) {
        fileName = getFileName(fileName);
        SoftReference<Bitmap> sfBitmap = memoryCache.get(fileName);
        Bitmap bitmap = null;
        if (sfBitmap != null) {
            bitmap = sfBitmap.get();
        }
        // 复用bitmap
        if (bitmap == null || bitmap.isRecycled()) {
            if (imageType.equals("generalImage")) {
                if (cacheDir == null) {
                    cacheDir = FileUtil.getGeneralImageDir(context);
                }
            } else if (imageType.equals("headImage")) {
                if (cacheDir == null) {
                    cacheDir = FileUtil.getHeadImageDir(context);
                }
            }

            File file = FileUtil.getFile(fileName, cacheDir);
            if (file == null || !file.exists()) {
                return null;
            }

            bitmap = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // If decoding failed, bitmap is null and the stored soft reference yields null, so the
            // next call reads the file again instead of reusing the failure.
            sfBitmap = new SoftReference<Bitmap>(bitmap);
            memoryCache.put(fileName, sfBitmap);
        }
        return bitmap;
    }

    public Bitmap loadScaledBitmap(String imageType, String fileName, final int maxDimension) {
        fileName = getFileName(fileName);
        // getFileName removes slashes from plain keys, so a sized key such as "a.jpg/200" never
        // collides with the full-size entry "a.jpg", and each maxDimension is cached separately.
        String cacheFileName = fileName + "/" + maxDimension;
        SoftReference<Bitmap> smBitmap = memoryCache.get(cacheFileName);
        Bitmap bmp = null;
        if (smBitmap != null) {
            bmp = smBitmap.get();
        }
        if (bmp == null || bmp.isRecycled()) {
            if (imageType.equals("generalImage")) {
                if (cacheDir == null) {
                    cacheDir = FileUtil.getGeneralImageDir(context);
                }
            } else if (imageType.equals("headImage")) {
                if (cacheDir == null) {
                    cacheDir = FileUtil.getHeadImageDir(context);
                }
            }

            File file = FileUtil.getFile(fileName, cacheDir);
            if (file == null || !file.exists()) {
                return null;
            }
            String path = file.getAbsolutePath();
            // The decoded result, even null, is cached under the sized key built above.
            bmp = ImageUtils.decodeSampledFile(context, path, maxDimension);
            smBitmap = new SoftReference<Bitmap>(bmp);
            memoryCache.put(cacheFileName, smBitmap);
        }
        return bmp;
    }

}
