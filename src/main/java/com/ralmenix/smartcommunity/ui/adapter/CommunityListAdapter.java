/*
 * Shows a list of communities, each row with an icon, a name, today's topic count and follower,
 * activity and heat figures. The list is held by reference and read on each getView call. Rows are
 * recycled through CommunityViewHolder, and separator lines are toggled so the first row has a top
 * line and the last row has no bottom line.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.CommunitysModel;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

public class CommunityListAdapter extends BaseAdapter {

    private Context context;
    private List<CommunitysModel> communities;

    public CommunityListAdapter(Context context, List<CommunitysModel> communities) {
        this.context = context;
        this.communities = communities;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list view asks getView for none.
        return communities == null ? 0 : communities.size();
    }

    @Override
    public Object getItem(int position) {
        return communities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommunityViewHolder holder;
        if (view == null) {
            holder = new CommunityViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_circle, null);
            holder.giftView = (TextView) view.findViewById(R.id.iv_my_circle_gift);
            holder.followView = (TextView) view.findViewById(R.id.iv_my_circle_follow);
            holder.heatView = (TextView) view.findViewById(R.id.iv_my_circle_heat);
            holder.topicView = (TextView) view.findViewById(R.id.iv_my_circle_topic);
            holder.titleView = (TextView) view.findViewById(R.id.iv_my_circle_title);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_my_circle_img);

            holder.topLine = view.findViewById(R.id.v_top_line);
            holder.bottomLine = view.findViewById(R.id.v_bottom_line);
            view.setTag(holder);
        } else {
            holder = (CommunityViewHolder) view.getTag();
        }

        CommunitysModel community = communities.get(position);

        // With three rows, row 0 shows both lines, row 1 only its bottom line and row 2 neither; a
        // single row shows only its top line. Both branches set visibility because a recycled row
        // keeps whatever its previous position left.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        if (position == getCount() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // Concatenating with an empty string hands setText text; a bare int there would be taken
        // as a string resource id.
        holder.giftView.setText(community.getActivityNum() + "");
        holder.followView.setText(community.getFollowNum() + "");
        // The heat figure gets a degree Celsius suffix, and today's topic count is prefixed with a
        // label.
        holder.heatView.setText(community.getHeat() + "\u00b0C");
        holder.topicView.setText("今日: " + community.getTodayTopicNum());
        holder.titleView.setText(community.getName());
        ImageUtils.loadImage(holder.iconView, community.getIcon(), R.drawable.pictures_no_big, context);
        return view;
    }

    class CommunityViewHolder {
        private ImageView iconView;
        public TextView titleView;
        public TextView topicView;
        public TextView followView;
        public TextView heatView;
        public TextView giftView;
        public View bottomLine;
        public View topLine;
    }
}
