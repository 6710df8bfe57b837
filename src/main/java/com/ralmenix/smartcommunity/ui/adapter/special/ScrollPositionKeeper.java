/*
 * Remembers a list position and the pixel offset of the first visible child, then restores both
 * through setSelectionFromTop.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.list.XListView;

public class ScrollPositionKeeper {
    private XListView listView;

    private int position;
    private int offsetTop;

    public ScrollPositionKeeper(XListView listView) {
        this.listView = listView;

    }

    public void savePosition(int position) {
        this.position = position;

        View firstView = listView.getChildAt(0);
        // With no children the offset is 0, so restoring aligns the item with the top edge.
        this.offsetTop = firstView == null ? 0 : firstView.getTop();
    }

    public void restorePosition() {
        try {
            // Selects one past the saved position. Saving 4 restores item 5 at the saved offset.
            // Exceptions are printed and ignored.
            listView.setSelectionFromTop(position + 1, offsetTop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
