/*
 * Drives a list that shows either neighbours or circles, chosen once by the type passed to the
 * constructor: 2 means FindNeighbourModel items, 1 means SearchNewCircleModel items. Both kinds
 * share the item_find_layout row, so getView hides the other kind's widgets on every bind and
 * attaches fresh click listeners from this package. Those listeners read the package-visible
 * context and listener fields. Greetings and circle joins reach the NeighbourActionListener set
 * through setListener, while chats, profiles and circle details are started by the listeners
 * themselves.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FindNeighbourModel;
import com.ralmenix.smartcommunity.model.bean.SearchNewCircleModel;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

public class NeighbourListAdapter extends BaseAdapter {
    /**
     * Used by the click listener classes to start screens.
     */
    Context context;
    /**
     * Null until setListener is called; CircleActionClickListener then ignores clicks entirely and
     * NeighbourActionClickListener ignores all but chat clicks.
     */
    NeighbourActionListener listener;

    private List<FindNeighbourModel> neighbours;
    private List<SearchNewCircleModel> circles;
    /**
     * Picks the backing list: 2 for neighbours, 1 for circles; any other value leaves both lists
     * null.
     */
    private int type;

    /**
     * The raw list is stored unchecked in the field matching type, so its elements must be of that
     * model type or a ClassCastException comes later when a row is read.
     */
    public NeighbourListAdapter(Context context, int type, List items) {
        this.context = context;
        this.type = type;
        if (type == 2) {
            neighbours = items;
        } else if (type == 1) {
            circles = items;
        }
    }

    @Override
    public int getCount() {
        // An unknown type yields zero rows, so getView is never called for it.
        if (type == 2) {
            return neighbours.size();
        } else if (type == 1) {
            return circles.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (type == 2) {
            return neighbours.get(position);
        } else if (type == 1) {
            return circles.get(position);
        }

        // Only reached for an unknown type, which has no rows.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NeighbourViewHolder neighbourViewHolder;
        if (convertView == null) {
            neighbourViewHolder = new NeighbourViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_layout, null);
            neighbourViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_nbout_name);
            neighbourViewHolder.infoView = (TextView) convertView.findViewById(R.id.tv_item_nbout_info);
            neighbourViewHolder.hiView = (TextView) convertView.findViewById(R.id.tv_item_nbout_hi);
            neighbourViewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_item_nbout_img);
            neighbourViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_cir_img);
            neighbourViewHolder.hiAltView = (TextView) convertView.findViewById(R.id.tv_item_nbout_hi);
            neighbourViewHolder.joinView = (TextView) convertView.findViewById(R.id.tv_item_nbout_join);
            neighbourViewHolder.functionLayout = (FrameLayout) convertView.findViewById(R.id.tv_item_nbout_fuc);
            convertView.setTag(neighbourViewHolder);
        } else {
            neighbourViewHolder = (NeighbourViewHolder) convertView.getTag();
        }
        // Any type other than 2 takes the circle branch; given getCount, only type 1 reaches it.
        if (type == 2) {
            FindNeighbourModel model = neighbours.get(position);
            neighbourViewHolder.joinView.setVisibility(View.GONE);
            neighbourViewHolder.hiView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden icon's space in the layout, whereas GONE would remove it.
            neighbourViewHolder.iconView.setVisibility(View.INVISIBLE);
            neighbourViewHolder.avatarView.setVisibility(View.VISIBLE);
            neighbourViewHolder.nameView.setText(model.getNickName());
            // Area name X shows 您的X邻里好友; a null or empty name clears the text so a reused row
            // drops the earlier line.
            if (model.getAreaName() != null && !TextUtils.isEmpty(model.getAreaName())) {
                neighbourViewHolder.infoView.setText("您的" + model.getAreaName() + "邻里好友");
            } else {
                neighbourViewHolder.infoView.setText("");
            }
            ImageUtils.loadImage(neighbourViewHolder.avatarView, model.getImagePath(), R.drawable.ic_default_avatar, context);
            // Flag 2 labels the button 发消息 and any other flag 打招呼; NeighbourActionClickListener
            // branches on the same value.
            if ("2".equals(model.getFlag())) {
                neighbourViewHolder.hiView.setText("发消息");
            } else {
                neighbourViewHolder.hiView.setText("打招呼");
            }
            // Listeners are recreated on each bind so a reused row acts on its current model and
            // position.
            neighbourViewHolder.avatarView.setOnClickListener(new NeighbourProfileClickListener(this, model));
            neighbourViewHolder.hiView.setOnClickListener(new NeighbourActionClickListener(this, model, position));
        } else {
            SearchNewCircleModel model = circles.get(position);
            neighbourViewHolder.joinView.setVisibility(View.VISIBLE);
            neighbourViewHolder.hiView.setVisibility(View.GONE);
            neighbourViewHolder.iconView.setVisibility(View.VISIBLE);
            // Mirror of the neighbour branch: the icon and join button are shown, and the avatar
            // and greeting button hidden.
            neighbourViewHolder.avatarView.setVisibility(View.INVISIBLE);
            neighbourViewHolder.nameView.setText(model.getName());
            neighbourViewHolder.infoView.setText(model.getContent());
            ImageUtils.loadImage(neighbourViewHolder.iconView, model.getIcon(), R.drawable.pictures_no_big, context);
            // Follow flag 0 labels the button 进入圈子 and any other flag +加入, matching the branch in
            // CircleActionClickListener.
            if ("0".equals(model.getFollowFlag())) {
                neighbourViewHolder.infoView.setText(model.getContent());
                neighbourViewHolder.joinView.setText("进入圈子");
            } else {
                neighbourViewHolder.infoView.setText(model.getContent());
                neighbourViewHolder.joinView.setText("+加入");
            }
            neighbourViewHolder.joinView.setOnClickListener(new CircleActionClickListener(this, model, position));
        }
        return convertView;
    }

    public void setListener(NeighbourActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the widgets for both kinds of row; created once per inflated row and kept as its tag.
     */
    class NeighbourViewHolder {
        TextView nameView;
        TextView infoView;
        TextView hiView;
        CircleImageView avatarView;
        ImageView iconView;
        TextView hiAltView;
        TextView joinView;
        FrameLayout functionLayout;
    }

    /**
     * Callbacks carry only the row position, so the receiver can look the item up with getItem.
     */
    public interface NeighbourActionListener {
        void onMessageClick(int position);

        void onJoinClick(int position);
    }
}
