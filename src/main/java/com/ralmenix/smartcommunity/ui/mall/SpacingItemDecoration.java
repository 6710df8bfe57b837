/*
 * Sets a 10 dp bottom offset for every item, converted through UiUtils.dpToPx with the fragment's
 * context on each layout pass; for example, this gives 30 px at density 3. The left, top and right
 * offsets are not set here.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralmenix.smartcommunity.util.UiUtils;

/**
 * Gap under each cell of the five-column navigation grid.
 */
class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final ShoppingMallFragment fragment;

    SpacingItemDecoration(ShoppingMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = UiUtils.dpToPx(fragment.mContext, 10);
    }
}
