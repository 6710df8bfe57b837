/*
 * Row of dot images marking which banner item is showing. setViewPager must be given a pager whose
 * adapter is already set and implements InfiniteDataSource. It then registers this row as a
 * page-change listener and calls reflash, which builds one dot per data item, or none for fewer
 * than two. Each onPageSelected maps the page position to an item index and colors that dot orange
 * and the rest black.
 */
package com.ralmenix.smartcommunity.ui.widget.cycleadvertisement;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.widget.brick.InfiniteDataSource;

public class CycleAdvertisementPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ImageView[] mDots;
    private ViewPager mViewPager;
    private InfiniteDataSource mPagerAdapter;
    private Context mContext;

    public CycleAdvertisementPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setGravity(Gravity.CENTER);
        // Alpha byte 00 makes the background fully transparent.
        setBackgroundColor(Color.parseColor("#00ff661b"));
        setOrientation(HORIZONTAL);
        removeAllViews();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentDot(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setCurrentDot(int position) {
        // Nothing to color before reflash has built dots, or when it skipped them for fewer than
        // two items.
        if (mDots == null) {
            return;
        }

        if (mPagerAdapter.getDataCount() <= 1) {
            return;
        }

        // Only CycleAdvertisementAdapter puts a wrap copy in front (page p shows item p-1); an
        // infinite BannerPagerAdapter shows item p % n on page p.
        int offset = mPagerAdapter instanceof CycleAdvertisementAdapter ? 1 : 0;
        // Example: page 4 with 3 items and a leading wrap copy highlights dot 0.
        int count = mPagerAdapter.getDataCount();
        // The double modulo keeps the index non-negative. Page 0 with 3 items and offset 1 gives
        // (-1 % 3 + 3) % 3 = 2, the last dot, matching the leading copy of the last item.
        int current = ((position - offset) % count + count) % count;
        for (int i = 0; i < mDots.length; i++) {
            if (mDots[i] == null) {
                break;
            }

            if (i == current) {
                mDots[i].setBackgroundResource(R.drawable.ic_dot_orange_5);
            } else {
                mDots[i].setBackgroundResource(R.drawable.ic_dot_black_5);
            }
        }
    }

    /**
     * Rebuilds the dots from the adapter's current data count. Nothing here observes adapter
     * changes, so call this after the data changes. Requires setViewPager to have run.
     */
    public void reflash() {
        removeAllViews();
        mDots = null;

        if (mPagerAdapter.getDataCount() <= 1) {
            return;
        }

        mDots = new ImageView[mPagerAdapter.getDataCount()];

        for (int i = 0; i < mDots.length; i++) {
            mDots[i] = new ImageView(mContext);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            int margin = (int) mContext.getResources().getDimension(R.dimen.SmallerPadding);
            lp.setMargins(margin, 0, margin, 0);
            mDots[i].setLayoutParams(lp);
            // Placeholder background; setCurrentDot at the end recolors every dot.
            mDots[i].setBackgroundResource(R.drawable.page_indicator_focused);

            addView(mDots[i]);
        }

        // Colors the page already showing, since onPageSelected does not fire for it.
        setCurrentDot(mViewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager view) {
        // Detaches from a previous pager so its page changes stop driving these dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }

        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        PagerAdapter pagerAdapter = mViewPager.getAdapter();
        if (null == pagerAdapter) {
            throw new IllegalStateException("PageAdapter 不能为空");
        }

        if (!(pagerAdapter instanceof InfiniteDataSource)) {
            throw new IllegalStateException("PageAdapter 必须实现接口: IInfiniteAdapter");
        }

        mPagerAdapter = (InfiniteDataSource) pagerAdapter;
        reflash();
    }
}
