/*
 * Pages through a fixed list of fragments handed to the two-argument constructor.
 * FragmentStatePagerAdapter creates pages through getItem and keeps only the saved state of pages
 * that are off screen.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;



    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Defers to PagerAdapter, which reports every page as unchanged, so the pager does not rebuild
     * its pages when the list is replaced.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * The list is kept by reference, and getItem and getCount read it directly.
     */
    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }
}
