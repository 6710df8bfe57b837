/*
 * Re-spaces the tabs of a TabLayout once, when run as a Runnable. It reaches the private strip of
 * tab views and each tab's private textView by reflection. Each tab gets an equal-weight full-size
 * slot, with side margins recomputed from the tab and text widths, and then the TabLayout is made
 * visible. Because it reads getWidth, it only gives useful margins after the tabs have been laid
 * out.
 */
package com.ralmenix.smartcommunity.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

final class TabStripPadder implements Runnable {
    final TabLayout tabLayout;
    final int startPadding, endPadding;

    TabStripPadder(TabLayout tabLayout, int startPadding, int endPadding) {

        this.tabLayout = tabLayout;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    @Override
    public void run() {

        Class<?> tabLayout = this.tabLayout.getClass();
        Field tabStrip = null;
        try {
            // Depends on the private field name slidingTabIndicator (design 28). If it is absent,
            // tabStrip stays null.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(this.tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Paddings are in dp, converted with the system display metrics and truncated; 16 dp at
        // density 2.0 gives 32 px.
        int startPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startPadding, Resources.getSystem().getDisplayMetrics());
        int endPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, endPadding, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            int textWidth = 0;
            try {
                Field textViewField = child.getClass().getDeclaredField("textView");
                textViewField.setAccessible(true);
                TextView textView = (TextView) textViewField.get(child);
                textView.setSingleLine(true);
                textWidth = textView.getWidth();
                if (textWidth == 0) {
                    // Before layout the width is 0, so the text is measured with unspecified specs
                    // (0, 0) to get its natural width.
                    textView.measure(0, 0);
                    textWidth = textView.getMeasuredWidth();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Free space per side, rounded down: a 201 px tab holding 100 px of text gives (201 -
            // 100) / 2 = 50.
            int margin = (child.getWidth() - textWidth) / 2;

            // Every branch below keeps left + right = 2 * margin. With margin 50 and startPx 30,
            // the first tab gets left 30 and right 70, and later tabs get right 30 and left 70;
            // startPx 80 gives 80 and 20 instead.
            if (startPx < child.getWidth() && endPx < child.getWidth()) {
                if (i == 0) {
                    if (startPx > margin) {
                        params.leftMargin = startPx;
                        params.rightMargin = margin - (startPx - margin);
                    } else {
                        params.leftMargin = startPx;
                        params.rightMargin = margin + (margin - startPx);
                    }
                } else {
                    if (startPx > margin) {
                        params.rightMargin = startPx;
                        params.leftMargin = margin - (startPx - margin);
                    } else {
                        params.rightMargin = startPx;
                        params.leftMargin = margin + (margin - startPx);
                    }
                }
            } else {
                // When either padding reaches the tab width, the text is centred with equal
                // margins.
                params.leftMargin = margin;
                params.rightMargin = margin;
            }
            child.setLayoutParams(params);
            child.invalidate();
        }
        this.tabLayout.setVisibility(View.VISIBLE);
    }
}
