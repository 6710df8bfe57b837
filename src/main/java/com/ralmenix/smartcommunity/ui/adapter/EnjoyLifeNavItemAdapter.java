/*
 * Binds navigation entries into rows showing a title, a logo and an optional tip image. Each
 * item's Android parameters supply the logo URL and the tip image URL, and the tip is hidden when
 * that URL is empty. Clicks on the item layout go to an EnjoyLifeClickListener built from this
 * adapter, the item and its parameters. setItems copies the given list into an owned list and
 * refreshes, and subclasses may override getItemLayoutRes with another layout holding the same
 * four ids.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeAndroidModel;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.ui.widget.SquareLayout;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class EnjoyLifeNavItemAdapter extends BaseAdapter {
    final String tag = EnjoyLifeNavItemAdapter.class.getSimpleName();
    Context context;
    ActionListener listener;
    /**
     * Owned list: setItems copies into it, so later edits to the caller's list do not reach the
     * adapter.
     */
    protected List<EnjoyLifeNavigationChildModel> items = new ArrayList<EnjoyLifeNavigationChildModel>();

    public EnjoyLifeNavItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EnjoyLifeNavigationChildModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnjoyLifeNavigationChildModel item = items.get(position);
        NavItemViewHolder holder;
        if (convertView == null) {
            holder = new NavItemViewHolder();
            // Inflated with a null parent, so layout params from the root of the item layout are
            // not applied from a parent.
            convertView = LayoutInflater.from(context).inflate(getItemLayoutRes(), null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_enjoy_life_logo);
            holder.titleView = (TextView) convertView.findViewById(R.id.iv_enjoy_life_title);
            holder.itemLayout = (SquareLayout) convertView.findViewById(R.id.item_layout);
            holder.tipView = (ImageView) convertView.findViewById(R.id.iv_enjoy_life_tip);
            convertView.setTag(holder);
        } else {
            holder = (NavItemViewHolder) convertView.getTag();
        }
        // Each item must carry Android params, since their fields are read below without a null
        // check.
        EnjoyLifeAndroidModel android = item.getAndroidParams();
        holder.titleView.setText(item.getName());
        ImageUtils.loadImage(holder.logoView, android.getAndroidLogoUrl(), R.drawable.pictures_no_big, context);
        // The tip is reset to GONE for empty values so a recycled row does not keep an earlier
        // tip.
        if (!TextUtils.isEmpty(android.getAndroidLogoMesg())) {
            holder.tipView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(holder.tipView, android.getAndroidLogoMesg(), R.drawable.pictures_no_big, context);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
        // A new listener per bind replaces the old one, so a recycled row acts on its current
        // item.
        holder.itemLayout.setOnClickListener(new EnjoyLifeClickListener(this,item,android));
        return convertView;
    }

    public void setItems(List<EnjoyLifeNavigationChildModel> items) {
        this.items.clear();
        // A null argument simply leaves the list empty.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Override point for subclasses; the returned layout must contain the ids used in getView.
     */
    protected int getItemLayoutRes() {
        return R.layout.item_enjoy_life_nav;
    }

    /**
     * Stored in a package-visible field so classes in this package can reach it.
     */
    public void setOnItemActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public static interface ActionListener {
        void onAction();
    }

    class NavItemViewHolder {
        ImageView logoView;
        TextView subtitleView;
        TextView titleView;
        ImageView tipView;
        TextView badgeView;
        SquareLayout itemLayout;
        RelativeLayout footerLayout;
    }
}
