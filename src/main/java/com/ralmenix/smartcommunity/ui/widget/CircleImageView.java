/*
 * Draws the image as a circle filling the shorter side of the view, over a white disc of the full
 * radius, so a 6-pixel white ring shows around it. Every image setter captures the drawable's
 * bitmap and calls updateShader. That builds a clamped BitmapShader, sizes the draw rectangle to
 * the view and computes the radius. updateMatrix then scales and centres the bitmap to cover the
 * rectangle, and onSizeChanged repeats all of this for the new size. Only a BitmapDrawable yields
 * a bitmap; with any other drawable, nothing is drawn.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    /**
     * Half of the shorter view side, recomputed by each updateShader call; for a 200x100 view it
     * is 50.
     */
    private float radius;

    // 位图 Paint RectF
    private Bitmap sourceBitmap;
    private BitmapShader shader;
    private Paint imagePaint;
    private RectF drawRect;
    private Matrix matrix;

    // Shader尺寸
    private int bitmapWidth;
    private int bitmapHeight;

    // Circle Paint Param
    private Paint borderPaint;

    // 标签
    private final String TAG = "MyCircleImageView";

    // ScaleType
    private final ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public CircleImageView(Context context) {

        super(context);
        logDebug("CircleImageView(Context context)");
        initView();

    }

    public CircleImageView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
        logDebug("CircleImageView(Context context, AttributeSet attrs)");

    }

    public CircleImageView(Context context, AttributeSet attrs,
                           int defStyle) {

        super(context, attrs, defStyle);
        logDebug("CircleImageView(Context context, AttributeSet attrs, int defStyle)");
        initView();

    }

    // 获取位图
    private Bitmap getBitmapFromDrawable(Drawable drawable) {

        if (drawable == null) {
            return null;
        }

        // Any other drawable type returns null, which makes both updateShader and onDraw return
        // early.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();

        }

        return null;

    }

    private void initView() {

        logDebug("init");
        // 执行默认初始化
        borderPaint = null;
        // Clearing these makes updateShader allocate fresh objects; if no bitmap has been
        // captured, its early return leaves them null.
        imagePaint = null;
        drawRect = null;
        matrix = null;

        // 设置ScaleType
        setScaleType(scaleType);
        // 设置Shader
       updateShader();
    }

    // 更新绘画material
    private void updateShader() {

        logDebug("setup");
        // Before a bitmap is set there is nothing to shade, so the paint, rectangle, matrix and
        // radius are left as they are.
        if (sourceBitmap == null) {
            return;
        }


        shader =
                new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);

        if (imagePaint == null) {

            imagePaint = new Paint();

        }

        imagePaint.setAntiAlias(true);

        imagePaint.setShader(shader);

        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();

        if (drawRect == null) {

            drawRect = new RectF();

        }
        // 绘制区域内接最大圆
        drawRect.set(0, 0, getWidth(), getHeight());

        // Before the first layout, getWidth and getHeight are 0, so the radius stays 0 until
        // onSizeChanged calls this again.
        radius =
                Math.min(drawRect.width() / 2.0f, drawRect.height() / 2.0f);
        updateMatrix();
        invalidate();

    }

    /**
     * Subclasses can override this to return false, which leaves only the image circle with no
     * white disc behind it.
     */
    protected boolean shouldDrawBorder() {
        return true;
    }

    private void updateMatrix() {
        if (matrix == null) {

            matrix = new Matrix();

        }

        matrix.set(null);

        float scale;
        // Compares aspect ratios to choose the scale that covers the rectangle. For example, a
        // 400x200 bitmap (ratio 2) in a 100x100 rectangle (ratio 1) takes the first branch: the
        // scale is 100/200 = 0.5, so the image is 200x100 and shifted left by 50. With a 0x0
        // rectangle the right side is NaN, the test fails, and the scale becomes 0.
        if ((float) bitmapWidth / bitmapHeight > drawRect.width() / drawRect.height()) {
            // x拉伸
            scale = drawRect.height() / (float) bitmapHeight;
        } else {
            // y拉伸
            scale = drawRect.width() / (float) bitmapWidth;
        }
        // The scaled bitmap is translated so that it is centered in the view.
        matrix.setScale(scale, scale);
        matrix.postTranslate((drawRect.width() - bitmapWidth * scale) / 2f,
                (drawRect.height() - bitmapHeight * scale) / 2f);

        // The paint samples the bitmap through this matrix, so circles drawn with imagePaint show
        // the scaled, centred image.
        shader.setLocalMatrix(matrix);
    }

    /**
     * Replaces ImageView's own drawing entirely, since super.onDraw is not called.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        logDebug("onDraw");
        if (getDrawable() == null || sourceBitmap == null) {
            return;
        }

        // 绘制背景
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        if (shouldDrawBorder()) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius,
                    borderPaint);
        }
        // The image circle's radius is 6 pixels smaller, which leaves the white ring visible; with
        // a radius of 50 the image radius is 44.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - 6,
                imagePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        logDebug("onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);

        // Rebuilds the rectangle, radius and matrix for the new size.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {

        super.setImageBitmap(bmp);
        // Reads the drawable back from ImageView because setImageBitmap wraps the bitmap in a
        // BitmapDrawable.
        sourceBitmap = getBitmapFromDrawable(getDrawable());
        updateShader();

    }

    @Override
    public void setImageDrawable(Drawable drawable) {

        logDebug("setImageDrawable");
        super.setImageDrawable(drawable);
        // Uses the argument directly, whereas the other setters read getDrawable() after the
        // superclass call.
        sourceBitmap = getBitmapFromDrawable(drawable);
        updateShader();

    }

    @Override
    public void setImageResource(int resId) {

        super.setImageResource(resId);
        sourceBitmap = getBitmapFromDrawable(getDrawable());
        updateShader();

    }

    @Override
    public void setImageURI(Uri uri) {

        super.setImageURI(uri);
        sourceBitmap = getBitmapFromDrawable(getDrawable());
        updateShader();

    }

    private void logDebug(String log) {
    }

}
