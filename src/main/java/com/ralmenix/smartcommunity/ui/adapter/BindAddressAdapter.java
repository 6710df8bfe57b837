/*
 * Lists bound addresses grouped by area, and rebuilds one CheckBox per room inside each area row
 * on every getView call. A room shows as selected when its model flag is set. getView also sets
 * that flag for the room whose household serial matches the first entry of
 * LoginSession.currentAddress. Tapping a room runs RoomCheckListener, which flips the flag and
 * calls selectRoom to clear every other room and store the organization sequence in preferences.
 * It then redraws and closes a SwitchHouseActivity host.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.SwitchHouseActivity;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress.QueryBindAddressInfoListUnit;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress.QueryBindAddressRoomListUnit;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.List;

/**
 *
 * 绑定地址适配器
 */
public class BindAddressAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount, getItem and selectRoom read it directly, so it must
     * be non-null.
     */
    private List<QueryBindAddressInfoListUnit> areaList;
    private String selectedAreaId = "";
    //组织的编号,购物车需要用到
    private String organizationSeq="";

    boolean hasCartItems=false;

    private Context context;

    //item视图(layout)资源
    private int itemLayoutRes;

    public BindAddressAdapter(
            Context context,
            List<QueryBindAddressInfoListUnit> areaList,
            int itemLayoutRes) {

        this.context = context;

        this.areaList = areaList;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        return areaList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class AddressItemHolder {
        TextView areaNameView;
        LinearLayout roomContainer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AddressItemHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutRes,null);
            holder=new AddressItemHolder();
            holder.areaNameView= (TextView) convertView.findViewById(R.id.communityNameTxt);
            holder.roomContainer= (LinearLayout) convertView.findViewById(R.id.contentLl);
            convertView.setTag(holder);
        }
        else
        {
            holder= (AddressItemHolder) convertView.getTag();
        }

        QueryBindAddressInfoListUnit queryBindAddressInfoListUnit = (QueryBindAddressInfoListUnit) getItem(position);

        if (queryBindAddressInfoListUnit != null) {
            String areaName = queryBindAddressInfoListUnit.getAreaName();
            final String areaId = queryBindAddressInfoListUnit.getAreaId();
            //展示小区名称
            holder.areaNameView.setText(areaName);
            // Rows are recycled, so the room views of a previously shown area are removed before
            // this area's rooms are added.
            holder.roomContainer.removeAllViews();
            LinearLayout.LayoutParams checkBoxLayoutParam=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams verticalSeparateLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    2);
            // Marking the current household as checked writes into the shared model, so the flag
            // stays set on later redraws; this needs currentAddress to have at least one entry and
            // each room to have a non-null serial.
            for (QueryBindAddressRoomListUnit găngăn : queryBindAddressInfoListUnit.getList()) {
                if(găngăn.getHouseholdSerial().equals(
                        LoginSession.currentAddress.getList().get(0).getHouseholdSerial()))
                {
                    găngăn.setChecked(true);
                }
                CheckBox checkBox = new CheckBox(context);
                String householdAddress = găngăn.getHouseholdAddress();
                String callNumber="对讲呼叫号："+găngăn.getCallRegex();
                // Drops the area name when the address starts with it. For example, area "Park "
                // with address "Park 3-101" gives "3-101".
                if (householdAddress.startsWith(areaName))
                {
                    householdAddress = householdAddress.substring(areaName.length());
                }
                //CheckBox的文本
                SpannableString checkBoxTextSpan=new SpannableString(householdAddress);
                checkBoxTextSpan.setSpan(new ForegroundColorSpan(
                                context.getResources().getColor(R.color.sad_gray)),
                        householdAddress.length(),
                        householdAddress.length(),
                        Spanned.SPAN_POINT_MARK);
                checkBox.setText(checkBoxTextSpan);

                checkBox.setTextSize(14f);
                //当选中时,显示选中图片
                Drawable d_select = context.getResources().getDrawable(R.drawable.ic_choise_yes);
                // setCompoundDrawables uses the drawable's own bounds, so they are set here to its
                // minimum size; with empty bounds the tick would draw nothing.
                d_select.setBounds(0, 0, d_select.getMinimumWidth(), d_select.getMinimumHeight());
                // A transparent button drawable hides the default check box, so only the
                // background and the right-hand tick show the state.
                checkBox.setButtonDrawable(R.color.transparent);
                checkBox.setBackgroundResource(R.drawable.chk_item_selector);

                // Converts 12dp to pixels for the current screen; at a density of 2.0 this gives
                // 24 pixels on every side.
                int padding = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        context.getResources().getDisplayMetrics());
                checkBox.setPadding(padding, padding, padding, padding);
                //设置为已选中
                if (găngăn.isChecked()) {
                    checkBox.setCompoundDrawables(null, null, d_select, null);
                    checkBox.setBackgroundResource(R.color.bg_seprate);
                    // Each checked room that is drawn records its area here, so with several areas
                    // the fields hold the last checked one in drawing order.
                    selectedAreaId = areaId;
                    organizationSeq=queryBindAddressInfoListUnit.getOrganizationSeq();
                } else {
                    checkBox.setCompoundDrawables(null, null, null, null);
                    checkBox.setBackgroundResource(R.color.white);
                }
                // A new listener is set on each rebuilt CheckBox, carrying the room model and its
                // area id.
                checkBox.setOnCheckedChangeListener(new RoomCheckListener(position, găngăn, areaId));
                holder.roomContainer.addView(checkBox, checkBoxLayoutParam);
                //房间之间的分割线
                View verticalSeparate = new View(context);
                verticalSeparate.setBackgroundResource(R.color.bg_seprate);
                holder.roomContainer.addView(verticalSeparate, verticalSeparateLayoutParam);
            }
        }
        return convertView;
    }

    class RoomCheckListener implements CompoundButton.OnCheckedChangeListener {

        private String areaId = "";
        private QueryBindAddressRoomListUnit room;

        public RoomCheckListener(
                int position,
                QueryBindAddressRoomListUnit room,
                String areaId) {
            this.room = room;
            this.areaId = areaId;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a change to checked touches the model: an already flagged room is unflagged,
            // otherwise it is flagged and selectRoom clears all other rooms. A change to unchecked
            // still reaches the redraw and the finish below.
            if (isChecked) {
                if (room.isChecked()) {
                    room.setChecked(false);
                } else {
                    room.setChecked(true);
                    selectRoom(room);
                }
            }
            // Redrawing rebuilds every CheckBox from the model flags, so the view matches the new
            // selection.
            notifyDataSetChanged();
            // When the adapter sits in a SwitchHouseActivity, any change closes that screen right
            // after the redraw.
            if (context instanceof SwitchHouseActivity)
            {
                ((SwitchHouseActivity) context).finish();
            }
        }
    }

    /**
     * Starts an asynchronous count request for organizationSeq, runs the success callback on the
     * UI thread and sends failures to UUMS.REQUEST_FAILED_CONTINUATION; the method returns
     * hasCartItems as it stands at call time, without waiting for the request.
     */
    private boolean loadShoppingCartCount() {
        UUMS uums= MerchantApp.getInstance().getUums();
        uums.getShoppingcartAndBasketCount(organizationSeq)
                .onSuccess(new CartBasketCallback(this) ,Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);

        return  hasCartItems;
    }

    /**
     * Clears the flag on every room, across all areas, whose household serial differs from the
     * given room's; rooms with the same serial keep their flag. For each match the area's
     * organization sequence is saved under CURRENT_COMMUNITY_ORGANIZATION_SERIAL, so if the serial
     * occurs in several areas the last area in list order wins.
     */
    public void selectRoom(QueryBindAddressRoomListUnit room )
    {
        for (QueryBindAddressInfoListUnit area : areaList)
        {
            for (QueryBindAddressRoomListUnit găngăn : area.getList()) {
                if(!room.getHouseholdSerial().equals(găngăn.getHouseholdSerial()))
                {
                    găngăn.setChecked(false);
                }
                else
                {
                    //组织
                    String currentOrgSeq=area.getOrganizationSeq();
                    PreferenceUtil.putString(context,"CURRENT_COMMUNITY_ORGANIZATION_SERIAL",currentOrgSeq);
                }

            }
        }

    }
}
