/*
 * Loads images into views through Glide and produces bitmaps: bounded decoding of files,
 * proportional downscaling, a box blur and QR code rendering with ZXing. The methods are
 * independent static helpers with no shared state.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;

/**
 * 图片加载与处理
 */
public class ImageUtils {

    /**
     * 加载网络或本地图片，加载中和失败时显示placeholder
     */
    public static void loadImage(ImageView imageView, String url, int placeholder, Context context) {
        // The same drawable is shown while loading and when loading fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载为圆形图片
     */
    public static void loadRoundedImage(ImageView imageView, String url, int placeholder, Context context) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static String fileToUri(File file) {
        return Uri.fromFile(file).toString();
    }

    /**
     * 按最长边不超过maxSize解码图片文件，解码失败返回null
     */
    public static Bitmap decodeSampledFile(Context context, String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size until the rounded-up long side fits: a long side of 4000 with
        // maxSize 1000 tries 1 and 2, then stops at 4 since 4000/4 = 1000.
        while ((longSide + sampleSize - 1) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // A file that cannot be decoded leaves the bounds at -1, so the sample size stays 1 and
        // this decode returns null.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 等比缩放到最长边不超过maxSize，本来就不超过时原样返回
     */
    public static Bitmap scaleToMaxSide(Context context, Bitmap bitmap, int maxSize) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= maxSize) {
            // The caller then gets back the very object it passed in.
            return bitmap;
        }
        // A 2000x1000 bitmap with maxSize 500 gives scale 0.25 and a 500x250 result; the last
        // argument turns on filtering.
        float scale = (float) maxSize / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 模糊(取radius范围内的平均色)，bitmap为null时返回null
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] src = new int[width * height];
        int[] dst = new int[width * height];
        bitmap.getPixels(src, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the borders and count follows it, so with radius 1 a
                // corner averages 4 pixels and an interior pixel 9.
                for (int dy = Math.max(0, y - radius); dy <= Math.min(height - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(width - 1, x + radius); dx++) {
                        int c = src[dy * width + dx];
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                        count++;
                    }
                }
                // Color.rgb makes every output pixel opaque, so any transparency in the source is
                // lost.
                dst[y * width + x] = Color.rgb(r / count, g / count, b / count);
            }
        }
        return Bitmap.createBitmap(dst, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 生成二维码图片，内容为空或生成失败时返回null
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Dark modules become black pixels and light ones white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
