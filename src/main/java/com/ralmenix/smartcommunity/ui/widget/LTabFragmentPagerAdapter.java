/*
 * Abstract FragmentPagerAdapter base that makes subclasses supply both a normal and a selected
 * icon drawable for each page position.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class LTabFragmentPagerAdapter extends FragmentPagerAdapter {
    public LTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Drawable getIcon(int position);

    public abstract Drawable getSelectedIcon(int position);
}
