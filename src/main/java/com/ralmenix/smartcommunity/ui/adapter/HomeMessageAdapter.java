/*
 * Shows friend-request rows, each with an avatar, a title, a greeting built from the title and an
 * add button. getView binds every row from the list given to the constructor and attaches two
 * listeners per row. The add button forwards to the FriendAddListener set through setListener. The
 * avatar opens the sender's profile and may update the stored message. Both listeners read this
 * adapter's package-private context and listener fields directly.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageAdapter extends BaseAdapter {
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private List<HomeMessageModel> messages = new ArrayList<>();
    Context context;

    class HomeMessageViewHolder {
        public CircleImageView avatar;
        public TextView button;
        public TextView title;
        public TextView content;
    }

    public interface FriendAddListener {
        void onAddFriend(String jid, String name);
    }

    /**
     * Stays null until setListener is called. AddFriendClickListener checks it for null on each
     * click.
     */
    FriendAddListener listener;

    public HomeMessageAdapter(Context context, List<HomeMessageModel> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null only for an empty list. With a non-empty list, an out-of-range
        // position still throws.
        return messages.size() > 0 ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeMessageViewHolder holder;
        View rv = convertView;
        // Only a null convertView triggers inflation. A recycled view must carry the
        // HomeMessageViewHolder tag that is set below.
        if (rv == null) {
            holder = new HomeMessageViewHolder();
            rv = LayoutInflater.from(context).inflate(R.layout.item_apply_friend, null);
            holder.avatar = (CircleImageView) rv.findViewById(R.id.iv_item_mes_home_img);
            holder.button = (TextView) rv.findViewById(R.id.iv_item_mes_home_button);
            holder.title = (TextView) rv.findViewById(R.id.iv_item_mes_home_title);
            holder.content = (TextView) rv.findViewById(R.id.iv_item_mes_home_content);
            rv.setTag(holder);
        } else {
            holder = (HomeMessageViewHolder) rv.getTag();
        }
        HomeMessageModel model = messages.get(position);
        holder.title.setText(model.getTitle());
        // A title T produces the content "您好邻居，我是T". The body text is built here and not taken
        // from the model.
        holder.content.setText("您好邻居，我是" + model.getTitle());
        // The label and visibility are set on every bind rather than left to the layout, so a
        // recycled row always shows the add button.
        holder.button.setText("添加");
        holder.button.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(holder.avatar, model.getAvater(),
                R.drawable.ic_default_avatar, context);
        // New listeners capture this row's model on each bind, so clicks act on the row currently
        // shown.
        holder.button.setOnClickListener(new AddFriendClickListener(this, model));
        holder.avatar.setOnClickListener(new FriendAvatarClickListener(this, model));
        return rv;
    }

    public void setListener(FriendAddListener listener) {
        this.listener = listener;
    }
}
