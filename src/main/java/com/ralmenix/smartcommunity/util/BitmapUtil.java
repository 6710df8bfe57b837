/*
 * Loads, scales and converts images between files, bitmaps and Base64 text. decodeSampledBitmap
 * reads the image bounds first, lets calculateInSampleSize pick a subsampling factor, and then
 * decodes the pixels. compressToBase64 builds on it to produce JPEG Base64 text, and
 * saveBase64Image goes the other way, writing Base64 data as a JPEG on external storage.
 */
package com.ralmenix.smartcommunity.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.jivesoftware.smack.util.Base64;

public final class BitmapUtil {
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final  int width = options.outWidth;
        int inSampleSize=1;
        if (height>reqHeight||width>reqWidth)
        {
            // Takes the smaller of the two rounded ratios: a 1000 wide by 2000 high image for 480
            // by 800 gives width ratio 2 and height ratio 3, so 2.
            final  int heightRatio = Math.round((float)height/(float)reqHeight);
            final  int widthRatio = Math.round((float)width/(float)reqWidth);
            inSampleSize = heightRatio<widthRatio?heightRatio:widthRatio;
        }
        return inSampleSize;
    }
    public static String compressToBase64(String filepath,int quality)
    {
        // The image is subsampled toward 480 wide by 800 high before JPEG compression at the given
        // quality.
        Bitmap bmp = decodeSampledBitmap(filepath,480,800);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG,quality,baos);
        return Base64.encodeBytes(baos.toByteArray());
    }
    public static Bitmap decodeSampledBitmap(String filepath,int reqWidth,int reqHeight)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(filepath,options);
        options.inSampleSize=calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds=false;
        return BitmapFactory.decodeFile(filepath,options);
    }
    /**
     * Scales each axis separately, so the result is exactly width by height and the aspect ratio
     * is not kept: a 200 by 100 image scaled to 100 by 100 is squeezed horizontally.
     */
    public static Bitmap scaleBitmap(Bitmap original,int width,int height)
    {
        //获得长宽值
        int oriWidth = original.getWidth();
        int oriHeight = original.getHeight();

        //计算缩放比例
        float scaleWidth = ((float)(width)) / oriWidth;
        float scaleHeight = ((float)(height)) / oriHeight;

        //获取图像矩阵数据
        Matrix matrix = new Matrix();

        //设置宽高比例
        matrix.postScale(scaleWidth, scaleHeight);

        //生成新的图像
        Bitmap retBitmap = Bitmap.createBitmap(original, 0, 0, oriWidth, oriHeight, matrix,true);

        return retBitmap;
    }

    public static String saveBase64Image(String base64, int quality)
    {
        String imgpath="";
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/xmpp/");

        if (!file.exists()) {
            file.mkdirs();
        }

        // The name joins a 12-hour timestamp with a random UUID, so two saves within the same
        // second still get different files.
        String dd = android.text.format.DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA))
                + "-"
                + (UUID.randomUUID().toString()) + ".jpg";
        imgpath = file.getAbsolutePath() + "/" + dd;

        byte[] buffer = Base64.decode(base64);
        Bitmap bitmap= BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        // Data that cannot be decoded still returns the would-be path, although no file is
        // written.
        if (bitmap == null) {
            return imgpath;
        }
        FileOutputStream fos=null;
        try {
            fos = new FileOutputStream(imgpath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            if (fos!=null) {
                try {
                    fos.flush();;
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned even when opening the output file failed.
        return imgpath;
    }


}
