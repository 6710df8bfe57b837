package com.ralmenix.smartcommunity.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Pools row views for reuse. cachedViews and cachedViewTypes are parallel arrays of active slots,
 * and each view type has a scrap pile keyed by position. setViewTypeCount must run before any
 * scrap method, because the piles and defaultScrap are only created there.
 */
public class ViewRecycler {

    @SuppressWarnings("unchecked")
    private SparseArray<View> defaultScrap;
    // Parallel arrays of views and their view types
    // cachedViewTypes are set to -1 when views are used/removed
    private View[] cachedViews; // null when cached view is used
    private int[] cachedViewTypes; // -1 when view is used/removed


    @SuppressWarnings("unchecked")
    private SparseArray<View>[] scrapViews; // Views are moved from cachedView to scrapView
    private int viewTypeCount;

    public ViewRecycler() {
        // Empty arrays let scrapActiveViews and trimScrapCache run before any view is cached.
        cachedViews = new View[0];
        cachedViewTypes = new int[0];
    }

    /**
     * Trims each scrap pile, removing its last entries beyond the number of cached views.
     */
    private void trimScrapCache() {
        // Each pile is capped at the number of active slots. For example, 5 slots and 8 views in a
        // pile remove 3 entries. A pile at or under the cap is left as is.
        final int currentFirstPosition = cachedViews.length;
        final int currentNbViewTypes = viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;

        for (int indexScrap = 0; indexScrap < currentNbViewTypes; ++indexScrap) {
            final SparseArray<View> scrapPile = scrapViews[indexScrap];
            final int nbViewInPile = scrapPile.size();
            final int viewsToTheBeginningInThisPile = nbViewInPile - currentFirstPosition;
            for (int indexInPile = nbViewInPile - 1,
                 nbViewsInPileToBePlacedToTheBeginning = 0;
                 nbViewsInPileToBePlacedToTheBeginning < viewsToTheBeginningInThisPile;
                 --indexInPile,
                 ++nbViewsInPileToBePlacedToTheBeginning) {
                // SparseArray keeps keys sorted, so removing from the end drops the views stored
                // for the highest positions.
                scrapPile.remove(scrapPile.keyAt(indexInPile));
            }

        }

    }

    /**
     * Sets the type count, rebuilding the scrap views array.
     * The previous content of the scrap views array is lost.
     <p>
     * @param typeCount Must be greater or equal to 1.
     */
    public void setViewTypeCount(int typeCount) {
        if (typeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[typeCount];
        for (int i = 0; i < typeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }

        // defaultScrap is the same object as pile 0. With a single type every call uses it and
        // ignores the type argument.
        viewTypeCount = typeCount;
        defaultScrap = scrapViews[0];

        this.scrapViews = scrapViews;
    }

    /**
     * @return A view from the ScrapViews collection. These are unordered.
     */
    View getScrapView(int position, int type) {
        // With several types, a type outside the piles returns null rather than throwing, and the
        // caller then creates a view.
        if (viewTypeCount == 1) {
            return retrieveFromScrap(defaultScrap, position);
        } else if (type >= 0 && type < scrapViews.length) {
            return retrieveFromScrap(scrapViews[type], position);
        }
        return null;
    }

    /**
     * Put a view into the ScrapViews list. These views are unordered.
     *
     * @param scrap The view to add
     */
    void addScrapView(View scrap, int position, int type) {

        // Unlike getScrapView, type is not range-checked here, so with several types it must be
        // 0..typeCount-1. A second add for the same position replaces the first.
        if (viewTypeCount == 1) {
            defaultScrap.put(position, scrap);
        } else {
            scrapViews[type].put(position, scrap);
        }

        // Drops the delegate set for the previous row so a pooled view does not carry it.
        // setAccessibilityDelegate exists from API 14.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * Move all views remaining in activeViews to scrapViews.
     *
     */
    @SuppressLint("NewApi")
    void scrapActiveViews() {
        final View[] activeViews = cachedViews;
        final int[] activeViewTypes = cachedViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = defaultScrap;
        int count = activeViews.length;
        // Every occupied slot is cleared, so the active arrays end empty. Only views whose type
        // passes shouldRecycleViewType are pooled.
        for (int i = count - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (shouldRecycleViewType(whichScrap)) {
                    if (multipleScraps) {
                        scrapViews = this.scrapViews[whichScrap];
                    }
                    // Keyed by slot index; retrieveFromScrap later matches this key against the
                    // requested position.
                    scrapViews.put(i, victim);

                    if (Build.VERSION.SDK_INT >= 14) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        // Runs after filing, so each pile is cut back to the slot count.
        trimScrapCache();

    }

    /**
     * Pull a view from a scrap pile, preferring the one stored for the given position.
     *
     * @param position to narrow your search. If not found, the last view of the
     *                 pile will be returned instead.
     * @return a view to reuse or {@code null} if the caller should create
     * one.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        // An exact position match wins, otherwise the highest key is taken. With keys {2,5,9},
        // asking for 5 gives 5's view and asking for 7 gives 9's. An empty pile gives null.
        final int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            int index = size - 1;
            View result = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return result;
        }
        return null;
    }

    /**
     * Override to keep some types out of the pool. Negative types, such as the -1 of a cleared
     * slot, are never pooled.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }

}
