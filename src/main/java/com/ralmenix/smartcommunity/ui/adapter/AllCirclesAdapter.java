/*
 * Supplies a list widget with circle rows, or with one empty-state row when the backing list is
 * empty. getView picks the branch through getItemViewType. Item rows are built or rebound in
 * createOrBindView, which fills in the text and avatar from the model and attaches per-row click
 * listeners that reach back into this adapter. The constructor keeps a reference to the caller's
 * list and reads it on every call, so changes to that list appear once the widget refreshes.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.AllCommunitysModel;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

public class AllCirclesAdapter extends BaseAdapter {

    private List<AllCommunitysModel> circles;
    Context context;

    private static final int VIEW_TYPE_ITEM = 1001;

    public interface CircleJoinListener {
        void onJoin(int position);
    }

    /**
     * Stays null until setListener is called. It is package-private so the click listeners in this
     * package can read it at click time.
     */
    CircleJoinListener listener;

    private static final int VIEW_TYPE_EMPTY = 1000;

    public AllCirclesAdapter(Context context, List<AllCommunitysModel> circles) {
        this.context = context;
        this.circles = circles;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the empty-state message can be drawn. For
        // example, 0 circles gives a count of 1, and 3 circles gives 3.
        return circles.size() == 0 ? 1 : circles.size();
    }

    @Override
    public Object getItem(int position) {
        // The single empty-state row has no model behind it, so null is returned for it.
        return circles.size() == 0 ? null : circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position, so all rows in
        // one pass share a single type.
        return circles.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        if (type == VIEW_TYPE_EMPTY) {
            // The empty-state view is inflated fresh on every call and never reuses convertView.
            View contentView = LayoutInflater.from(context).inflate(R.layout.view_empty_msg, null);
            // The empty row is two thirds as tall as the parent. A parent 900 pixels tall gives
            // (int) (900 / 1.5) = 600.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (parent.getHeight() / 1.5d));
            contentView.setLayoutParams(params);
            // Only the text is shown in the empty state; the image is removed from the layout.
            contentView.findViewById(R.id.imgView_empty).setVisibility(View.GONE);
            ((TextView) contentView.findViewById(R.id.message)).setText(emptyMessage);
            // This uses the untyped tag and leaves the layout-keyed tag unset. As a result,
            // createOrBindView will inflate a new row rather than treat this view as a bound
            // circle row.
            contentView.setTag(-2);
            return contentView;
        } else {
            return createOrBindView(position, convertView, parent);
        }
    }

    public void setListener(CircleJoinListener listener) {
        this.listener = listener;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    class CircleViewHolder {
        public TextView gift;
        public TextView follow;
        public TextView heat;
        public TextView topic;
        public TextView title;
        private ImageView avatar;
        public TextView joinButton;
        public RelativeLayout layout;
    }

    private View createOrBindView(final int position, View convertView, ViewGroup parent) {
        CircleViewHolder holder;
        View rv = convertView;
        // Rebinding needs the holder stored under the item layout's id as its key. A null view, or
        // a recycled view without that key (such as the empty-state view), gets a fresh inflate.
        if (rv == null || rv.getTag(R.layout.item_all_circle) == null) {
            holder = new CircleViewHolder();
            rv = LayoutInflater.from(context).inflate(R.layout.item_all_circle, null);
            holder.gift = (TextView) rv.findViewById(R.id.iv_my_circle_gift);
            holder.follow = (TextView) rv.findViewById(R.id.iv_my_circle_follow);
            holder.heat = (TextView) rv.findViewById(R.id.iv_my_circle_heat);
            holder.topic = (TextView) rv.findViewById(R.id.iv_my_circle_topic);
            holder.title = (TextView) rv.findViewById(R.id.iv_my_circle_title);
            holder.avatar = (ImageView) rv.findViewById(R.id.iv_my_circle_img);
            holder.joinButton = (TextView) rv.findViewById(R.id.iv_item_circle_join);
            holder.layout = (RelativeLayout) rv.findViewById(R.id.item_layout);
            rv.setTag(R.layout.item_all_circle, holder);
        } else {
            holder = (CircleViewHolder) rv.getTag(R.layout.item_all_circle);
        }
        // This is reached only when the list is non-empty, so position indexes a real circle.
        AllCommunitysModel model = circles.get(position);

        // Adding an empty string turns the numeric counts into text.
        holder.gift.setText(model.getActivityNum() + "");
        holder.follow.setText(model.getFollowerNum() + "");
        // A heat of 36 is shown as "36°C". The topic line below prefixes today's topic count with
        // "今日: ".
        holder.heat.setText(model.getHeat() + "°C");
        holder.topic.setText("今日: " + model.getTodayTopicNum());
        holder.title.setText(model.getName());
        ImageUtils.loadImage(holder.avatar, model.getIcon(),
                R.drawable.pictures_no_big, context);
        // Only the button label depends on the joined state. Both states attach the same join
        // listener, which receives the row position.
        if (model.isJoin()) {
            holder.joinButton.setText("进入圈子");
        } else {
            holder.joinButton.setText("+加入");
        }
        // New listeners are made on every bind, so a recycled row never keeps an earlier row's
        // model or position.
        holder.layout.setOnClickListener(new CommunityDetailClickListener(this, model));
        holder.joinButton.setOnClickListener(new CommunityJoinClickListener(this, model, position));
        // The position goes in the untyped tag while the holder stays under the layout-keyed tag,
        // so neither overwrites the other.
        rv.setTag(position);
        return rv;
    }

    /**
     * This is the default empty-state text. It is read when the empty row is drawn, so a value
     * passed to setEmptyMessage before the next refresh replaces it.
     */
    private String emptyMessage = "您已加入全部圈子";

}
