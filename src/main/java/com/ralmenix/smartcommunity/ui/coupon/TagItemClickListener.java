/*
 * Reacts to taps on history chips; chip deletions, additions and edits are ignored.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import com.ralmenix.smartcommunity.widget.TagView.TagListeners;

class TagItemClickListener implements TagListeners.TagActionListener {
    final CouponSearchView view;

    TagItemClickListener(CouponSearchView view) {
        this.view = view;
    }

    @Override
    public void onTagClick(int position, String text) {
        // The tapped entry moves to the front of the list, e.g. [a, b, c] with b tapped gives [b,
        // a, c], and then the search runs.
        view.historyList.remove(position);
        view.historyList.add(0, text);
        view.submitKeyword(text);
    }

    @Override
    public void onTagDeleted(int position) {

    }

    @Override
    public void onTagAdded(int position, String text) {

    }

    @Override
    public void onTagEdited(int position, String newText) {

    }
}
