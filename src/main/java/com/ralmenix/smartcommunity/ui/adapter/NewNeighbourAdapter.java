/*
 * Shows neighbour rows with a nickname, area text and avatar, plus one action button whose label
 * and handler depend on the neighbour's flag. For flag "2" the button reads "发消息" and goes to
 * NeighbourChatClickListener with the model. Otherwise it reads "打招呼" and goes to
 * NeighbourGreetClickListener, which hands only the position to the InviteListener. Tapping the
 * avatar opens the profile screen through OpenFriendInfoListener.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.NewNeighbourModel;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

public class NewNeighbourAdapter extends BaseAdapter {
    private List<NewNeighbourModel> neighbours;
    Context context;

    public interface InviteListener {
        void onInvite(int position);
    }

    /**
     * Stays null until setListener is called. Greeting clicks check it and do nothing when it is
     * null.
     */
    InviteListener listener;

    public NewNeighbourAdapter(Context context, List<NewNeighbourModel> neighbours) {
        this.context = context;
        this.neighbours = neighbours;
    }

    @Override
    public int getCount() {
        return neighbours.size();
    }

    @Override
    public NewNeighbourModel getItem(int position) {
        return neighbours.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; the greeting path identifies rows
        // by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NeighbourViewHolder holder;
        NewNeighbourModel model = neighbours.get(position);
        // The holder is created once per inflated view and is read back from the untyped tag when
        // the view is recycled.
        if (convertView == null) {
            holder = new NeighbourViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_neighbout_new_list, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_nbout_name);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_item_nbout_info);
            holder.greetButton = (TextView) convertView.findViewById(R.id.tv_item_nbout_hi);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_item_nbout_img);
            convertView.setTag(holder);
        } else {
            holder = (NeighbourViewHolder) convertView.getTag();
        }
        holder.nameView.setText(model.getNickName());
        holder.infoView.setText(model.getAreaInfo());
        ImageUtils.loadImage(holder.avatarView, model.getImagePath(),
                R.drawable.ic_default_avatar, context);

        // Only the exact string "2" selects the message button. Null, "1" or any other value falls
        // to the greeting branch.
        if (model.getFlag() != null && "2".equals(model.getFlag())) {//已经好友
            holder.greetButton.setText("发消息");
            holder.greetButton.setOnClickListener(new NeighbourChatClickListener(this, model));
        } else {
            holder.greetButton.setText("打招呼");
            // The captured position matches the index in the list given to the constructor.
            holder.greetButton.setOnClickListener(new NeighbourGreetClickListener(this, position));
        }
        // The avatar listener is replaced on every bind so it always carries the row's current
        // model.
        holder.avatarView.setOnClickListener(new OpenFriendInfoListener(this, model));
        return convertView;
    }

    class NeighbourViewHolder {
        TextView nameView;
        TextView infoView;
        TextView greetButton;
        CircleImageView avatarView;
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }
}
