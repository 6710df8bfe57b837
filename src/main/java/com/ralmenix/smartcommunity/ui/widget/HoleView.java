/*
 * A RelativeLayout that paints a dimmed overlay with transparent holes where children are tagged
 * "circle" or "circle_rect". onDraw fills an off-screen bitmap with translucent black and draws
 * the view's background over it. Each visible, non-empty, tagged child then gets a black shape
 * bitmap drawn with DST_OUT, which erases that shape. The finished bitmap goes onto a saved layer.
 * The overlay is drawn in onDraw, before the children, and onDraw adds nothing when there is no
 * background.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class HoleView extends RelativeLayout {
    public static final String TAG_CIRCLE = "circle";
    public static final String TAG_CIRCLE_RECT = "circle_rect";

    private Paint paint;


    /**
     * DST_OUT keeps the destination only where the source is transparent, so the opaque black
     * pixels of a shape bitmap erase the overlay beneath them.
     */
    private static final Xfermode clearXfermode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_OUT);

    public HoleView(Context context) {
        this(context, null);
    }

    public HoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        // ViewGroups skip onDraw by default; turning that off makes the overlay get painted.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Draws a filled stadium shape: a rectangle with semicircular ends of radius vHeight / 2. For
     * 200 x 60 the radius is 30, the top edge runs from x 30 to 170, and the arcs sit in the boxes
     * 140..200 and 0..60. Bitmap.createBitmap throws for a zero width or height.
     */
    public Bitmap createRoundRectBitmap(int vWidth, int vHeight) {

        Bitmap bm = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bm);
        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setColor(Color.BLACK);
        pt.setStyle(Paint.Style.FILL);
        Path ph = new Path();

        int radius = vHeight / 2;
        ph.moveTo(radius, 0);

        //画上边
        ph.lineTo(vWidth - radius, 0);

        //画右边圆弧
        RectF rectFR = new RectF(vWidth - 2 * radius, 0, vWidth, vHeight);
        // Starting at -90 degrees, the top, and sweeping 180 clockwise ends at the bottom of the
        // right end.
        ph.arcTo(rectFR, -90, 180);

        //画下边
        ph.lineTo(radius, vHeight);

        //画左边圆弧
        RectF rectFL = new RectF(0, 0, vHeight, vHeight);
        // Starting at 90 degrees, the bottom, and sweeping 180 ends back at the top-left start
        // point.
        ph.arcTo(rectFL, 90, 180);

        ph.close();
        //闭合
        cv.drawPath(ph, pt);// 画出封闭的矩形

        return bm;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        // Everything below draws into this layer, and the finally block restores it so the save
        // count stays balanced even if bitmap work throws.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        try {
            Bitmap canvasBitmap = null;
            Drawable mBackgroundDrawable = getBackground();
            if (mBackgroundDrawable != null) {
                Canvas bitmapCanvas;
                canvasBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                        Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(canvasBitmap);
                // The translucent black goes down first and the background is painted over it, so
                // a partly transparent background shows up dimmed.
                bitmapCanvas.drawColor(Color.parseColor("#AA000000"));
                mBackgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                mBackgroundDrawable.draw(bitmapCanvas);

                // The shared paint is reset on every draw before being switched to erasing, and
                // its transfer mode is cleared again before the final blit.
                paint.reset();
                paint.setFilterBitmap(false);
                paint.setXfermode(clearXfermode);

                if (getChildCount() > 0) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View view = getChildAt(i);
                        // Gone or zero-sized children are skipped, since a shape bitmap cannot be
                        // created with a zero dimension.
                        if(view.getVisibility() == View.GONE || view.getHeight() <= 0 || view.getWidth() <= 0)
                            continue;
                        Object obj = view.getTag();
                        if(obj == null || isNotHoleTag(obj.toString()))
                            continue;
                        Bitmap roundRectBitmap = createHoleBitmap(view);
                        if (roundRectBitmap != null) {
                            // getX and getY give the child's position inside this layout,
                            // including any translation, so the hole lands under the child.
                            bitmapCanvas.drawBitmap(
                                    roundRectBitmap,
                                    view.getX(), view.getY(), paint);
                        }
                    }
                }
            }
            if(canvasBitmap != null) {
                paint.setXfermode(null);
                canvas.drawBitmap(canvasBitmap, 0, 0, paint);
            }
        } catch (Exception e) {
            System.gc();
        } finally {
            // Restoring to the saved count composites the layer onto the canvas.
            canvas.restoreToCount(sc);
        }

    }

    /**
     * Returns true for any tag string other than the two hole tags, which are matched exactly and
     * case-sensitively.
     */
    private boolean isNotHoleTag(String tagName)
    {
        if(TAG_CIRCLE_RECT.equals(tagName) || TAG_CIRCLE.equals(tagName))
            return false;
        return true;
    }

    /**
     * 判断一个view的tagname来创建对应的hole
     */
    private Bitmap createHoleBitmap(View view)
    {
        // Callers have already checked that the tag is non-null; an unknown tag yields null, which
        // onDraw skips.
        String tagName = view.getTag().toString();
        if(TAG_CIRCLE_RECT.equals(tagName))
            return createRoundRectBitmap(view.getWidth(), view.getHeight());
        if(TAG_CIRCLE.equals(tagName))
            return createCircleBitmap(view.getWidth(), view.getHeight());

        return null;
    }

    public Bitmap createCircleBitmap(int vWidth, int vHeight) {
        // The smaller side is used as the diameter, so a 100 x 60 view gets a centred circle of
        // radius 30.
        int rdius = Math.min(vWidth, vHeight);
        Bitmap bm = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bm);
        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setColor(Color.BLACK);//黑色镂空
        cv.drawCircle(vWidth/2, vHeight/2, rdius/2, pt);
        return bm;
    }
}
