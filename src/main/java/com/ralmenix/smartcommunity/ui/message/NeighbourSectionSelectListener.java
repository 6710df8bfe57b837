/*
 * Scrolls the contact list to the position the adapter reports for the section picked on the slide
 * bar.
 */
package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.ui.widget.indexlist.SlideBar;

class NeighbourSectionSelectListener implements SlideBar.OnSectionSelectedListener {
    final NeighbourHomeActivity activity;

    NeighbourSectionSelectListener(NeighbourHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSelected(boolean bChinese, String section) {
        int select = activity.adapter.getPositionForSection(section);
        // A negative position leaves the list where it is, and bChinese is not used.
        if (select >= 0) {
            activity.listView.setSelection(select);
        }
    }
}
