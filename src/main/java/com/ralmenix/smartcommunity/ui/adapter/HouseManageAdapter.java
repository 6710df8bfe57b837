package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;

import java.util.List;

public class HouseManageAdapter extends EnjoyLifeNavItemAdapter {

    private static final String RECORD_LABEL_1 = "对讲记录";
    private static final String RECORD_LABEL_2 = "告警日志";

    private int chatCount;
    private int alarmCount;

    public HouseManageAdapter(Context c) {
        super(c);
    }

    /**
     * Above 99, the badge shows 99 and the subtitle view appears, so 150 shows "99" plus the
     * subtitle. -1 shows an empty badge. Zero and other negatives hide the footer.
     */
    private void updateBadge(NavItemViewHolder holder, int count) {
        if (count > 0) {
            if (count > 99) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                count = 99;
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
            holder.badgeView.setText(String.valueOf(count));
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.VISIBLE);
        } else if(count == -1) {
            holder.subtitleView.setVisibility(View.GONE);
            holder.badgeView.setText("");
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.VISIBLE);
        }else {
            holder.footerLayout.setVisibility(View.GONE);
        }
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent class must run first because it inflates or recycles the row and sets the
        // NavItemViewHolder tag read below.
        convertView = super.getView(position, convertView, parent);
        final NavItemViewHolder holder = (NavItemViewHolder) convertView.getTag();
        holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_plus);
        holder.badgeView = (TextView) convertView.findViewById(R.id.tv_unread_num);
        holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_unread);
        if (items != null && items.size() > 0) {
            // Rows are matched by display name, so renaming these entries detaches their badges.
            if (items.get(position).getName().equals(RECORD_LABEL_1)) {
                updateBadge(holder, chatCount);
            } else if (items.get(position).getName().equals(RECORD_LABEL_2)) {
                // For alarms only presence matters: any positive count becomes -1, the blank
                // badge, and the number is never shown.
                updateBadge(holder, alarmCount > 0 ? -1 : 0);
            }
        }

        convertView.setOnClickListener(new ButtonClickDelegate(this,holder));

        return convertView;
    }


    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_house_manage_nav;
    }


    /**
     * Both counts are assigned before the items are handed to the parent class.
     */
    public void setItems(List<EnjoyLifeNavigationChildModel> items, int chatCount, int alarmCount) {
        this.chatCount = chatCount;
        this.alarmCount = alarmCount;
        super.setItems(items);
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
        notifyDataSetChanged();
    }
}
