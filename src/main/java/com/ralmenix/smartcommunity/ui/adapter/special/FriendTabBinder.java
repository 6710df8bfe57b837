/*
 * Binds the two-tab header of the friend screen. It marks the tab whose index matches the model's
 * selectTab as selected and gives both tab views one shared TabClickListener, which updates the
 * model and reports changes to the TabSelectListener.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MFriendTab;

public class FriendTabBinder implements ItemBinder {
    /**
     * Called by TabClickListener on each tab change; it is not null-checked there, so it must be
     * non-null.
     */
    TabSelectListener listener;

    public FriendTabBinder(TabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean matches(Object item) {
        return MFriendTab.class == item.getClass();
    }

    @Override
    public void bind(Context context, int position, Object item, BinderViewHolder viewHolder) {
        bindTabs((MFriendTab) item, viewHolder);
    }

    private void bindTabs(final MFriendTab tab, BinderViewHolder holder) {
        final TextView zeroTabView = (TextView) holder.findView(R.id.layout_friend_tab_0);
        final TextView oneTabView = (TextView) holder.findView(R.id.layout_friend_tab_1);
        // selectTab 0 or 1 selects that tab; any other value leaves both unselected.
        zeroTabView.setSelected(tab.selectTab == 0);
        oneTabView.setSelected(tab.selectTab == 1);
        // Built per bind so the listener holds this row's model and views; both tabs share it and
        // it tells them apart by view id.
        TabClickListener clickListener = new TabClickListener(this, tab, zeroTabView, oneTabView);
        zeroTabView.setOnClickListener(clickListener);
        oneTabView.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_other_friend_tab;
    }

    public interface TabSelectListener {
        void onTabSelected(int tabIndex);
    }

}
