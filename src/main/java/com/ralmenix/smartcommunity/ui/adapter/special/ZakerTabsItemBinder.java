/*
 * Binds an MZakerTabs item into a ScrollTabLayout and relays user actions to TabCallback. Tab
 * changes go to onTabChanged and horizontal scrolling goes to onScrolled. The binder keeps its own
 * MZakerTabs copy with the current selectIndex. bind rebuilds the tabs only when that copy no
 * longer matches. It detaches itself as listener while changing tabs, so its own selections are
 * not reported as user changes.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MZakerTabs;
import com.ralmenix.smartcommunity.ui.widget.ScrollTabLayout;
import com.ralmenix.smartcommunity.util.UiUtils;

import java.lang.reflect.Field;
import java.util.List;

public class ZakerTabsItemBinder implements ItemBinder, TabLayout.OnTabSelectedListener, ScrollTabLayout.ScrollTabListener {

    /**
     * Shares the tab list with the bound data but has its own selectIndex, which onTabSelected
     * updates.
     */
    private MZakerTabs tabs;

    private TabCallback listener;

    public ZakerTabsItemBinder(TabCallback listener) {
        this.listener = listener;
    }

    // sizes each tab to its text width via the TabView's private "textView" field
    public static void adjustTabWidths(TabLayout tabView) {
        // Posted so it runs after the tabs exist in the layout. If a tab view has no textView
        // field, the exception is printed and the loop stops. Earlier tabs keep their new widths
        // and the rest keep their defaults.
        tabView.post(() -> {
            try {
                LinearLayout ll_tab = (LinearLayout) tabView.getChildAt(0);
                int margin = UiUtils.dpToPx(tabView.getContext(), 8);
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    View tab_item = ll_tab.getChildAt(i);
                    Field field = tab_item.getClass().getDeclaredField("textView");
                    field.setAccessible(true);
                    TextView tab_tx = (TextView) field.get(tab_item);
                    tab_tx.setSingleLine();
                    tab_tx.setEllipsize(null);

                    tab_item.setPadding(0, 0, 0, 0);
                    tab_tx.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab_item.getLayoutParams();
                    // A tab becomes exactly as wide as its unwrapped text, plus 8 dp margins on
                    // each side. A 100 px label therefore takes 100 px plus two margins.
                    params.width = tab_tx.getMeasuredWidth();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab_item.setLayoutParams(params);
                    tab_item.invalidate();
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean matches(Object data) {
        Class<? extends Object> thisClass = data.getClass();
        return MZakerTabs.class == thisClass;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (listener != null) {
            listener.onScrolled(scrollX);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tabs != null) {
            // Selecting the index already recorded is ignored. This also absorbs the posted select
            // that bind makes after a rebuild.
            if (tabs.selectIndex == tab.getPosition()) {
                return;
            }
            tabs.selectIndex = tab.getPosition();
            if (listener != null) {
                listener.onTabChanged(tab.getPosition());
            }
        }
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        MZakerTabs newTabs = (MZakerTabs) data;
        if (newTabs.tabs == null || newTabs.tabs.size() <= 0) {
            newTabs.reset();
        }
        ScrollTabLayout tabView = (ScrollTabLayout) holder.findView(R.id.item_zaker_tabs);
        // The listener is detached before any addTab or select, so these programmatic changes do
        // not reach onTabSelected.
        tabView.removeOnTabSelectedListener(this);
        // A rebuild happens on the first bind, when the data differs by equals, or when the tab
        // count no longer matches the list size.
        if (tabs == null || !tabs.equals(newTabs) || tabView.getTabCount() != newTabs.tabs.size()) {
            tabs = new MZakerTabs();
            tabs.tabs = newTabs.tabs;
            tabs.selectIndex = newTabs.selectIndex;
            tabView.removeAllTabs();
            tabView.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (int i = 0; i < tabs.tabs.size(); i++) {
                MZakerTabs.MZakerTab item = tabs.tabs.get(i);
                TabLayout.Tab tab = tabView.newTab().setText(item.name);
                // Only the tab at selectIndex is added as selected. For three tabs with
                // selectIndex 1, the second tab starts selected.
                tabView.addTab(tab, i == tabs.selectIndex);
            }
            tabView.addOnTabSelectedListener(this);
            adjustTabWidths(tabView);
            // The selection is redone after layout. By then the listener is attached, but
            // onTabSelected returns early because the index already matches.
            tabView.post(() -> {
                tabView.getTabAt(tabs.selectIndex).select();
            });
        }
        if (tabs.selectIndex != newTabs.selectIndex) {
            tabs.selectIndex = newTabs.selectIndex;
        }
        // Brings the widget in line with the data, for example when the data now says 2 while tab
        // 0 is selected.
        if (tabs.selectIndex != tabView.getSelectedTabPosition()) {
            tabView.getTabAt(tabs.selectIndex).select();
        }
        tabView.addOnTabSelectedListener(this);
        tabView.setScrollTabListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zaker_tabs;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public interface TabCallback {

        void onTabChanged(int index);

        void onScrolled(int scrollX);
    }
}
