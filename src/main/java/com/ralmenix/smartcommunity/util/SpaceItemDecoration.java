/*
 * RecyclerView decoration that gives every item the same margin on all four sides, converted once
 * from dp to pixels, so neighbouring items end up two margins apart and edge items one margin from
 * the border.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    Context context;

    public SpaceItemDecoration(Context context, int dpSpace) {
        this.context = context;
        // e.g. 8 dp on a screen with density 2.0 becomes 16 px; the int cast drops any fraction.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSpace, this.context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        parent.getChildAdapterPosition(view);
        outRect.top = spacing;
    }
}
