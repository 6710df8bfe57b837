/*
 * Slides the search edit field sideways by setting its x to each animated value.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.animation.ValueAnimator;

class SearchIconSlideListener implements ValueAnimator.AnimatorUpdateListener {

    final SearchView searchView;

    SearchIconSlideListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Float values, or this cast fails.
        searchView.searchEdit.setX((Float) animation.getAnimatedValue());
    }
}
