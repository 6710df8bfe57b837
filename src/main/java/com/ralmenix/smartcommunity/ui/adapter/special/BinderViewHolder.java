/*
 * Caches child-view lookups for one item view and stores itself as a tag on that view, so the
 * holder can be found again from the view. Repeated findView calls on the same id can then skip
 * the view-tree search.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.util.SparseArray;
import android.view.View;

import com.ralmenix.smartcommunity.R;

public class BinderViewHolder {

    private SparseArray<View> viewCache;

    public View itemView;

    public BinderViewHolder(View itemView) {
        // The initial capacity of 6 is only a sizing hint, and the array grows as more ids are
        // looked up.
        this.viewCache = new SparseArray<>(6);
        this.itemView = itemView;
        itemView.setTag(R.id.tag_binder_viewholder, this);
    }

    public <T extends View> T findView(int id) {
        // SparseArray.get returns null both for a missing id and for a stored null, so an id that
        // findViewById could not resolve is searched again on every call.
        View v = viewCache.get(id);
        if (v != null) {
            return (T) v;
        } else {
            v = itemView.findViewById(id);
            viewCache.put(id, v);
            return (T) v;
        }
    }
}
