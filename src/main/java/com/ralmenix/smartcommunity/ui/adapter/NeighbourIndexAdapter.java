/*
 * Shows neighbour contacts in an alphabetic index list, or one full-width empty-message row when
 * there are none. Rows show a letter header only on the first contact of each letter, found by
 * scanning from the start of the list with the char code from getSectionForPosition.
 * getPositionForSection maps an index letter to a scroll position. Tapping an avatar opens that
 * contact's detail screen through FriendClickListener, which reads this adapter's context.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.indexlist.ContactItem;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class NeighbourIndexAdapter extends BaseAdapter {

    /**
     * View type codes: TYPE_EMPTY when the list has no contacts, TYPE_ITEM otherwise; every
     * position gets the same type.
     */
    private static final int TYPE_EMPTY = 1000;
    private static final int TYPE_ITEM = 1001;


    private List<ContactItem> items = new ArrayList<ContactItem>();
    private String indexLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    Context context;


    /**
     * Keeps the caller's list by reference, so changes made to it show up on the next redraw.
     */
    public NeighbourIndexAdapter(Context context, List<ContactItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the empty-message view can be shown.
        return items.size() == 0 ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.size() == 0 ? TYPE_EMPTY : TYPE_ITEM;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The empty row is inflated anew on every call and sized to two-thirds of the parent's
        // height, e.g. 900px gives 600px; its plain tag is set to -2.
        if (getItemViewType(position) == TYPE_EMPTY) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_empty_msg, null);
            double height = parent.getHeight();
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) (height / 1.5))));
            ImageView imgView_empty = (ImageView) convertView.findViewById(R.id.imgView_empty);
            TextView message = (TextView) convertView.findViewById(R.id.message);
            imgView_empty.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_empty_friend));
            message.setText("暂无邻里好友");
            convertView.setTag(-2);
            return convertView;
        }
        return getItemView(position, convertView, parent);
    }

    private View getItemView(int position, View convertView, ViewGroup parent) {
        final ContactItem item = items.get(position);
        ItemHolder holder;
        // A view is reused only if it carries a holder under the item layout key; the
        // empty-message view never has one.
        if (null == convertView || null == convertView.getTag(R.layout.item_neighbout_home_list)) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_neighbout_home_list, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_nbout_name);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_nbout_title);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_item_nbout_img);
            convertView.setTag(R.layout.item_neighbout_home_list, holder);
        } else {
            holder = (ItemHolder) convertView.getTag(R.layout.item_neighbout_home_list); // 取出ViewHolder对象
        }
        final ContactItem contactItem = items.get(position);
        // A recycled view with no holder under this key is inflated anew above.
        if (null != holder) {
            // The section is the first char code of the contact's sort letter; the header shows
            // only when this position is the first contact with that letter.
            boolean isFirstOfLetter = isFirstOfLetter(position, getSectionForPosition(position));
            if (isFirstOfLetter) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.getSortLetter());
            } else {
                holder.title.setVisibility(View.GONE);
            }
            holder.name.setText(contactItem.getName());

            ImageLoaderUtil.getInstance(MerchantApp.getInstance()).loadMalePhoto(holder.avatar, contactItem.getAvatarPath());
            holder.avatar.setOnClickListener(new FriendClickListener(this,contactItem));
            // The plain tag stores the position; the holder stays under its own key, so reuse
            // still works.
            convertView.setTag(position);
        }
        return convertView;
    }


    @Override
    public ContactItem getItem(int position) {
        if (items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * "#" maps to 0. Any other non-empty section maps to the index of the first contact with an
     * equal sort letter plus one, e.g. letters A, B, B with section "B" give 2. No match, an empty
     * section or an empty list gives -1.
     */
    public int getPositionForSection(String section) {

        if ("#".equals(section)) {
            return 0;
        }
        if (items != null && !items.isEmpty() && !"".equals(section)) {
            for (int i = 0; i < items.size(); i++) {
                if ((items.get(i).getSortLetter()).equals(section)) {
                    return i + 1;
                }
            }
        }
        return -1;
    }


    /**
     * 判断某位置是否是某个字母的第一次出现
     */
    private boolean isFirstOfLetter(int position, int sectionIndex) {
        ContactItem contactItem;
        // Finds the first contact whose upper-cased first letter equals sectionIndex and returns
        // whether it sits at position, e.g. letters A, A, B at position 1 give false because the
        // first A is at 0.
        for (int i = 0; i < getCount(); i++) {
            contactItem = items.get(i);
            char firstChar = contactItem.getSortLetter().toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return (i == position);
            }
        }
        return false;
    }

    public int getSectionForPosition(int position) {
        // Returns the char as an int code, e.g. sort letter "B" gives 66.
        return items.get(position).getSortLetter().charAt(0);
    }


    /**
     * Caches the header, name and avatar views of one contact row.
     */
    static final class ItemHolder {
        TextView name;
        TextView title;
        ImageView avatar;
    }
}
