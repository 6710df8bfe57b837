package com.ralmenix.smartcommunity.ui.adapter;

/**
 * Pager adapter that also gives an icon resource for each page.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    int getCount();
}
