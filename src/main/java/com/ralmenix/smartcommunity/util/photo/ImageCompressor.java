/*
 * Shrinks image files. Files up to 300 KB are returned unchanged. Larger ones are decoded,
 * downsampled by a power of two in some size cases, and re-encoded as JPEG at falling quality
 * until the bytes fit 800 KB or quality reaches 50. compress() runs needsCompression, then
 * readImageBounds, then decodeSampled or a full decode, then writeCompressed into a path from
 * fileFactory. decodeSampled reuses the Options that readImageBounds filled. If writeCompressed
 * throws, compress returns the original file, and the decoded bitmap is recycled on both paths.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

public class ImageCompressor {

    private static final int MAX_DIMENSION = 1920; // 图片长边最大像素
    private static final long DEFAULT_TARGET_SIZE = 800L * 1024; // 图片压缩大小阈值，单位：B
    private static final long DEFAULT_SIZE_THRESHOLD = 300L * 1024; // 图片被压缩的大小阈值，单位：B

    private static ImageCompressor instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares the settings held in its fields.
     */
    public static ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    // 压缩图片时的临时文件（压缩的结果写入这个文件）
    private TempFileFactory fileFactory = new CacheFileFactory(this);
    // image quality will not be less than this value
    private int minQuality = 50;
    // images larger than this value are compressed
    private long sizeThreshold = DEFAULT_SIZE_THRESHOLD;
    // target size for compressed images
    private long targetSize = DEFAULT_TARGET_SIZE;
    /**
     * Side limit read by both readImageBounds and decodeSampled.
     */
    private int maxDimension = MAX_DIMENSION;

    /**
     * The comparison is strict, so a file of exactly 307200 bytes passes through. A missing file
     * reports length 0 and is also returned unchanged.
     */
    private boolean needsCompression(File srcFile) {
        DebugLog.info("smartcompress", formatSize(srcFile.length()));
        return srcFile.length() > sizeThreshold;
    }

    /**
     * With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates no
     * pixels. Returns true when either side exceeds maxDimension: 2000x1000 gives true, 1920x1920
     * gives false. An undecodable file leaves the sizes at -1 and gives false. The flag stays true
     * on return.
     */
    private boolean readImageBounds(File srcFile, Options options) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        if (options.outHeight <= maxDimension && options.outWidth <= maxDimension) {
            // within bounds
            return false;
        }
        return true;
    }

    /**
     * Returns srcFile itself when the file is small enough or writing fails, and otherwise the new
     * cache file.
     */
    public File compress(File srcFile) {
        if (!needsCompression(srcFile)) {
            return srcFile;
        }
        // Only a File object exists at this point. The file appears on disk when writeCompressed
        // opens a stream to it.
        File desFile = fileFactory.createFile();
        Bitmap bitmap;
        Options options = new Options();
        // Either path yields null for a file that is not a decodable image. bm.compress in
        // writeCompressed then throws inside the try, so srcFile is returned.
        if (readImageBounds(srcFile, options)) {
            bitmap = decodeSampled(srcFile, options);
        } else {
            bitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath());
        }

        try {
            writeCompressed(bitmap, desFile);
            DebugLog.info("smartcompress", String.format("原图[%s], 压缩后[%s]", formatSize(srcFile.length()), formatSize(desFile.length())));
        } catch (Exception e) {
            e.printStackTrace();
            return srcFile;
        } finally {
            // The bitmap is not used after writing, so its pixel memory is released on success and
            // on failure alike. The null check covers a failed decode.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return desFile;
    }

    private Bitmap decodeSampled(File srcFile, Options options) {
        // Longer side divided by shorter side, at least 1. For 4000x3000 it is 1.33.
        float rate1 = options.outHeight < options.outWidth ? (float) options.outWidth / options.outHeight :
                (float) options.outHeight / options.outWidth;

        float picReqMaxWidth = options.outWidth, picReqMaxHeight = options.outHeight;
        // Picks which side is capped at maxDimension; the other limit keeps the original size.
        // When both sides are over and the ratio is above 2, the shorter side is capped: 2000x5000
        // gets limits 1920x5000. When the ratio is at most 2 and the shorter side is over, the
        // longer side is capped. Otherwise both limits stay at the original size, so 4000x1000
        // decodes at full size.
        if (options.outHeight > maxDimension && options.outWidth > maxDimension && rate1 > 2.0f) {
            if (options.outHeight < options.outWidth) {
                picReqMaxWidth = 1.0f * picReqMaxWidth;
                picReqMaxHeight = maxDimension;
            } else {
                picReqMaxWidth = maxDimension;
                picReqMaxHeight = 1.0f * picReqMaxHeight;
            }
        } else if (options.outHeight < options.outWidth) {
            if (options.outHeight > maxDimension && rate1 <= 2.0f) {
                picReqMaxWidth = maxDimension;
                picReqMaxHeight = 1.0f * picReqMaxHeight;
            }
        } else {
            if (options.outWidth > maxDimension && rate1 <= 2.0f) {
                picReqMaxWidth = 1.0f * picReqMaxWidth;
                picReqMaxHeight = maxDimension;
            }
        }
        // Doubles inSampleSize until both sampled sides fit, using int division. For 4000x3000
        // with limits 1920x3000: at 1, 4000 > 1920; at 2, 2000 > 1920; at 4, 1000x750 fits.
        int inSampleSize = 1;
        while (true) {
            if (options.outHeight / inSampleSize > picReqMaxHeight
                    || options.outWidth / inSampleSize > picReqMaxWidth) {
                inSampleSize *= 2;
            } else {
                break;
            }
        }
        // The second pair is the limit pair, not the decoded size. A 4000x3000 source logs
        // 1920*3000 but decodes to about 1000x750.
        DebugLog.info("smartcompress", String.format("原图[%d*%d], 压缩后[%.0f*%.0f]",
                options.outWidth, options.outHeight, picReqMaxWidth, picReqMaxHeight));
        options.inSampleSize = inSampleSize;
        // Must be cleared: left true from readImageBounds, decodeFile would again return only
        // sizes and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
    }

    /**
     * Encodes in memory at qualities 100, 95, down to 50, at most 11 attempts. It stops at the
     * first result no larger than DEFAULT_TARGET_SIZE. If quality 50 is still larger, those
     * quality-50 bytes are written anyway.
     */
    private void writeCompressed(Bitmap bm, File desFile) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        while (baos.toByteArray().length > DEFAULT_TARGET_SIZE) {
            quality -= 5;
            if (quality < minQuality) {
                break;
            }
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // close runs even if write or flush throws. The exception still reaches compress, which
        // then returns srcFile.
        FileOutputStream fos = new FileOutputStream(desFile);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
    }

    /**
     * 将bytes大小的文件，格式化为易读的文件大小，如1KB以内的小文件，则保持bytes为单位，如：500.0B
     */
    private String formatSize(double bytes) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1, rounding
        // half-up to two places. 1536 gives "1.50KB" and 5242880 gives "5.00MB".
        double kb = bytes / 1024f;
        if (kb < 1) {
            return bytes + "B";
        }
        double mb = kb / 1024f;
        if (mb < 1) {
            return new BigDecimal(Double.toString(kb))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024f;
        if (gb < 1) {
            return new BigDecimal(Double.toString(mb))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / 1024f;
        if (tb < 1) {
            return new BigDecimal(Double.toString(gb))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(tb)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * compress writes each result to whatever path createFile returns, calling it once per
     * compressed image.
     */
    public interface TempFileFactory {
        File createFile();
    }
}
