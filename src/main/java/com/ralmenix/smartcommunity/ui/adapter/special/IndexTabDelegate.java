/*
 * Binds an MIndexTab row that holds two tab TextViews. Each bind gives both tabs one shared click
 * listener. It then marks as selected the tab whose tag, read as an integer, equals the model's
 * selectTab. The tab views are found by building id names from a pattern and resolving them at run
 * time, so a layout without one of those ids skips that tab instead of failing.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MIndexTab;

public class IndexTabDelegate implements ItemBinder {
    /**
     * Formatted with indexes 0 and 1, this gives item_index_tab_0 and item_index_tab_1, which are
     * looked up as id resources in the app's own package.
     */
    private static final String PATTERN_TAB_ID = "item_index_tab_%d";
    /**
     * Both loops run over indexes 0 and 1, so the layout must name its tabs with exactly those
     * ids.
     */
    private static final int TAB_COUNT = 2;

    /**
     * May be null. Clicks are then ignored by IndexTabClickListener.
     */
    TabClickCallback callback;

    public IndexTabDelegate(TabClickCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public boolean matches(Object o) {
        return o.getClass() == MIndexTab.class;
    }

    @Override
    public void bind(Context context, int position, Object object, BinderViewHolder holder) {
        MIndexTab tabs = (MIndexTab) object;
        // The listener captures this bind's position, so a new one is built on every bind instead
        // of keeping the position from an earlier row.
        this.bindClickListeners(context, holder, new IndexTabClickListener(this, position));
        this.refreshSelection(context, holder, tabs.selectTab);
    }

    private void refreshSelection(Context context, BinderViewHolder holder, int selectTab) {
        boolean selected;
        TextView tv;
        int i = 0;
        for (i = 0; i < TAB_COUNT; ++i) {
            tv = (TextView) (holder.findView(context.getResources().
                    getIdentifier(String.format(PATTERN_TAB_ID, i),
                            "id", context.getPackageName())));
            if (tv != null) {
                // The tag of each tab must be a decimal integer string, or parseInt throws. For
                // example, tags "0" and "1" with selectTab 1 select only the second tab and clear
                // the first.
                selected = Integer.valueOf(Integer.parseInt(tv.getTag().toString())) == selectTab;
                tv.setSelected(selected);
            }
        }
        return;

    }

    private void bindClickListeners(Context context, BinderViewHolder holder, View.OnClickListener listener) {
        int i = 0;
        TextView tv;
        for (i = 0; i < TAB_COUNT; ++i) {
            tv = (TextView) (holder.findView(context.getResources().
                    getIdentifier(String.format(PATTERN_TAB_ID, i),
                            "id", context.getPackageName())));
            if (tv != null) {
                tv.setOnClickListener(listener);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_tab;
    }

    public interface TabClickCallback {
        void onTabClick(String tab, int position);
    }

}
