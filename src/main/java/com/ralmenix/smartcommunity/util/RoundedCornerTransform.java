/*
 * Glide bitmap transformation that crops the centre of the source to the width:height ratio of the
 * requested size. It draws the crop with rounded corners, and setCorners chooses which corners
 * stay rounded. The constructor captures the radius and Glide's bitmap pool. transform reuses a
 * pooled bitmap when one is available and returns the result tied to that pool.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * 自定义圆角Transform
 */
public class RoundedCornerTransform implements com.bumptech.glide.load.Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private float radius;
    /**
     * All four flags start false, and a false flag makes transform paint that corner square again,
     * so without setCorners no corner stays rounded.
     */
    private boolean roundTopLeft;
    private boolean roundTopRight;
    private boolean roundBottomLeft;
    private boolean roundBottomRight;

    public RoundedCornerTransform(Context context, float radius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    public void setCorners(boolean lt, boolean rt, boolean lb, boolean rb) {
        this.roundTopLeft = lt;
        this.roundTopRight = rt;
        this.roundBottomLeft = lb;
        this.roundBottomRight = rb;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(@NonNull Context context,
            @NonNull com.bumptech.glide.load.engine.Resource<Bitmap> resource, int width, int height) {
        Bitmap source = resource.get();
        int targetWidth;
        int targetHeight;
        // Finds the largest centred region of the source with the requested ratio. With a 400x300
        // source and a 200x100 request, width is larger, so the crop is 400 wide and 400*0.5=200
        // high, which fits under 300. A 100x200 request gives 300 high and 300*0.5=150 wide.
        if (width > height) {
            targetWidth = source.getWidth();
            targetHeight = (int)(source.getWidth() * ((float)height / width));
            // When matching the full width needs more rows than the source has, the full height is
            // used instead. A 400x150 source with a 200x100 request first gets 200 high, then 150
            // high and 300 wide.
            if(targetHeight > source.getHeight()){
                targetHeight = source.getHeight();
                targetWidth = (int)(source.getHeight() * ((float)width / height));
            }
        } else if (width < height) {
            targetHeight = source.getHeight();
            targetWidth = (int)(source.getHeight() * ((float)width / height));
            if(targetWidth > source.getWidth()){
                targetWidth = source.getWidth();
                targetHeight = (int)(source.getWidth() * ((float)height / width));
            }
        } else {
            // A square request takes a square of the shorter side, so 400x300 gives 300x300.
            targetWidth = Math.min(source.getWidth(), source.getHeight());
            targetHeight = targetWidth;
        }
        // 按裁剪高度与目标高度之比缩放圆角半径
        float cornerRadius = radius * ((float)targetHeight / height);
        // The radius is scaled so it measures radius once the crop is shown at the requested
        // height: radius 10, request height 100 and crop height 200 give 20. ARGB_8888 keeps an
        // alpha channel, so the area outside the rounded rectangle can stay transparent.
        Bitmap target = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Offsets that centre the crop: a 400x300 source with a 400x200 crop gives x=0 and y=50,
        // so the shader shifts up 50 px and draws source rows 50 to 249.
        int x = (source.getWidth() - targetWidth) / 2;
        int y = (source.getHeight() - targetHeight) / 2;

        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The canvas draws into target, so this rectangle covers the whole output bitmap.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // Each corner not chosen for rounding is refilled with a square of side cornerRadius using
        // the same shader paint, so the refilled pixels match the image beneath.
        if(!roundTopLeft) {
            canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
        }

        if(!roundTopRight) {
            canvas.drawRect(canvas.getWidth() - cornerRadius, 0, canvas.getWidth(), cornerRadius, paint);
        }

        if(!roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - cornerRadius, cornerRadius, canvas.getHeight(), paint);
        }

        if(!roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - cornerRadius, canvas.getHeight() - cornerRadius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wraps target so Glide can return it to bitmapPool when it is released; source is left as
        // it is.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(target, bitmapPool);
    }
}
