/*
 * Passes each scroll callback to fabController first, then adds two duties of its own: saving the
 * first visible position once scrolling stops, and toggling tabsRoot.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;
import android.widget.AbsListView;

import com.ralmenix.smartcommunity.model.bean.MZakerTabs;

/**
 * 列表滚动：交给回到顶部按钮，停下时记住位置；列表中的栏目行滚出屏幕后显示顶部悬浮的栏目条
 */
class ZakerHomeScrollListener implements AbsListView.OnScrollListener {
    final ZakerHomeFragment fragment;

    ZakerHomeScrollListener(ZakerHomeFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.fabController.onScrollStateChanged(view, scrollState);
        if (scrollState == SCROLL_STATE_IDLE) {
            // Saved only at idle, not on every scroll frame.
            fragment.positionKeeper.savePosition(view.getFirstVisiblePosition());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.fabController.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // -1 means there are no tabs among the items, so the bar stays hidden.
        int tabsRow = -1;
        if (fragment.adapter.getItems() != null) {
            // Linear search on every onScroll call; the first MZakerTabs item wins.
            for (int i = 0; i < fragment.adapter.getItems().size(); i++) {
                if (fragment.adapter.getItems().get(i) instanceof MZakerTabs) {
                    // Adding the header count turns the adapter index into a list position
                    // comparable with firstVisibleItem. For example, tabs at item 2 with 1 header
                    // give row 3.
                    tabsRow = i + fragment.listView.getHeaderViewsCount();
                    break;
                }
            }
        }
        // Strictly greater: while the tabs row is the top visible row it is still partly on
        // screen, so with row 3 the bar shows from firstVisibleItem 4.
        fragment.tabsRoot.setVisibility(tabsRow >= 0 && firstVisibleItem > tabsRow ? View.VISIBLE : View.GONE);
    }
}
