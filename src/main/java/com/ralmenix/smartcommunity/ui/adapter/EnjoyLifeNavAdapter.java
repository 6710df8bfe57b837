/*
 * Lists enjoy-life navigation categories, each row showing a category name above a non-scrolling
 * grid of that category's items. getView binds one EnjoyLifeNavigationModel per row. It hands the
 * model's item list to an EnjoyLifeNavItemAdapter that stays on the row's grid, and it hides the
 * divider under the last row.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.ui.widget.NoScrollGridView;

import java.util.List;

/**
 * 享生活导航分类列表的Adapter，每个分类内嵌一个网格
 */
public class EnjoyLifeNavAdapter extends BaseAdapter {

    private Context context;
    private List<EnjoyLifeNavigationModel> navigationList;

    public EnjoyLifeNavAdapter(Context context, List<EnjoyLifeNavigationModel> navigationList) {
        this.context = context;
        this.navigationList = navigationList;
    }

    @Override
    public int getCount() {
        // The list is stored by reference and must be non-null.
        return navigationList.size();
    }

    @Override
    public EnjoyLifeNavigationModel getItem(int position) {
        return navigationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EnjoyLifeNavigationModel navigationModel = getItem(position);
        NavItemHolder holder = null;
        if (convertView == null) {
            holder = new NavItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enjoy_life_layout, null);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gv_enjoy_life);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_enjoy_life_title);
            holder.dividerView = convertView.findViewById(R.id.v_enjoy_line);
            convertView.setTag(holder);
        } else {
            holder = (NavItemHolder) convertView.getTag();
        }
        holder.titleView.setText(navigationModel.getCategoryName());
        // The grid adapter is created once per inflated row and kept on the grid. When the row is
        // recycled for another category, setItems swaps in that category's items instead of
        // building a new adapter.
        EnjoyLifeNavItemAdapter gvAdapter = (EnjoyLifeNavItemAdapter) holder.gridView.getAdapter();
        if (gvAdapter == null) {
            gvAdapter = new EnjoyLifeNavItemAdapter(context);
            holder.gridView.setAdapter(gvAdapter);
        }
        gvAdapter.setItems(navigationModel.getList());
        // INVISIBLE rather than GONE keeps the divider's space in the last row; the else branch
        // restores the divider on recycled rows.
        if (position == navigationList.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    class NavItemHolder {
        NoScrollGridView gridView;
        TextView titleView;
        View dividerView;
    }
}
