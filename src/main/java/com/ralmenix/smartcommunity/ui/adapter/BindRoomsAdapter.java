/*
 * Shows one group of rooms per list row: a bold area title, then a vertical stack of rows for that
 * group's rooms. Each room row is a CheckBox with a house icon and the room address, a status
 * label, and a thin divider below. Only rooms whose household code is "0" can be selected. A tap
 * flips the room bean's checked flag through RoomCheckedListener, then calls notifyDataSetChanged,
 * so getView rebuilds the rows and draws the check icon from the bean's flag.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;

import java.util.List;

/**
 * Returns the room groups in list order; each item id is its position.
 */
public class BindRoomsAdapter extends BaseAdapter {
    private List<QueryDistributeRoomsUnit.BindRoomsInfo> roomInfos;
    private Context context;
    private int itemLayoutRes;

    public BindRoomsAdapter(Context context, List<QueryDistributeRoomsUnit.BindRoomsInfo> list, int res) {
        this.context = context;
        this.roomInfos = list;
        this.itemLayoutRes = res;
    }

    @Override
    public int getCount() {
        return roomInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return roomInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the title, the marker image and the room container, so a recycled row
        // skips the findViewById lookups.
        RoomItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutRes, null);
            holder = new RoomItemHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.communityNameTxt);
            holder.lineImage = (ImageView) convertView.findViewById(R.id.imgView_line);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLl);
            convertView.setTag(holder);
        } else {
            holder = (RoomItemHolder) convertView.getTag();
        }
        QueryDistributeRoomsUnit.BindRoomsInfo info = (QueryDistributeRoomsUnit.BindRoomsInfo) getItem(position);
        if (info == null) {
            return convertView;
        }
        String areaName = info.getAreaName();
        holder.nameText.getPaint().setFakeBoldText(true);
        holder.nameText.setText(areaName);
        // A recycled row still holds the room rows of the group it showed before, so they are
        // cleared before this group's rooms are added.
        holder.contentLayout.removeAllViews();
        holder.contentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams nameP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameP.weight = 1;

        LinearLayout.LayoutParams contentP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Divider height is 2 raw pixels, not dp.
        LinearLayout.LayoutParams lineP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

        LinearLayout.LayoutParams choiceP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        List<QueryDistributeRoomsUnit.BindRooms> rooms = info.getBindRooms();
        int choiceTitleColor = context.getResources().getColor(R.color.textColor_A4);
        for (QueryDistributeRoomsUnit.BindRooms room : rooms) {
            LinearLayout imagesLayout = new LinearLayout(this.context);
            imagesLayout.setOrientation(LinearLayout.HORIZONTAL);
            String roomState = room.getHouseholdCode();
            CheckBox textTv = new CheckBox(this.context);
            String addressName = room.getHouseholdAddress();
            // Removes the area prefix from the address, so it is not repeated under the title; for
            // example, area "East Park" and address "East Park 3-201" leave " 3-201".
            if (addressName.startsWith(areaName)) {
                addressName = addressName.substring(areaName.length());
            }
            textTv.setTextColor("0".equals(roomState) ? context.getResources().getColor(R.color.textColor_A1) : choiceTitleColor);
            textTv.setText(addressName);
            Drawable leftDrawalbe = "0".equals(roomState)
                    ? context.getResources().getDrawable(R.drawable.ic_house)
                    : context.getResources().getDrawable(R.drawable.list_ic_house_grey);
            leftDrawalbe.setBounds(0, 0, leftDrawalbe.getMinimumWidth(), leftDrawalbe.getMinimumHeight());
            Drawable checkDrawalbe = context.getResources().getDrawable(R.drawable.btn_green_choice_pre);
            checkDrawalbe.setBounds(0, 0, checkDrawalbe.getMinimumWidth(), checkDrawalbe.getMinimumHeight());
            Drawable unCheckDrawalbe = context.getResources().getDrawable(R.drawable.btn_green_choice_nor);
            unCheckDrawalbe.setBounds(0, 0, unCheckDrawalbe.getMinimumWidth(), unCheckDrawalbe.getMinimumHeight());
            // Hides the CheckBox's built-in box, so only the right-hand compound drawable shows
            // whether the room is selected.
            textTv.setButtonDrawable(R.color.transparent);
            textTv.setBackgroundResource(R.color.white);// 设置背景
            // Converts 12 dp to pixels for this screen, for example 24 px at density 2.0; the same
            // padding is used on the status label.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textTv.setPadding(padding, padding, padding, padding);// 调整间距

            // Selected rooms show the green check icon, selectable unselected rooms show the empty
            // icon, and rooms that can't be selected show no right-hand icon.
            if (room.isChecked()) {
                textTv.setCompoundDrawables(leftDrawalbe, null, checkDrawalbe, null);
            } else {
                if ("0".equals(roomState)) {
                    textTv.setCompoundDrawables(leftDrawalbe, null, unCheckDrawalbe, null);
                } else {
                    textTv.setCompoundDrawables(leftDrawalbe, null, null, null);
                }
            }
            textTv.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.NormalPadding));
            // Each CheckBox is new and starts unchecked, so every tap checks it and reports true
            // to the listener, which then flips the bean's flag.
            textTv.setOnCheckedChangeListener(new RoomCheckedListener(position, room));
            imagesLayout.addView(textTv, nameP);

            TextView choices = new TextView(context);
            choices.setPadding(padding, padding, padding, padding);
            choices.setTextColor(choiceTitleColor);
            // Codes "1" to "4" each get a fixed label; any other non-"0" code leaves the label
            // visible but empty.
            if ("0".equals(roomState)) {
                choices.setVisibility(View.GONE);
            } else if ("1".equals(roomState)) {
                choices.setVisibility(View.VISIBLE);
                choices.setText("分号满额");
            } else if ("2".equals(roomState)) {
                choices.setVisibility(View.VISIBLE);
                choices.setText("已关联住房");
            } else if ("3".equals(roomState)) {
                choices.setVisibility(View.VISIBLE);
                choices.setText("联系物业");
            } else if ("4".equals(roomState)) {
                choices.setVisibility(View.VISIBLE);
                choices.setText("APP已过期或停用");
            }

            // Runs once per room, so the last room in the group decides the title colour and the
            // marker background.
            if (!"0".equals(roomState)) {
                holder.nameText.setTextColor(choiceTitleColor);
                holder.lineImage.setBackgroundResource(R.drawable.bg_circle_grey);
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.textColor_A2));
                holder.lineImage.setBackgroundResource(R.drawable.bg_circle_orange);
            }
            imagesLayout.addView(choices, choiceP);
            holder.contentLayout.addView(imagesLayout, contentP);
            View view = new View(context);
            view.setBackgroundResource(R.color.bg_A5);
            holder.contentLayout.addView(view, lineP);
        }
        return convertView;
    }

    /**
     * Kept per room row; the position argument is not stored.
     */
    class RoomCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private QueryDistributeRoomsUnit.BindRooms bindRoom;

        public RoomCheckedListener(int groupPosition, QueryDistributeRoomsUnit.BindRooms room) {
            bindRoom = room;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String roomState = bindRoom.getHouseholdCode();
            // Only a check event on a selectable room flips the stored flag. The redraw that
            // follows always runs and sets the icon from that flag.
            if (isChecked && "0".equals(roomState)) {
                if (bindRoom.isChecked()) {
                    bindRoom.setChecked(false);
                } else {
                    bindRoom.setChecked(true);
                }
            }

            notifyDataSetChanged();
        }
    }

    class RoomItemHolder {
        TextView nameText;
        ImageView lineImage;
        LinearLayout contentLayout;
    }

}
