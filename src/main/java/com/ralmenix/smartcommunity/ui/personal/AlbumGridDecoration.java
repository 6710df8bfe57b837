/*
 * Spaces a three-column grid: the first column gets no left offset and the third no right offset,
 * the others 10; the first row gets top 20, later rows 10; bottom is always 10. For example,
 * position 4 (column 1, row 2) gets left 10, right 10, top 10.
 */
package com.ralmenix.smartcommunity.ui.personal;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class AlbumGridDecoration extends RecyclerView.ItemDecoration {

    final AlbumActivity activity;

    AlbumGridDecoration(AlbumActivity activity){
        this.activity = activity;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int spanCount = position % 3;
        //设置左右边距  
        int space = spanCount == 0 ? 0 : 10;
        outRect.left = space;
        space = spanCount != 2 ? 10 : 0;
        outRect.right = space;
        //设置顶部边距  
        space = position < 3 ? 20 : 10;
        outRect.top = space;
        //设置底部边距  
        outRect.bottom = 10;
    }
}
