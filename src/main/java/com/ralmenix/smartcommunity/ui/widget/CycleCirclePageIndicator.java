/*
 * Shows one dot per real item of a CycleCirclePageIndicator adapter in a centred horizontal row,
 * and moves the highlight as a ViewPager changes page. setAdapter must come before any page is
 * selected. onPageSelected reduces the pager position modulo getRealCount and indexes the dots
 * array that createDots builds. setViewPager only registers this view as a page-change listener.
 * The current dot gets page_indicator_unfocused and every other dot gets page_indicator_focused.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.CycleAdvAdapter;

public class CycleCirclePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ImageView[] dots;
    private Context context;
    ViewPager viewPager;
    CycleAdvAdapter adapter;

    public CycleCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        // Zero alpha, so the row is transparent over whatever lies behind it.
        setBackgroundColor(Color.parseColor("#00ffffff"));
        setOrientation(HORIZONTAL);
        removeAllViews();
    }

    public void createDots() {
        // Clearing first lets setAdapter be called again without old dots being stacked next to
        // new ones.
        removeAllViews();
        // The same dimension is used as both the left and right margin, so neighbouring dots are
        // twice that distance apart.
        int paddingLeft = (int) context.getResources().getDimension(R.dimen.SmallerPadding);
        int length = adapter.getRealCount();
        dots = new ImageView[length];
        for (int i = 0; i < dots.length; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(paddingLeft, 0, paddingLeft, 0);
            imageView.setLayoutParams(params);
            dots[i] = imageView;
            if (i == 0) {
                // Because i is less than length, i % length is just i; the first dot starts with
                // the drawable that setSelectedDot gives the current page.
                dots[i % length].setBackgroundResource(R.drawable.page_indicator_unfocused);
            } else {
                dots[i % length].setBackgroundResource(R.drawable.page_indicator_focused);
            }
            addView(imageView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, with 3 real items, position 7 selects dot 7 % 3 = 1, the second dot.
        setSelectedDot(position % adapter.getRealCount());
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    public void setAdapter(CycleAdvAdapter adapter) {
        this.adapter = adapter;
        createDots();
    }

    private void setSelectedDot(int currentPosition) {
        for (int i = 0; i < dots.length; i++) {
            if (i == currentPosition) {
                dots[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            } else {
                dots[i].setBackgroundResource(R.drawable.page_indicator_focused);
            }
        }
    }
}
