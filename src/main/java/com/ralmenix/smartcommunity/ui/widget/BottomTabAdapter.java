package com.ralmenix.smartcommunity.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * Implemented by the pager adapter bound to LBottomTabView: each page gives its title and its
 * normal and selected icons.
 */
public interface BottomTabAdapter {

    int getCount();

    CharSequence getPageTitle(int position);

    Drawable getIconDrawable(int position);

    Drawable getSelectedIconDrawable(int position);
}
