/*
 * Comparator that orders Unread entries by date with the newest first: a larger date sorts
 * earlier, and equal dates compare as 0, so a stable sort keeps them in their existing order.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.model.bean.Unread;

import java.util.Comparator;

class UnreadDateComparator implements Comparator<Unread> {

    final MessageHFragment fragment;

    UnreadDateComparator(MessageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Unread lhs, Unread rhs) {
        if (lhs.getDate() > rhs.getDate()) {
            return -1;
        } else if (lhs.getDate() < rhs.getDate()) {
            return 1;
        }
        return 0;
    }
}
