/*
 * Drag-reorderable grid that shows full-width header rows above its items by wrapping the given
 * adapter in HeaderAdapter. Each header fills as many cells as there are columns. The first cell
 * holds the header inside a FullWidthLayout measured to the grid's inner width, and the other
 * cells are invisible SpacerViews matching its height. Because the grid sees only the wrapper,
 * this class points the drag logic back at the wrapped DynamicGridAdapter and shifts grid
 * positions by the header cell count. That count, headers times columns, is the offset in every
 * position conversion, so adding a header shifts all item positions.
 */
package com.ralmenix.smartcommunity.ui.widget.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.ralmenix.smartcommunity.ui.widget.dynamicgridview.DynamicGridAdapter;
import com.ralmenix.smartcommunity.ui.widget.dynamicgridview.DynamicGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加整行头部的（可拖动排序的）网格。每个头部占满一行：行首格子放头部并按整个网格的宽度测量，
 * 其余格子是同高的空白。头部所在位置的 getItem 返回 null。
 */
public class HeaderGridView extends DynamicGridView {

    /**
     * Headers in display order, one row each.
     */
    private final List<HeaderEntry> headerEntries = new ArrayList<HeaderEntry>();
    private HeaderAdapter headerAdapter;
    /**
     * Flag set by callers; isPullBlocked also reports true while in edit mode.
     */
    private boolean pullBlocked = false;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 在设置适配器之前或之后都可以添加
     */
    public void addHeaderView(View view) {
        HeaderEntry entry = new HeaderEntry();
        entry.view = view;
        entry.container = new FullWidthLayout(getContext());
        entry.container.addView(view);
        headerEntries.add(entry);
        // Without an adapter there is nothing to refresh, and the header appears once setAdapter
        // wraps one.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headerEntries.size();
    }

    public List<HeaderEntry> getHeaderEntries() {
        return headerEntries;
    }

    /**
     * 编辑（拖动）时不允许下拉
     */
    public boolean isPullBlocked() {
        return pullBlocked || isEditMode();
    }

    public void setPullBlocked(boolean pullBlocked) {
        this.pullBlocked = pullBlocked;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerAdapter != null) {
            // Unregistering the old wrapper stops change notifications from an adapter that is no
            // longer shown.
            headerAdapter.release();
        }
        // A null adapter clears the grid instead of being wrapped.
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    protected DynamicGridAdapter getDynamicAdapter() {
        // getAdapter returns the wrapper, so the base lookup would find no DynamicGridAdapter and
        // dragging would never swap items.
        if (headerAdapter != null && headerAdapter.wrapped instanceof DynamicGridAdapter) {
            return (DynamicGridAdapter) headerAdapter.wrapped;
        }
        return null;
    }

    @Override
    protected int toAdapterPosition(int position) {
        // Example: two headers in a four-column grid take 8 cells, so grid position 10 is adapter
        // position 2, and positions below 8 become negative.
        return position - headerCells();
    }

    private int columns() {
        int columns = getNumColumns();
        // GridView can report a non-positive value such as AUTO_FIT before the columns are known.
        // Falling back to one column keeps the division and modulo in getView valid.
        return columns > 0 ? columns : 1;
    }

    private int headerCells() {
        return headerEntries.size() * columns();
    }

    /**
     * 一个头部：view 是调用方加入的视图
     */
    public static class HeaderEntry {
        public View view;
        /**
         * Wraps view so it can be measured wider than its cell. The same instance is returned
         * every time this header is shown.
         */
        FrameLayout container;
    }

    /**
     * 行首格子：按整个网格的宽度测量
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The cell's own width spec is ignored and replaced with the grid's width minus its
            // padding, so the header spans the whole row.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * 行内其余格子：与头部同高的空白
     */
    private static class SpacerView extends View {
        final View header;

        SpacerView(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height copies the header cell's measured height so every cell in the header row
            // lines up.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        final ListAdapter wrapped;
        /**
         * Forwards changes from the wrapped adapter so the grid refreshes when its items change.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(observer);
        }

        void release() {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            // Header cells come first; for example, 1 header, 3 columns and 5 items give 8 cells.
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            int index = position - headerCells();
            return index < 0 ? null : wrapped.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = position - headerCells();
            return index < 0 ? -1 : wrapped.getItemId(index);
        }

        @Override
        public boolean isEnabled(int position) {
            int index = position - headerCells();
            return index >= 0 && wrapped.isEnabled(index);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so not every item is enabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - headerCells();
            // Header cells use the ignore type so the grid never recycles them into item rows,
            // which matters because the same container instance is handed out each time.
            return index < 0 ? HEADER_VIEW_TYPE : wrapped.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headers = headerCells();
            if (position < headers) {
                // position / columns picks the header row. Column 0 gets the header container and
                // the other columns get new spacers.
                HeaderEntry entry = headerEntries.get(position / columns());
                View cell = position % columns() == 0 ? entry.container : new SpacerView(getContext(), entry.container);
                if (cell.getLayoutParams() == null) {
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return cell;
            }
            // Item positions are shifted back before the wrapped adapter is asked for a view.
            return wrapped.getView(position - headers, convertView, parent);
        }
    }

    /**
     * 头部格子不参与复用
     */
    private static final int HEADER_VIEW_TYPE = android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE;
}
