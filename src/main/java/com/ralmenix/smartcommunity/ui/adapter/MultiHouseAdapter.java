/*
 * Lists bound communities. Each row shows an area name and a stack of borderless CheckBoxes, one
 * per room, separated by 2-pixel lines. A room is drawn as selected, with a check icon on the
 * right and a separator-coloured background, when its checked flag is set. getView sets that flag
 * for the room matching LoginSession.currentRoom. Checking a box flips the room's flag. A new
 * selection goes through setAllRoomFalse, which clears the other rooms and rebuilds
 * LoginSession.currentRoom and the stored preference. The list then refreshes, and a hosting
 * SwitchHouseActivity closes. The room flags inside communityList and LoginSession.currentRoom are
 * the state these steps share.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.SwitchHouseActivity;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import java.util.List;
import com.ralmenix.smartcommunity.config.LoginSession;

public class MultiHouseAdapter extends BaseAdapter {
    private Context mContext;
    private List<QueryBindAddress.QueryBindAddressInfoListUnit> communityList;
    /**
     * Row layout resource inflated for each row. It must contain communityNameTxt and contentLl,
     * since getView looks both up.
     */
    private int layoutId = 0;

    public MultiHouseAdapter(Context context, List<QueryBindAddress.QueryBindAddressInfoListUnit> communityList, int itemMutiHouse) {
        this.mContext = context;
        this.communityList = communityList;
        this.layoutId = itemMutiHouse;
    }

    @Override
    public int getCount() {
        // communityList must be non-null; it is read directly without a check.
        return communityList.size();
    }

    @Override
    public Object getItem(int position) {
        return communityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are found once per inflated row and cached in a ViewHolder tag; recycled rows
        // reuse the cached views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, null);
            holder = new ViewHolder();
            holder.communityNameTxt = (TextView) convertView.findViewById(R.id.communityNameTxt);
            holder.contentLl = (LinearLayout) convertView.findViewById(R.id.contentLl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QueryBindAddress.QueryBindAddressInfoListUnit bean = (QueryBindAddress.QueryBindAddressInfoListUnit) getItem(position);
        if (bean != null) {
            String areaName = bean.getAreaName();
            holder.communityNameTxt.setText(areaName);
            // A recycled row still holds the previous position's CheckBoxes and separators.
            // Without this clear, rooms would pile up across scrolls and refreshes.
            holder.contentLl.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
            // The separator is 2 raw pixels high, not density-scaled.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, 2);

            List<QueryBindAddress.QueryBindAddressRoomListUnit> roomList = bean.getList();
            // Rooms come from bean.getList(), which must be non-null, and each room's household
            // address must be non-null for startsWith below.
            for (final QueryBindAddress.QueryBindAddressRoomListUnit room : roomList) {
                // LoginSession.currentRoom must be non-null here. This only ever sets the flag; clearing
                // happens in setAllRoomFalse.
                if (room.getHouseholdSerial().equals(LoginSession.currentRoom.getHouseholdSerial())) {
                    room.setChecked(true);
                }
                CheckBox chk = new CheckBox(mContext);
                String houseAddr = room.getHouseholdAddress();
                String s = "对讲呼叫号：" + room.getCallRegex();

                // 去掉地址中的小区名前缀
                if (houseAddr.startsWith(areaName)) {
                    // Drops the area name when the address starts with it. For example, with area "A
                    // Garden" and address "A Garden 3-201", the result is " 3-201".
                    houseAddr = houseAddr.substring(areaName.length());
                }

                String targetStr = houseAddr;

                SpannableString ss = new SpannableString(targetStr);
                ss.setSpan(new ForegroundColorSpan(R.color.sad_gray), houseAddr.length(), targetStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                chk.setText(ss);
                chk.setTextSize(14);
                Drawable nav_up = mContext.getResources().getDrawable(R.drawable.ic_choise_yes);
                // setCompoundDrawables draws with the drawable's current bounds. Without setting
                // them from the minimum size, the check icon would have zero size.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

                // A transparent button drawable hides the standard check square, so selection
                // shows only through the right icon and the background.
                chk.setButtonDrawable(R.color.transparent);
                chk.setBackgroundResource(R.drawable.chk_item_selector);
                // 12 dp is converted to pixels; for example, at a density of 2.0 it becomes 24 px
                // on every side.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
                chk.setPadding(padding, padding, padding, padding);
                // The look comes from the room's own flag, not the CheckBox. Each CheckBox is new
                // and starts unchecked, so its first tap always reports isChecked as true.
                if (room.isChecked()) {
                    chk.setCompoundDrawables(null, null, nav_up, null);
                    chk.setBackgroundResource(R.color.bg_seprate);
                } else {
                    chk.setCompoundDrawables(null, null, null, null);
                    chk.setBackgroundResource(R.color.white);
                }
                chk.setOnCheckedChangeListener(new CheckedChangeListener(position, room));
                holder.contentLl.addView(chk, params);
                View view = new View(mContext);
                view.setBackgroundResource(R.color.bg_seprate);
                holder.contentLl.addView(view, lineParams);
            }
        }
        return convertView;
    }

    /**
     * Clears every room except the one whose serial matches targetRoom. The match becomes
     * LoginSession.currentRoom and its serial is stored under "SELECTED_COMMUNITY". If a serial appears
     * in more than one community, the last match wins.
     */
    public void setAllRoomFalse(QueryBindAddress.QueryBindAddressRoomListUnit targetRoom) {
        // Visits every room in every community, so the scan covers the whole bound list, not just
        // the row that was tapped.
        for (QueryBindAddress.QueryBindAddressInfoListUnit infoListUnit : communityList) {
            List<QueryBindAddress.QueryBindAddressRoomListUnit> roomList = infoListUnit.getList();
            for (QueryBindAddress.QueryBindAddressRoomListUnit room : roomList) {
                if (!targetRoom.getHouseholdSerial().equals(room.getHouseholdSerial())) {
                    room.setChecked(false);
                } else {
                    // The new current room merges fields from the community (area, property,
                    // service, plate settings) with fields from the room itself.
                    MyRoom currentRoom = new MyRoom();
                    currentRoom.setAreaId(infoListUnit.getAreaId());
                    currentRoom.setAreaName(infoListUnit.getAreaName());
                    currentRoom.setAreaAddress(infoListUnit.getAreaAddress());
                    currentRoom.setPropertyName(infoListUnit.getPropertyName());
                    currentRoom.setAreaPhone(infoListUnit.getAreaPhone());
                    currentRoom.setOrganizationSeq(infoListUnit.getOrganizationSeq());
                    currentRoom.setAreaSerial(infoListUnit.getAreaSerial());
                    currentRoom.setServiceAccount(infoListUnit.getServiceAccount());
                    currentRoom.setLifePlateAddrLevel(infoListUnit.getLifePlateAddrLevel());
                    currentRoom.setLifePlateAddrVertical(infoListUnit.getLifePlateAddrVertical());


                    currentRoom.setHouseholdAddress(room.getHouseholdAddress());
                    currentRoom.setHouseholdSerial(room.getHouseholdSerial());
                    currentRoom.setDedicatedNumber(room.getDedicatedNumber());
                    currentRoom.setCardId(room.getCardId());
                    currentRoom.setCallRegex(room.getCallRegex());
                    currentRoom.setQrcCodeData(room.getQrcCodeData());
                    // LoginSession.currentRoom is a static field shared across the app, so the
                    // switch takes effect everywhere at once.
                    LoginSession.currentRoom = currentRoom;
                    // Only the household serial is persisted, under the key "SELECTED_COMMUNITY".
                    PreferenceUtil.putString(mContext, "SELECTED_COMMUNITY", room.getHouseholdSerial());
                }
            }
        }

    }

    /**
     * Inner, non-static class, so it can call the adapter's setAllRoomFalse and
     * notifyDataSetChanged directly.
     */
    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private QueryBindAddress.QueryBindAddressRoomListUnit room;

        public CheckedChangeListener(int position, QueryBindAddress.QueryBindAddressRoomListUnit room) {
            this.room = room;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only checking reacts. Checking a room that is already selected unselects it and
            // leaves LoginSession.currentRoom as it was.
            if (isChecked) {
                if (room.isChecked()) {
                    room.setChecked(false);
                } else {
                    room.setChecked(true);
                    setAllRoomFalse(room);
                }
            }
            // The refresh runs on every change, and getView rebuilds all boxes from the room
            // flags.
            notifyDataSetChanged();
            // When the adapter lives in SwitchHouseActivity, any tap closes that screen right
            // after the selection is applied.
            if (mContext instanceof SwitchHouseActivity) {
                ((SwitchHouseActivity) mContext).finish();
            }
        }
    }

    /**
     * Caches the community name view and the room container for a recycled row.
     */
    class ViewHolder {
        TextView communityNameTxt;
        LinearLayout contentLl;
    }
}
