package com.ralmenix.smartcommunity.ui.widget.carousel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * The adapter-view part of the carousel: the item count, the selected and next-selected
 * positions, the sync state that keeps a selection across data changes, and the click and
 * selection listeners. A small counterpart of android.widget.AdapterView for a ViewGroup whose
 * children are CarouselItems.
 */
public abstract class CarouselAdapter<T extends Adapter> extends ViewGroup {

    /** Sync the selection to the row that had syncRowId. */
    static final int SYNC_SELECTED_POSITION = 0;
    /** Sync the first shown row to the row that had syncRowId. */
    static final int SYNC_FIRST_POSITION = 1;

    public static final int INVALID_POSITION = -1;
    public static final long INVALID_ROW_ID = Long.MIN_VALUE;

    /** Adapter position of the first child. The carousel shows every item, so this stays 0. */
    int firstPosition = 0;
    int itemCount;
    int oldItemCount;
    int selectedPosition = INVALID_POSITION;
    long selectedRowId = INVALID_ROW_ID;
    int nextSelectedPosition = INVALID_POSITION;
    long nextSelectedRowId = INVALID_ROW_ID;
    int oldSelectedPosition = INVALID_POSITION;
    long oldSelectedRowId = INVALID_ROW_ID;

    /** True while the adapter's data changed since the last layout. */
    boolean dataChanged;
    /** True when the next layout must find the row syncRowId again. */
    boolean needSync;
    long syncRowId = INVALID_ROW_ID;
    int syncPosition;
    int syncMode;

    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemClickListener {
        void onItemClick(CarouselAdapter<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CarouselAdapter<?> parent, View view, int position, long id);

        void onNothingSelected(CarouselAdapter<?> parent);
    }

    public CarouselAdapter(Context context) {
        super(context);
    }

    public CarouselAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselAdapter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public abstract void setSelection(int position);

    public int getCount() {
        return itemCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Tells the click listener about position; false when there is none.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    public int getSelectedItemPosition() {
        return nextSelectedPosition;
    }

    public long getSelectedItemId() {
        return nextSelectedRowId;
    }

    public Object getSelectedItem() {
        T adapter = getAdapter();
        int selection = getSelectedItemPosition();
        if (adapter != null && adapter.getCount() > 0 && selection >= 0) {
            return adapter.getItem(selection);
        }
        return null;
    }

    public long getItemIdAtPosition(int position) {
        T adapter = getAdapter();
        return (adapter == null || position < 0) ? INVALID_ROW_ID : adapter.getItemId(position);
    }

    void setSelectedPositionInt(int position) {
        selectedPosition = position;
        selectedRowId = getItemIdAtPosition(position);
    }

    void setNextSelectedPositionInt(int position) {
        nextSelectedPosition = position;
        nextSelectedRowId = getItemIdAtPosition(position);
        // A pending selection sync is moved along, so a data change keeps this row.
        if (needSync && syncMode == SYNC_SELECTED_POSITION && position >= 0) {
            syncPosition = position;
            syncRowId = nextSelectedRowId;
        }
    }

    /**
     * Focusable only while there are items to move between.
     */
    void checkFocus() {
        T adapter = getAdapter();
        boolean empty = adapter == null || adapter.getCount() == 0;
        super.setFocusable(!empty);
        super.setFocusableInTouchMode(!empty);
    }

    /**
     * Tells the selection listener when the selection moved since the last call.
     */
    void checkSelectionChanged() {
        if (selectedPosition != oldSelectedPosition || selectedRowId != oldSelectedRowId) {
            fireOnSelected();
            oldSelectedPosition = selectedPosition;
            oldSelectedRowId = selectedRowId;
        }
    }

    private void fireOnSelected() {
        if (onItemSelectedListener == null) {
            return;
        }
        int selection = getSelectedItemPosition();
        if (selection >= 0) {
            onItemSelectedListener.onItemSelected(this, getSelectedView(), selection,
                    getAdapter().getItemId(selection));
        } else {
            onItemSelectedListener.onNothingSelected(this);
        }
    }

    /**
     * After a data change: keeps the synced row selected when it is still there, otherwise the
     * nearest valid position; an empty adapter selects nothing.
     */
    void handleDataChanged() {
        int count = itemCount;
        boolean found = false;
        if (count > 0) {
            int newPos;
            if (needSync) {
                needSync = false;
                newPos = findSyncPosition();
                if (newPos >= 0) {
                    setNextSelectedPositionInt(newPos);
                    found = true;
                }
            }
            if (!found) {
                newPos = getSelectedItemPosition();
                if (newPos >= count) {
                    newPos = count - 1;
                }
                if (newPos < 0) {
                    newPos = 0;
                }
                setNextSelectedPositionInt(newPos);
                found = true;
            }
            setSelectedPositionInt(getSelectedItemPosition());
        }
        if (!found) {
            selectedPosition = INVALID_POSITION;
            selectedRowId = INVALID_ROW_ID;
            nextSelectedPosition = INVALID_POSITION;
            nextSelectedRowId = INVALID_ROW_ID;
            needSync = false;
            checkSelectionChanged();
        }
    }

    /**
     * The position that now holds syncRowId, searched outwards from syncPosition; -1 if gone.
     */
    int findSyncPosition() {
        T adapter = getAdapter();
        int count = itemCount;
        if (adapter == null || count == 0 || syncRowId == INVALID_ROW_ID) {
            return INVALID_POSITION;
        }
        int seed = Math.min(count - 1, Math.max(0, syncPosition));
        for (int distance = 0; distance < count; distance++) {
            int after = seed + distance;
            int before = seed - distance;
            if (after < count && adapter.getItemId(after) == syncRowId) {
                return after;
            }
            if (before >= 0 && adapter.getItemId(before) == syncRowId) {
                return before;
            }
        }
        return INVALID_POSITION;
    }

    /**
     * Follows the adapter's data: remembers the selected row so the next layout can select it
     * again, and asks for that layout.
     */
    class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            dataChanged = true;
            oldItemCount = itemCount;
            itemCount = getAdapter().getCount();
            if (oldItemCount == 0 && itemCount > 0 || getSelectedItemPosition() < 0) {
                needSync = false;
            } else {
                needSync = true;
                syncMode = SYNC_SELECTED_POSITION;
                syncPosition = getSelectedItemPosition();
                syncRowId = getSelectedItemId();
            }
            checkFocus();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            oldItemCount = itemCount;
            itemCount = 0;
            selectedPosition = INVALID_POSITION;
            selectedRowId = INVALID_ROW_ID;
            nextSelectedPosition = INVALID_POSITION;
            nextSelectedRowId = INVALID_ROW_ID;
            needSync = false;
            checkFocus();
            requestLayout();
        }
    }
}
