/*
 * Grid that lets the user reorder items by dragging. startDrag records the grid position being
 * dragged and turns on edit mode, then onTouchEvent takes over touches and swaps the dragged item
 * with the cell under the finger through the adapter's swapItems. Grid positions become adapter
 * positions through toAdapterPosition, which subclasses override when extra cells come before the
 * adapter's items. On finger up or cancel the drag ends, onDrop fires and edit mode turns off.
 * dragPosition is the shared state: INVALID_POSITION means no drag and normal grid touch handling.
 */
package com.ralmenix.smartcommunity.ui.widget.dynamicgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 长按后可拖动排序的网格：startDrag 进入编辑模式，手指移到另一项上时两项交换，
 * 松手后回调 onDrop 并退出编辑模式。
 */
public class DynamicGridView extends GridView {

    private DynamicGridListener dynamicGridListener;
    private EditModeListener editModeListener;
    private boolean editMode = false;
    /**
     * Grid position of the dragged item while a drag is in progress, otherwise INVALID_POSITION.
     * It moves to each new cell the item is swapped into.
     */
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDynamicGridListener(DynamicGridListener listener) {
        this.dynamicGridListener = listener;
    }

    public void setEditModeListener(EditModeListener listener) {
        this.editModeListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 进入编辑模式并开始拖动 position 处的项（position 是网格中的位置）
     */
    public void startDrag(int position) {
        dragPosition = position;
        // The mode callback fires only on the change into edit mode, so a second startDrag while
        // already editing reports only onDragStarted.
        if (!editMode) {
            editMode = true;
            if (editModeListener != null) {
                editModeListener.onEditModeChanged(true);
            }
        }
        if (dynamicGridListener != null) {
            dynamicGridListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        // Clearing the drag here makes later touches go back to normal grid handling even when
        // edit mode was already off.
        dragPosition = INVALID_POSITION;
        if (editMode) {
            editMode = false;
            if (editModeListener != null) {
                editModeListener.onEditModeChanged(false);
            }
        }
    }

    /**
     * 网格位置对应的适配器位置，子类在适配器前插入了其他行时覆盖
     */
    protected int toAdapterPosition(int position) {
        return position;
    }

    /**
     * 被拖动项目所在的适配器
     */
    protected DynamicGridAdapter getDynamicAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DynamicGridAdapter ? (DynamicGridAdapter) adapter : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an active drag the grid scrolls and handles clicks as usual.
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                DynamicGridAdapter adapter = getDynamicAdapter();
                // Example: with one header row in a three-column grid, dragPosition 5 and target 4
                // map to adapter positions 2 and 1.
                int from = toAdapterPosition(dragPosition);
                int to = toAdapterPosition(target);
                // Swaps only when the finger is over a different cell and both mapped positions
                // lie inside the adapter, which rules out header cells that map below zero.
                if (adapter != null && target != INVALID_POSITION && target != dragPosition
                        && from >= 0 && to >= 0 && from < adapter.getCount() && to < adapter.getCount()) {
                    adapter.swapItems(from, to);
                    if (dynamicGridListener != null) {
                        dynamicGridListener.onDragPositionsChanged(dragPosition, target);
                    }
                    // Following the item to its new cell makes the next move compare against where
                    // the item now sits.
                    dragPosition = target;
                }
                // Every event is consumed while dragging, so the grid itself does not scroll under
                // the finger.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                if (dynamicGridListener != null) {
                    // onDrop runs before stopEditMode, so the listener still sees isEditMode()
                    // return true.
                    dynamicGridListener.onDrop();
                }
                stopEditMode();
                return true;
            default:
                return true;
        }
    }

    /**
     * 拖动过程的回调
     */
    public interface DynamicGridListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);

        void onDrop();
    }

    /**
     * 进入、退出编辑模式的回调
     */
    public interface EditModeListener {
        void onEditModeChanged(boolean inEditMode);
    }
}
