/*
 * Shows a list of contacts, each with an avatar, a name and an add-friend button. getView passes
 * every row to the static ContactViewHolder.bindItemView, which inflates or reuses the row, loads
 * the avatar and tags the row, the avatar and the button with the row position. The two click
 * listeners given to the constructor are shared by all rows, so they read that position tag to
 * find the contact through getItem.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.util.AvatarHelper;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {
    /**
     * The list is used as given and not copied, so changes made by the caller appear at the next
     * getView.
     */
    private List<Contact> contacts;
    /**
     * The activity this adapter serves. bindItemView takes its context from the inflater it is
     * given.
     */
    private Activity activity;
    private View.OnClickListener buttonClickListener;
    private View.OnClickListener avatarClickListener;

    public ContactListAdapter(Activity activity, List<Contact> contacts, View.OnClickListener avatarClickListener, View.OnClickListener buttonClickListener) {
        this.activity = activity;
        this.contacts = contacts;
        this.buttonClickListener = buttonClickListener;
        this.avatarClickListener = avatarClickListener;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
       // The activity supplies the inflater, and bindItemView takes its context from that
       // inflater.
       return ContactViewHolder.bindItemView(getItem(position), R.layout.chat_add_friend_list_item, activity.getLayoutInflater(), position, view, parent, avatarClickListener, buttonClickListener);
    }


    public static class ContactViewHolder {
         ImageView avatar;
        TextView nameView;
        Button addFriendButton;
        
        /**
         * A recycled view must come from this method, because the holder is read back from its
         * R.drawable.avd_hide_password tag. The position i goes on the row, the avatar and the
         * button.
         */
        public static View bindItemView(Contact contact, int layoutRresource, LayoutInflater layoutInflater, int i, View view, ViewGroup viewGroup, View.OnClickListener clickListener, View.OnClickListener buttonClickListener) {
            ContactViewHolder holder;
            final String statusPrefix = "2131230867";
            String key = contact.getStatusMode();
            if (view == null) {
                holder = new ContactViewHolder();
                view = layoutInflater.inflate(layoutRresource, viewGroup, false);
                holder.avatar = (ImageView) view.findViewById(R.id.avatar);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.addFriendButton = (Button) view.findViewById(R.id.add_friend_btn);

                view.setTag(R.drawable.avd_hide_password, holder);
                // This status tag joins a fixed prefix with the contact's status mode, and it is
                // written only when the row is first inflated.
                view.setTag(R.string.app_name, statusPrefix + key);
            }else{
                holder = (ContactViewHolder) view.getTag(R.drawable.avd_hide_password);
            }

            //加载头像
            AvatarHelper.loadAvatar(layoutInflater.getContext(), contact.getJid(), holder.avatar);
            // The avatar and the button carry the position, so one shared listener can tell which
            // contact was clicked.
            holder.avatar.setTag(i);
            holder.avatar.setOnClickListener(clickListener);

            //显示名称
            holder.nameView.setText(contact.getAlias());

            view.setTag(i);
            holder.addFriendButton.setOnClickListener(buttonClickListener);
            holder.addFriendButton.setTag(i);
            return view;
        }
    }


}
