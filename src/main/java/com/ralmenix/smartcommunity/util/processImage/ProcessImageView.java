/*
 * Draws a progress overlay over the normal image: setProgress stores a percentage and redraws,
 * onDraw shades the part not yet uploaded and writes the percentage, and a negative value shades
 * everything under a failure label.
 */
package com.ralmenix.smartcommunity.util.processImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示上传进度的图片：未上传的部分盖一层半透明灰色并显示百分比，-1 表示上传失败
 */
public class ProcessImageView extends ImageView {
    private final Paint coverPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 100, so a new view shows the plain image until setProgress lowers it.
     */
    private int progress = 100;

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.parseColor("#99000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets setProgress be called from a background thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 100) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        String text;
        if (progress < 0) {
            canvas.drawRect(0, 0, width, height, coverPaint);
            text = "失败";
        } else {
            // The shade covers the top and shrinks from the bottom up: at 30 on a 200px tall view
            // it covers y 0 to 140.
            canvas.drawRect(0, 0, width, height - height * progress / 100f, coverPaint);
            text = progress + "%";
        }
        // Adding descent and the negative ascent centres the text's glyph box vertically.
        canvas.drawText(text, width / 2f, (height - textPaint.descent() - textPaint.ascent()) / 2f, textPaint);
    }
}
