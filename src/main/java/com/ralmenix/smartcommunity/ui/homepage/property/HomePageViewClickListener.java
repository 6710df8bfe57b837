/*
 * Click listener that passes every clicked view to onBlogActionClick on the HomePageHFragment_
 * subclass.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;

class HomePageViewClickListener implements View.OnClickListener {

    final HomePageHFragment_ fragment;

    HomePageViewClickListener(HomePageHFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBlogActionClick(v);
    }
}
