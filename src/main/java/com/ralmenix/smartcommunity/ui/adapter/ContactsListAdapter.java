/*
 * Shows Contact rows with an avatar, an alias and a button, and hands row building to the static
 * ViewHolder.createView. Two listeners supplied by the caller are attached to each row's avatar
 * and button. Each of those views, and the row itself, carries the row position as its plain tag,
 * so a listener can map a click back to a contact through getItem. getCount and getItem read
 * contactList directly, so the list must not be null.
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

public class ContactsListAdapter extends BaseAdapter{

	private List<Contact> contactList;
	/**
	 * The activity this adapter inflates its rows with; ViewHolder.createView takes its context
	 * from the inflater it is given.
	 */
	private Activity activity;
	/**
	 * Attached to every row's button; the button's tag holds that row's position.
	 */
	private View.OnClickListener phoneListener;
	/**
	 * Attached to every row's avatar ImageView; its tag holds that row's position.
	 */
	private View.OnClickListener showInfoListener;

	public ContactsListAdapter(Activity activity, List<Contact> contactList, View.OnClickListener showInfoListener, View.OnClickListener phoneListener) {
		this.activity = activity;
		this.contactList = contactList;
		this.phoneListener = phoneListener;
		this.showInfoListener = showInfoListener;
	}

	@Override
	public int getCount() {
		return contactList.size();
	}

	@Override
	public Contact getItem(int i) {
		return contactList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Contact contact = getItem(position);
		return ViewHolder.createView(contact, R.layout.chat_add_friend_list_item, activity.getLayoutInflater(), position,
				convertView, parent,showInfoListener,phoneListener);
	}

	/**
	 * Static so createView can build a row from any inflater and layout without an adapter
	 * instance.
	 */
	public static class ViewHolder
	{
		ImageView headView;
		TextView nickView;
		Button add_friend_btn;
		/**
		 * Inflates with the parent and attachToRoot false, so the row gets the parent's layout
		 * params without being added to it. The holder is stored under the key
		 * R.drawable.back_btn_normal rather than as the plain tag, because the plain tag is
		 * overwritten with the position further down. A recycled view's holder is recovered from
		 * that same key.
		 */
		public static View createView(Contact contact, int resource, LayoutInflater layoutInflater,
				int position, View convertView, ViewGroup parent, View.OnClickListener showInfoListener, View.OnClickListener phoneListener) {
			ViewHolder holder = null;
			String presenceMode = contact.getStatusMode();
			if (null == convertView)
			{
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(
						resource, parent, false);
				holder.headView = (ImageView) convertView
						.findViewById(R.id.avatar);
				holder.nickView = (TextView) convertView
						.findViewById(R.id.name);
				holder.add_friend_btn = (Button) convertView
						.findViewById(R.id.add_friend_btn);

				convertView.setTag(R.drawable.back_btn_normal,holder);
				// This keyed tag joins a fixed numeric prefix with the contact's presence mode. It
				// is written only when the view is first inflated, not when it is reused.
				convertView.setTag(R.string.app_name,"2130837517" + presenceMode);
			} else
			{
				holder = (ViewHolder) convertView.getTag(R.drawable.back_btn_normal);
			}


			// The avatar is set on every bind, for new and recycled views alike, so each row shows
			// the image for its current contact's jid.
			AvatarHelper.displayAvatar(layoutInflater.getContext(), contact.getJid(), holder.headView);

			holder.headView.setTag(Integer.valueOf(position));
			holder.headView.setOnClickListener(showInfoListener);

			holder.nickView
			.setText(contact.getAlias());
			// The plain tag now holds the row position, which is why the holder lives under a
			// separate key.
			convertView.setTag(Integer.valueOf(position));

			holder.add_friend_btn.setOnClickListener(phoneListener);

			holder.add_friend_btn.setTag(Integer.valueOf(position));
			return convertView;
		}
	}

}
