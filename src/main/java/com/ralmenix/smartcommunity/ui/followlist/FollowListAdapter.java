/*
 * RecyclerView adapter that renders a list of FollowUserInfo rows from a single row layout. Each
 * holder looks up its five subviews once, in its constructor, so binding only sets values.
 * onBindViewHolder checks the holder type and delegates to bindItem. bindItem fills the name,
 * content and avatar, and toggles a leading spacer and a trailing footer according to the row's
 * position.
 */
package com.ralmenix.smartcommunity.ui.followlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.FollowUserInfo;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

public class FollowListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, and read directly by getItemCount and bindItem. A null list therefore
     * throws as soon as getItemCount runs.
     */
    private List<FollowUserInfo> items;

    public FollowListAdapter(List<FollowUserInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it now; RecyclerView attaches it itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_list, parent, false);
        return new FollowViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates FollowViewHolder, so this check just guards the
        // cast.
        if (holder instanceof FollowViewHolder) {
            bindItem(((FollowViewHolder) holder), position);
        }
    }

    private void bindItem(FollowViewHolder holder, int position) {
        FollowUserInfo item = items.get(position);
        // The spacer shows only on the first row and the footer only on the last. With 3 items,
        // position 0 shows the spacer, position 2 shows the footer and position 1 shows neither. A
        // single item shows both.
        holder.spaceHolder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.lastItemView.setVisibility(position == getItemCount()-1 ? View.VISIBLE : View.GONE);
        // When the path is null, no load is issued and the ImageView keeps whatever it last
        // displayed.
        if (item.getPicturePath() != null) {
            ImageUtils.loadImage(holder.avatarView, item.getPicturePath(), R.drawable.avatar_placeholder, holder.itemView.getContext());
        }
        holder.nameView.setText(item.getName());
        holder.descriptionView.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class FollowViewHolder extends RecyclerView.ViewHolder {
        public View spaceHolder;
        public View lastItemView;
        public TextView nameView;
        public TextView descriptionView;
        public ImageView avatarView;

        public FollowViewHolder(View rootView) {
            super(rootView);
            spaceHolder = rootView.findViewById(R.id.space_holder);
            lastItemView = rootView.findViewById(R.id.tv_last_item_display);
            nameView = (TextView) rootView.findViewById(R.id.tv_follow_name);
            descriptionView = (TextView) rootView.findViewById(R.id.tv_follow_description);
            avatarView = (ImageView) rootView.findViewById(R.id.iv_follow_avatar);
        }
    }
}
