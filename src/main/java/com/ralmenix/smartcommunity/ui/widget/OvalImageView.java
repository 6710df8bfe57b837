/*
 * ImageView that clips its drawing to a rectangle whose two top corners are rounded by a radius
 * read from XML, while the bottom corners stay square.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;

public class OvalImageView extends ImageView {

    private float radius;

    private float[] cornerRadii = new float[8];

    public OvalImageView(Context context) {
        this(context, null);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.OvalImageView);
            // Index 0 is the first attribute of the OvalImageView styleable; when it is missing,
            // or attrs is null, radius stays 0 and no corner is rounded.
            radius = styledAttrs.getDimensionPixelSize(0,0);
            styledAttrs.recycle();
        }

        // Path reads these as x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners, in that order, so radius 10 gives 10px curves on the top corners
        // only.
        float[] radiusArray = {radius, radius, radius, radius,0,0,0,0};
        cornerRadii = radiusArray;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();

        RectF bounds = new RectF(0, 0, w, h);
        path.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
