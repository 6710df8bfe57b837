/*
 * Shows a fixed list of fragments as ViewPager pages, and registers itself as both the pager's
 * adapter and its page-change listener. instantiateItem adds each fragment to the FragmentManager
 * on first use and forces the transaction to run so the fragment's view exists. It then returns
 * that view as the page key, which isViewFromObject compares by identity. destroyItem only
 * detaches the view, so the fragment stays added and is reused later. A page selection pauses the
 * fragment at currentPosition and resumes the newly selected one. Scroll and selection events then
 * go on to an optional PageChangeCallback.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentTabPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private int currentPosition = 0;//当前显示的fragment

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;


    private PageChangeCallback pageChangeListener;

    /**
     * Keeps the list by reference; getCount and each page lookup read it directly.
     */
    public FragmentTabPagerAdapter(FragmentManager fm, ViewPager vp, List<Fragment> frgms) {
        this.fragments = frgms;
        fragmentManager = fm;
        this.viewPager = vp;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }


    /**
     * 滑动监听
     **/
    public void setPageChangeListener(PageChangeCallback pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        // Passing null detaches this adapter from the pager entirely. After that, selections no
        // longer pause or resume fragments or update currentPosition.
        if (pageChangeListener == null) {
            viewPager.setOnPageChangeListener(null);
        } else {
            viewPager.setOnPageChangeListener(this);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());
    }


    public int getCurrentPosition() {
        return currentPosition;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    public PageChangeCallback getPageChangeListener() {
        return pageChangeListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // 未添加的fragment立即添加并执行事务，以便取得其view
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            // Runs the commit at once, so onCreateView has produced the fragment's view before
            // getView is called below.
            fragmentManager.executePendingTransactions();
        }
        // view 尚未挂到容器上时才添加
        if (fragment.getView().getParent() == null) {
            // ViewGroup.addView throws when the view already has a parent, so a view that is still
            // attached is returned as it is.
            container.addView(fragment.getView());
        }

        return fragment.getView();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onScrollStateChanged(state);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }


    @Override
    public void onPageSelected(int position) {
        fragments.get(currentPosition).onPause(); // 当前的fragment窗口失去焦点
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume(); // 当前选中的fragment获得焦点
        }
        // Updated only after pausing, so the old index still points at the fragment that is losing
        // focus.
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }


    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /***
     * 监听回调
     */
    protected static class PageChangeCallback {
        /**
         * The methods are empty no-ops, so a subclass overrides only the events it needs.
         */
        public void onScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

    }

}
