/*
 * Shows friends as avatar-and-name rows in a list it owns, filled through addFriends and
 * setFriends, each of which redraws the list. Each bind loads the avatar with a default
 * placeholder, attaches a click listener bound to that friend and hides the last row's divider.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FriendSimpleBean;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; callers' lists are copied into it by addAll, so later changes to those
     * lists do not show here.
     */
    List<FriendSimpleBean> friends = new ArrayList<>();
    Context context;

    public FriendListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current friends, e.g. when a later page arrives, and redraws.
     */
    public void addFriends(List<FriendSimpleBean> list) {
        this.friends.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills in place, so the adapter keeps the same list object.
     */
    public void setFriends(List<FriendSimpleBean> list) {
        this.friends.clear();
        this.friends.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_list, null);
            holder = new FriendViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // getItem returns the bean at the position; its userName and imagePath fill the row.
        FriendSimpleBean bean = (FriendSimpleBean) getItem(position);
        holder.nameView.setText(bean.userName);
        ImageUtils.loadImage(holder.avatar, bean.imagePath, R.drawable.ic_default_avatar, context);
        // A new listener per bind ties the row's root view to the friend currently shown, even on
        // a recycled view.
        holder.root.setOnClickListener(new FriendInfoClickListener(this,bean));
        // Only the last row hides its divider; every other row shows it again, since a recycled
        // view may have been a last row before.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class FriendViewHolder {
        public View root;
        public CircleImageView avatar;
        public TextView nameView;
        public View divider;

        public FriendViewHolder(View view) {
            root = view;
            avatar = (CircleImageView) view.findViewById(R.id.iv_item_nbout_img);
            nameView = (TextView) view.findViewById(R.id.tv_item_nbout_name);
            divider = view.findViewById(R.id.v_item_nbout_line);
        }
    }

}
