/*
 * Draws divider lines between RecyclerView items, either as a single-column list (spanCount of 1
 * or less) or as a grid. getItemOffsets reserves strokeWidth of space below every item not in the
 * last row and, in grids, between columns. onDraw paints lines centred in that space, beneath the
 * items. Both methods read the adapter's item count on every call, so an adapter must be set.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.UiUtils;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private int strokeWidth;
    private int horizontalPadding, verticalPadding;
    private Paint paint;
    private int spanCount;

    public GridDividerDecoration(int strokeWidth, int horizontalPadding, int verticalPadding, int spanCount, int color) {
        this.strokeWidth = strokeWidth;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.spanCount = spanCount;
        paint = new Paint();
        // drawLine thickness equals this stroke width, so each line fills exactly the gap that
        // getItemOffsets reserves.
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    public static GridDividerDecoration createDefault() {
        // A plain list divider: 1 pixel wide, with no insets and one column.
        return new GridDividerDecoration(1, 0, 0, 1, Color.parseColor("#dadada"));
    }

    public static GridDividerDecoration createWithSpacing(int spanCount) {
        // Sets 10 dp insets at row ends and 5 dp insets at the tops and bottoms of column lines,
        // converted to pixels with UiUtils.dpToPx.
        return new GridDividerDecoration(1, UiUtils.dpToPx(MerchantApp.getInstance(), 10), UiUtils.dpToPx(MerchantApp.getInstance(), 5), spanCount, Color.parseColor("#dadada"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int size = parent.getAdapter().getItemCount();

        if (spanCount <= 1) {
            outRect.bottom = strokeWidth;
            // 加上strokeWidth 最后一个 item 下面会多出一条线
            if (size <= position + 1) {
                outRect.bottom = 0;
            }
        }
        // Specified for grid case
        else {
            int span = position % this.spanCount;// 在第几列
            // For example, with 7 items in 3 columns, (7 - 1) / 3 = 2, so only position 6 has row
            // index 2 and counts as the last row.
            boolean lastRow = position / this.spanCount == (size - 1) / this.spanCount;
            // 与最后一个 item 在同一行的都算最后一行，下面不显示分割线
            outRect.left = this.strokeWidth * span / this.spanCount;
            // Splits strokeWidth so each gap between neighbouring columns is exactly strokeWidth,
            // because the right offset of column s plus the left offset of column s+1 add up to w
            // - w(s+1)/n + w(s+1)/n. For example, width 1 with 3 columns gives right offsets 1, 1,
            // 0 and left offsets 0, 0, 0.
            outRect.right = this.strokeWidth - this.strokeWidth * (span + 1) / this.spanCount;

            if (!lastRow) {
                outRect.bottom = this.strokeWidth;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int size = parent.getAdapter().getItemCount();
        if (spanCount <= 1) {
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                // Skips the last adapter item, matching the zero bottom offset it gets in
                // getItemOffsets. strokeWidth / 2 is integer division, so with width 1 the line
                // sits on the item's bottom edge.
                if (size > parent.getChildAdapterPosition(view) + 1) {
                    c.drawLine(
                            view.getLeft() + horizontalPadding,
                            view.getBottom() + this.strokeWidth / 2,
                            view.getRight() - horizontalPadding,
                            view.getBottom() + this.strokeWidth / 2,
                            paint
                    );
                }
            }
        }
        // Specified for grid case
        else {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Column tests use the adapter position; for example, with 3 columns, positions 2,
                // 5 and 8 are in the last column.
                boolean lastColumn = (position + 1) % this.spanCount == 0;
                boolean firstColumn = position % this.spanCount == 0;
                boolean lastRow = position / this.spanCount == (size - 1) / this.spanCount;
                if (!lastColumn) {
                    // A vertical line centred in the gap to the right, inset by verticalPadding at
                    // the top and bottom.
                    c.drawLine(child.getRight() + this.strokeWidth / 2, child.getTop() + verticalPadding, child.getRight() + this.strokeWidth / 2, child.getBottom() - verticalPadding, this.paint);
                }
                if (!lastRow) {
                    // The horizontal line is shortened by horizontalPadding only at the outer ends
                    // of a row, meaning the left end of the first column and the right end of the
                    // last.
                    c.drawLine(child.getLeft() + (firstColumn ? horizontalPadding : 0), child.getBottom() + this.strokeWidth / 2, child.getRight() - (lastColumn ? horizontalPadding : 0), child.getBottom() + this.strokeWidth / 2, this.paint);
                }
            }
        }
    }
}
