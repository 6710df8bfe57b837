/*
 * Shows the navigation children as grid cells plus one trailing cell labelled 全部. getItemCount
 * adds that extra cell, and onBindViewHolder recognises it because its position equals the list
 * size. For example, four children give five cells: positions 0–3 are bound to children and
 * position 4 to 全部. Each bind sets the text, the image and the click listener in both branches, so
 * a recycled holder keeps nothing from an earlier position.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城品类导航：每个导航项一格，最后一格是“全部”
 */
class LifeNaviAdapter extends RecyclerView.Adapter<LifeNaviAdapter.NaviHolder> {
    final Context context;
    private final List<EnjoyLifeNavigationChildModel> items = new ArrayList<>();

    LifeNaviAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents in place; null or an empty list leaves only the 全部 cell, and
     * notifyDataSetChanged redraws everything.
     */
    public void updateItems(List<EnjoyLifeNavigationChildModel> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public NaviHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the cell itself.
        return new NaviHolder(LayoutInflater.from(context).inflate(R.layout.item_enjoy_life_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(NaviHolder holder, int position) {
        if (position == items.size()) {
            holder.titleView.setText("全部");
            holder.logoView.setImageResource(R.drawable.pictures_no_big);
            holder.itemView.setOnClickListener(new ProductClassifyClickListener(this));
            return;
        }
        EnjoyLifeNavigationChildModel child = items.get(position);
        holder.titleView.setText(child.getName());
        // Children without androidParams show pictures_no_big directly; it is the same drawable
        // passed to ImageUtils.loadImage alongside the logo URL.
        if (child.getAndroidParams() != null) {
            ImageUtils.loadImage(holder.logoView, child.getAndroidParams().getAndroidLogoUrl(), R.drawable.pictures_no_big, context);
        } else {
            holder.logoView.setImageResource(R.drawable.pictures_no_big);
        }
        holder.itemView.setOnClickListener(new NavigationChildClickListener(this, child));
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    static class NaviHolder extends RecyclerView.ViewHolder {
        final ImageView logoView;
        final TextView titleView;

        NaviHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_enjoy_life_logo);
            titleView = (TextView) itemView.findViewById(R.id.iv_enjoy_life_title);
        }
    }
}
