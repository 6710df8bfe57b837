/*
 * Orders contact items by their sort letter and places every "#" entry after all the others.
 */
package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.ui.widget.indexlist.ContactItem;

import java.util.Comparator;

class NeighbourContactComparator implements Comparator<ContactItem> {
    final NeighbourHomeActivity activity;

    NeighbourContactComparator(NeighbourHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, "B" against "#" gives -1 and "#" against "A" gives 1, while two "#" entries tie
     * at 0. Any other pair uses String.compareTo, which throws on a null sort letter.
     */
    public int compare(ContactItem object1, ContactItem object2) {
        // "#" entries go last
        if ("#".equals(object1.getSortLetter()) && "#".equals(object2.getSortLetter())) {
            return 0;
        } else if ("#".equals(object2.getSortLetter())) {
            return -1;
        } else if ("#".equals(object1.getSortLetter())) {
            return 1;
        } else {
            return object1.getSortLetter().compareTo(object2.getSortLetter());
        }
    }
}
