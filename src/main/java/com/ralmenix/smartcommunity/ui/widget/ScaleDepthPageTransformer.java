/*
 * Pages at or left of centre move normally at full size and opacity. A page on the right stays
 * pinned in place, fading and shrinking, and pages more than one width away are hidden.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 描述：渐变缩放
 */
public class ScaleDepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        float mPosition = position;

        if (mPosition < -1) { // [-infinity,-1),左页离开屏幕
            view.setAlpha(0);
        } else if (mPosition <= 0) { // [-1,0],左页到中间
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (mPosition <= 1) { // (0,1],中间页离开屏幕
            // Fade the page out.
            view.setAlpha(1 - mPosition);
            // Offsetting by -pageWidth * position cancels the pager's own slide, so the page stays
            // where it is.
            view.setTranslationX(-pageWidth * mPosition);
            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(mPosition));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1,+infinity],右页在屏幕外
            view.setAlpha(0);
        }
    }
}
