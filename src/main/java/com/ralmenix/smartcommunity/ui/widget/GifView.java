/*
 * A view that plays an animated GIF through Movie, looping by elapsed time. The resource comes
 * from the android:src attribute or from setMovieResource and is decoded once. Each onDraw then
 * picks the frame for the time since the first draw, scales it to fit, and invalidates so it draws
 * again.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.InputStream;

/**
 * 循环播放 GIF 图片的视图，图片由布局的 android:src 指定（raw 或 drawable 中的 gif 文件）
 */
public class GifView extends View {

    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer, because Movie drawing is not supported by hardware-accelerated
        // canvases.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (attrs != null) {
            // Reads src from the android namespace. The default 0 stands for a missing attribute
            // or one that is not a resource reference.
            int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
            if (resId != 0) {
                setMovieResource(resId);
            }
        }
    }

    public void setMovieResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            // A null result is treated by onMeasure and onDraw as nothing to show.
            movie = Movie.decodeStream(is);
        } finally {
            IoUtils.closeSilently(is);
        }
        // The new movie may be a different size, so measuring runs again. movieStart is kept, so
        // timing continues from the earlier start.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no usable movie, the view measures like a plain View.
        if (movie == null || movie.width() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // 0 marks playback as not started, so the first draw becomes time zero.
        if (movieStart == 0) {
            movieStart = now;
        }
        // A movie that reports no duration uses 1000 ms, which keeps the modulo away from zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        // Example: with duration 800 and 2500 ms elapsed, the frame shown is the one at 100 ms.
        movie.setTime((int) ((now - movieStart) % duration));
        // Uniform scale to fit inside the view, drawn from the top-left corner. For example, a
        // 200x100 movie in a 400x400 view gives min(2, 4) = 2.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Asks for the next frame right away, so the view keeps redrawing while it has a movie.
        invalidate();
    }
}
