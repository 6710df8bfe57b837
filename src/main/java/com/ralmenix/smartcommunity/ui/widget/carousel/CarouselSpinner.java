/*
 * Lays out a carousel's adapter-backed items as a spinner-style view group whose selected item
 * drives both measuring and selection changes. Selection calls go through
 * setNextSelectedPositionInternal, which records the target and passes the step offset to the
 * subclass's layoutItems while layout requests are blocked. onMeasure sizes the view from the
 * selected item's view plus padding, and keeps that view in the ViewRecycler under its adapter
 * position. Hit tests map each child's corners through its item matrix before comparing them with
 * a point. The selection is kept across instance-state save and restore through SavedState, which
 * stores the selected row id and position.
 */
package com.ralmenix.smartcommunity.ui.widget.carousel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CarouselSpinner extends CarouselAdapter<SpinnerAdapter> {

    SpinnerAdapter adapter;
    /**
     * True while this class changes child params or runs layoutItems; while it is set,
     * requestLayout below drops every request.
     */
    boolean blockLayoutRequests;
    /**
     * Measure specs from the most recent onMeasure call.
     */
    int lastHeightMeasureSpec;
    int lastWidthMeasureSpec;
    /**
     * Lower bounds for padding: onMeasure uses the larger of each minimum and the view's actual
     * padding on that side.
     */
    int minPaddingTop = 0;
    int minPaddingRight = 0;
    int minPaddingBottom = 0;

    int minPaddingLeft = 0;
    /**
     * Effective padding, recomputed at the start of each onMeasure. dataSetObserver is created for
     * each adapter in setAdapter and unregistered from the old adapter there.
     */
    final Rect spinnerPadding = new Rect();    private DataSetObserver dataSetObserver;
    /**
     * Holds views keyed by adapter position; onMeasure and saveChildViews fill it.
     */
    final ViewRecycler recycler = new ViewRecycler();

    public CarouselSpinner(Context context) {
        super(context);
        initSpinner();
    }

    /**
     * setWillNotDraw(false) is needed because a ViewGroup skips its own onDraw by default.
     */
    private void initSpinner() {
        setFocusable(true);
        setWillNotDraw(false);
    }

    public CarouselSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSpinner();
    }

    /**
     * Animation is kept only when the target is already among the laid-out children. Example:
     * firstPosition 3 with five children covers positions 3 to 7, so i = 5 may animate while i = 8
     * moves without animation.
     */
    public void setSelectionAnimated(int i, boolean animate) {
        animate = animate && firstPosition <= i && i <= (firstPosition + getChildCount()) - 1;
        setNextSelectedPositionInternal(i, animate);
    }

    @Override
    public void setSelection(int i) {
        setNextSelectedPositionInternal(i, false);
    }

    /**
     * Among children whose transformed bounds strictly contain (x, y), returns the index of the
     * one that sorts last under CarouselItem's own ordering. With no hit it returns the current
     * selectedPosition.
     */
    public int getItemIndexAtPoint(int x, int y) {

        List<CarouselItem> selectedItems = new ArrayList<>();
        CarouselItem selectedItem;
        Matrix matrix;
        int i, left, top, bottom, right;

        // Reads child i for every adapter index, so it assumes one laid-out child per adapter
        // item.
        for (i = 0; i < adapter.getCount(); i++) {
            selectedItem = (CarouselItem) getChildAt(i);
            matrix = selectedItem.getItemMatrix();
            // Maps the top-left corner and then the bottom-right corner through the item's matrix;
            // mapPoints transforms the leading x,y pair in place. Example: bounds 10,20 to 110,70
            // with an identity matrix give the same box, so (50,40) hits, while (10,40) misses
            // because each comparison is strict.
            float[] ends = {selectedItem.getLeft(), selectedItem.getTop(), 0};

            matrix.mapPoints(ends);
            left = (int) ends[0];
            top = (int) ends[1];

            ends[0] = selectedItem.getRight();
            ends[1] = selectedItem.getBottom();
            ends[2] = 0;
            matrix.mapPoints(ends);
            right = (int) ends[0];
            bottom = (int) ends[1];

            if ((left < x) & (right > x) & (top < y) & (bottom > y)) {
                selectedItems.add(selectedItem);
            }
        }

        // After sorting, the last element is the item chosen when several items overlap the point.
        Collections.sort(selectedItems);

        if (selectedItems.size() != 0) {
            return selectedItems.get(selectedItems.size()- 1).getIndex();
        }
        else
        {
            return selectedPosition;
        }
    }

    /**
     * Uses the same corner mapping as getItemIndexAtPoint, but returns true at the first child
     * whose box strictly contains the point, without sorting.
     */
    public boolean hitTest(int x, int y) {

        CarouselItem selectedItem;
        Matrix matrix;
        int i, left, top, bottom, right;

        for (i = 0; i < adapter.getCount(); i++) {
            selectedItem = (CarouselItem) getChildAt(i);
            matrix = selectedItem.getItemMatrix();
            float[] ends = {selectedItem.getLeft(), selectedItem.getTop(), 0};

            matrix.mapPoints(ends);
            left = (int) ends[0];
            top = (int) ends[1];

            ends[0] = selectedItem.getRight();
            ends[1] = selectedItem.getBottom();
            ends[2] = 0;
            matrix.mapPoints(ends);
            right = (int) ends[0];
            bottom = (int) ends[1];

            if ((left < x) & (right > x) & (top < y) & (bottom > y)) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so views without params wrap their content in
        // both directions.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public View getSelectedView() {
        // The child index is the adapter position minus firstPosition; e.g. selected 7 with
        // firstPosition 5 gives child 2.
        if (itemCount > 0 && selectedPosition >= 0) {
            return getChildAt(selectedPosition - firstPosition);
        } else {
            return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Example: padding 4 with a minimum of 8 yields 8.
        spinnerPadding.left = getPaddingLeft() <= minPaddingLeft ? minPaddingLeft : getPaddingLeft();
        spinnerPadding.top = getPaddingTop() <= minPaddingTop ? minPaddingTop : getPaddingTop();
        spinnerPadding.right = getPaddingRight() <= minPaddingRight ? minPaddingRight : getPaddingRight();
        spinnerPadding.bottom = getPaddingBottom() <= minPaddingBottom ? minPaddingBottom : getPaddingBottom();
        // Pending data changes are applied before the selected position is read below.
        if (dataChanged) {
            handleDataChanged();
        }
        boolean needsMeasuring = true;
        int selectedPosition = getSelectedItemPosition();
        int widthSize = 0;
        int heightSize = 0;
        if (selectedPosition >= 0 && adapter != null && selectedPosition < adapter.getCount()) {
            // Uses a cached view for the selected position, or else asks the adapter for a new
            // one. Because getScrapView removes its hit, the view is added back so that it stays
            // cached under that position.
            View view = recycler.getScrapView(selectedPosition);
            if (view == null) {
                view = adapter.getView(selectedPosition, null, this);
            }
            if (view != null) {
                recycler.addScrapView(selectedPosition, view);
            }
            if (view != null) {
                // Setting layout params requests a layout; with blockLayoutRequests set, that
                // request is ignored while measuring.
                if (view.getLayoutParams() == null) {
                    blockLayoutRequests = true;
                    view.setLayoutParams(generateDefaultLayoutParams());
                    blockLayoutRequests = false;
                }
                measureChild(view, widthMeasureSpec, heightMeasureSpec);

                // Example: a 200x120 child with padding 8 on each side gives 216x136, before the
                // minimum and spec limits below.
                heightSize = getChildHeight(view) + spinnerPadding.top + spinnerPadding.bottom;
                widthSize = getChildWidth(view) + spinnerPadding.left + spinnerPadding.right;
                needsMeasuring = false;
            }
        }
        // Without a measurable selected view the height is the padding alone. The width is the
        // padding only under UNSPECIFIED; otherwise it stays 0, and the suggested minimum and
        // resolveSize decide it.
        if (needsMeasuring) {
            heightSize = spinnerPadding.top + spinnerPadding.bottom;
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                widthSize = spinnerPadding.left + spinnerPadding.right;
            }
        }

        heightSize = Math.max(heightSize, getSuggestedMinimumHeight());
        widthSize = Math.max(widthSize, getSuggestedMinimumWidth());
        // resolveSize caps the wanted size at an AT_MOST limit and replaces it with an EXACTLY
        // size.
        heightSize = ViewGroup.resolveSize(heightSize, heightMeasureSpec);
        widthSize = ViewGroup.resolveSize(widthSize, widthMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        lastHeightMeasureSpec = heightMeasureSpec;
        lastWidthMeasureSpec = widthMeasureSpec;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a non-negative saved id starts a restore: the sync fields, set together with the
        // saved position, are handled in the layout pass that requestLayout schedules.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        long selectedId = ss.selectedId;
        if (selectedId >= 0) {
            dataChanged = true;
            needSync = true;
            syncRowId = selectedId;
            syncPosition = ss.position;
            syncMode = 0;
            requestLayout();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.selectedId = getSelectedItemId();
        // A negative id means no valid selection, and the position is then stored as -1 to match.
        if (state.selectedId >= 0) {
            state.position = getSelectedItemPosition();
        } else {
            state.position = -1;
        }
        return state;
    }

    @Override
    public void requestLayout() {
        // Requests are dropped while blockLayoutRequests is set, which covers the param change in
        // onMeasure and the layoutItems call in setNextSelectedPositionInternal.
        if (!blockLayoutRequests) {
            super.requestLayout();
        }
    }

    /**
     * Stores every current child under its adapter position, firstPosition + i; with firstPosition
     * 4, child 2 is stored at 6.
     */
    void saveChildViews() {
        int childCount = getChildCount();
        ViewRecycler recycleBin = recycler;
        int position = firstPosition;
        for (int i = 0; i < childCount; i++) {
            recycleBin.addScrapView(position + i, getChildAt(i));
        }
    }

    /**
     * Clears the children and the selection, using -1 and Long.MIN_VALUE as no-selection markers,
     * and drops the pending data-change and sync flags.
     */
    void resetList() {
        dataChanged = false;
        needSync = false;
        removeAllViewsInLayout();
        oldSelectedPosition = -1;
        oldSelectedRowId = Long.MIN_VALUE;
        setSelectedPositionInt(-1);
        setNextSelectedPositionInt(-1);
        invalidate();
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The old adapter's observer is unregistered before the swap, so it stops reporting
        // changes into this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
            resetList();
        }

        this.adapter = adapter;

        oldSelectedPosition = -1;
        oldSelectedRowId = Long.MIN_VALUE;

        if (this.adapter != null) {
            oldItemCount = itemCount;
            itemCount = this.adapter.getCount();
            checkFocus();

            dataSetObserver = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(dataSetObserver);

            // A non-empty adapter starts with item 0 selected. An empty one gets -1 and an
            // immediate selection-change check.
            int position = itemCount > 0 ? 0 : -1;
            setSelectedPositionInt(position);
            setNextSelectedPositionInt(position);

            if (itemCount == 0) {
                checkSelectionChanged();
            }
        } else {
            // A null adapter clears all children and the selection.
            checkFocus();
            resetList();
            checkSelectionChanged();
        }
        requestLayout();
    }

    /**
     * Does nothing when position equals oldSelectedPosition. offset is the step from the current
     * selection (from 2 to 5 gives 3) and goes to layoutItems, which runs with layout requests
     * blocked.
     */
    void setNextSelectedPositionInternal(int position, boolean animate) {
        if (position != oldSelectedPosition) {
            blockLayoutRequests = true;
            int offset = position - selectedPosition;
            setNextSelectedPositionInt(position);
            layoutItems(offset, animate);
            blockLayoutRequests = false;
        }
    }

    /**
     * Subclass hook for laying out items after a selection change of offset steps; the next
     * selected position is recorded before it is called.
     */
    abstract void layoutItems(int offset, boolean animate);

    /**
     * Measured sizes used by onMeasure; they are package-private and not final, so subclasses can
     * supply other sizes.
     */
    int getChildHeight(View child) {
        return child.getMeasuredHeight();
    }

    int getChildWidth(View child) {
        return child.getMeasuredWidth();
    }

    static class SavedState extends BaseSavedState {

        long selectedId;
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the fields in the order writeToParcel writes them, the long id first and then the
         * int position.
         */
        SavedState(Parcel in) {
            super(in);
            selectedId = in.readLong();
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(selectedId);
            out.writeInt(position);
        }

        @Override
        public String toString() {
            return "AbsSpinner.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " selectedId=" + selectedId
                    + " position=" + position + "}";
        }

        /**
         * Parcelable needs CREATOR to rebuild instances from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }

    /**
     * A position holds at most one view, and a later addScrapView for the same position replaces
     * the earlier one.
     */
    class ViewRecycler {

        private final SparseArray<View> scrapViews;

        public ViewRecycler() {
            scrapViews = new SparseArray<View>();
        }

        public void addScrapView(int position, View view) {
            scrapViews.put(position, view);
        }

        /**
         * A hit is removed, so each cached view is returned at most once until it is added again.
         */
        View getScrapView(int position) {
            final View result = scrapViews.get(position);
            if (result != null) {
                scrapViews.delete(position);
            }
            return result;
        }

        /**
         * Removes each stored view from this group with removeDetachedView, then empties the
         * cache.
         */
        void clear() {
            final SparseArray<View> scrap = scrapViews;
            final int scrapCount = scrap.size();
            for (int i = 0; i < scrapCount; i++) {
                final View view = scrap.valueAt(i);
                if (view != null) {
                    removeDetachedView(view, true);
                }
            }
            scrap.clear();
        }
    }
}
