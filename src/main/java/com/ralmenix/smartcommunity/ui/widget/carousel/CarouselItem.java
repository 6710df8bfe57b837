package com.ralmenix.smartcommunity.ui.widget.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of the carousel: a picture over a caption, or any view the adapter gives. It keeps its
 * adapter index, its angle on the ring, its 3D offset from the centre and the matrix it was last
 * drawn with. Items compare by depth, farthest first, which is the drawing order.
 */
public class CarouselItem extends FrameLayout implements Comparable<CarouselItem> {

    private ImageView imageView;
    private TextView textView;

    private int index;
    private float currentAngle;
    private float itemX;
    private float itemY;
    private float itemZ;
    private boolean drawn;
    private final Matrix itemMatrix = new Matrix();
    /** The adapter's own view when this item only wraps it. */
    private View content;

    public CarouselItem(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        column.addView(imageView);
        column.addView(textView);
        addView(column);
    }

    /**
     * An item that shows content instead of the picture and caption.
     */
    public CarouselItem(Context context, View content) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.content = content;
        addView(content);
    }

    boolean isWrapper() {
        return content != null;
    }

    /**
     * Removes and returns the wrapped view, so the adapter can reuse it.
     */
    View takeContent() {
        View taken = content;
        if (taken != null) {
            removeView(taken);
            content = null;
        }
        return taken;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getAngle() {
        return currentAngle;
    }

    public void setAngle(float angle) {
        this.currentAngle = angle;
    }

    public float getItemX() {
        return itemX;
    }

    public void setItemX(float x) {
        this.itemX = x;
    }

    public float getItemY() {
        return itemY;
    }

    public void setItemY(float y) {
        this.itemY = y;
    }

    public float getItemZ() {
        return itemZ;
    }

    public void setItemZ(float z) {
        this.itemZ = z;
    }

    public boolean isDrawn() {
        return drawn;
    }

    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public CharSequence getText() {
        return textView == null ? null : textView.getText();
    }

    /** The matrix the item was last drawn with; hit tests map its corners through it. */
    Matrix getItemMatrix() {
        return itemMatrix;
    }

    void setItemMatrix(Matrix matrix) {
        itemMatrix.set(matrix);
    }

    /**
     * Farther items (larger z) come first, so sorting gives the back-to-front drawing order.
     */
    @Override
    public int compareTo(CarouselItem another) {
        return Float.compare(another.itemZ, itemZ);
    }
}
