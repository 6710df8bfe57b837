/*
 * Pops up a menu of fixed reasons anchored to a view. The chosen item's index and text go to the
 * listener.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * 负反馈菜单：用户选择不想看到广告的原因
 */
final class FeedbackMenu {
    private static final String[] REASONS = {"不感兴趣", "看过太多次", "内容质量差"};

    private final Context context;
    private Listener listener;

    FeedbackMenu(Context context) {
        this.context = context;
    }

    /**
     * Returns this so it can be chained with show.
     */
    FeedbackMenu setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    void show(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < REASONS.length; i++) {
            // Each item's id and order equal its index, so resultCode is the position in REASONS.
            menu.getMenu().add(0, i, i, REASONS[i]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) {
                    // With no listener, the selection is consumed and dropped.
                    listener.onNegative(item.getItemId(), item.getTitle().toString());
                }
                return true;
            }
        });
        menu.show();
    }

    interface Listener {
        /**
         * @param resultCode 原因序号
         * @param feedback 原因文字
         */
        void onNegative(int resultCode, String feedback);
    }
}
