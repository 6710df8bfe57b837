/*
 * Shows each community as a named group whose rooms are rebuilt on every getView as checkboxes,
 * with a tick drawable marking the checked room. A room's initial checked flag comes from the
 * household serial saved under CURRENT_HOUSE_KEY. When the adapter is selectable and not bound, it
 * comes instead from the first household of LoginSession.currentAddress. Tapping an enabled room
 * goes through RoomCheckListener, which updates the room's flag, saves the serial, posts a
 * HouseChanged event and calls checkSelected to clear every other room; the whole list is then
 * redrawn. The selectable and bound flags decide how the initial state is found and which rooms
 * are disabled.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.Iterator;
import java.util.List;
import com.ralmenix.smartcommunity.util.ModelHolders;

public class SelectHouseAdapter extends BaseAdapter {
    private Context context = null;
    private List<QueryDistributeRoomsUnit.BindRoomsInfo> communities;
    private int layoutId;
    private OnRoomSelectedListener listener;
    /**
     * When true, the initial check follows the bound or unbound rules, and checkSelected also
     * saves the selection and calls the listener; only the four-argument constructor sets it.
     */
    private boolean selectable;
    /**
     * Bound mode turns on the device-unsupported and stopped checks. It also makes the saved
     * serial, not the first login address, decide the initial check.
     */
    private boolean bound;
    /**
     * Preference key for the current household serial; getView reads it and a room check writes
     * it.
     */
    public static final String CURRENT_HOUSE_KEY = "current_house";

    public SelectHouseAdapter(Context context, List<QueryDistributeRoomsUnit.BindRoomsInfo> communities, int layoutId) {
        this.context = context;
        this.communities = communities;
        this.layoutId = layoutId;
    }

    /**
     * Must be set before a room is checked in selectable mode, because checkSelected calls the
     * listener without a null check.
     */
    public void setListener(OnRoomSelectedListener listener) {
        this.listener = listener;
    }

    public SelectHouseAdapter(Context context, List<QueryDistributeRoomsUnit.BindRoomsInfo> communities, int layoutId, boolean selectable) {
        this.context = context;
        this.communities = communities;
        this.layoutId = layoutId;
        this.selectable = selectable;

    }

    public void setBound(boolean available) {
        this.bound = available;
    }

    @Override
    public int getCount() {
        // The room list must be non-null; a null list throws here.
        return communities.size();
    }

    @Override
    public Object getItem(int position) {
        return communities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        RoomHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new RoomHolder();
            holder.nameView = view.findViewById(R.id.communityNameTxt);
            holder.contentLayout = view.findViewById(R.id.contentLl);
            view.setTag(holder);
        } else {
            holder = (RoomHolder) view.getTag();
        }
        QueryDistributeRoomsUnit.BindRoomsInfo community = (QueryDistributeRoomsUnit.BindRoomsInfo) getItem(position);
        if (community != null) {
            String key = community.getAreaName();
            holder.nameView.setText(key);
            // Rows are rebuilt from scratch each time, so a recycled view's old room rows are
            // removed first instead of piling up.
            holder.contentLayout.removeAllViews();
            holder.contentLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item.weight = 1;
            LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The separator between rooms is a full-width line two pixels high.
            LinearLayout.LayoutParams separateParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            LinearLayout.LayoutParams divideParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            List<QueryDistributeRoomsUnit.BindRooms> bindRooms = community.getBindRooms();
            // Room check flags are only ever set to true in this loop; clearing the other rooms is
            // left to checkSelected.
            for (QueryDistributeRoomsUnit.BindRooms room : bindRooms) {
                if (selectable){
                    if(bound){
                        // 已绑定的房间情况
                        String currentHouse = PreferenceUtil.getString(context, CURRENT_HOUSE_KEY, "");
                        if(room.getHouseholdSerial().equals(currentHouse)){
                            room.setChecked(true);
                        }
                    }else{
                        // 未绑定的情况，直接选中第一个
                        String defaultHouse = LoginSession.currentAddress.getList().get(0).getHouseholdSerial();
                        if (room.getHouseholdSerial().equals(defaultHouse)) {
                            room.setChecked(true);
                        }
                    }
                }else {
                    String serial = PreferenceUtil.getString(context, CURRENT_HOUSE_KEY, "");
                    if (room.getHouseholdSerial().equals(serial)) {
                        room.setChecked(true);
                    }
                }
                LinearLayout contentLayout = new LinearLayout(context);
                contentLayout.setOrientation(LinearLayout.HORIZONTAL);
                CheckBox checkBox = new CheckBox(context);
                String address = room.getHouseholdAddress();
                String item1 = "";
                // The community name is cut from the front of the address: with key "A Garden" and
                // address "A Garden 2-301", the box shows " 2-301".
                if (address.startsWith(key)) {
                    address = address.substring(key.length());
                }
                // 只有已绑定的房间才需要这个功能控制设备是否支持App展示
                if ("3".equals(room.getHouseholdCode())) {
                    item1 = "[物业授权]";
                    address = item1 + address;
                    if (isDeviceUnsupported(room.getAppOpenType())) {
                        address += "(设备不支持)";
                    }
                }else if (bound && "0".equals(room.getValid())) {
                    address += "(已停用)";
                }
                SpannableString string = new SpannableString(address);
                string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textColor_A2)), 0, item1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                checkBox.setTextColor(context.getResources().getColor(R.color.normal_text_color));
                checkBox.setText(string);
                checkBox.setSingleLine();
                checkBox.setEllipsize(TextUtils.TruncateAt.END);
                Drawable drawableLeft = context.getResources().getDrawable(R.drawable.ic_house);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                Drawable drawableRight = context.getResources().getDrawable(R.drawable.ic_tick);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                // The default check mark is hidden and the tick is drawn as the right compound
                // drawable, so the room's checked flag, not the CheckBox state, decides what the
                // user sees.
                checkBox.setButtonDrawable(R.color.transparent);
                checkBox.setBackgroundResource(R.color.white);
                // 12 dp is converted to pixels for the current density, e.g. 24 px at density 2.0.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
                checkBox.setPadding(padding, padding, padding, padding);
                if (room.isChecked()) {
                    checkBox.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                } else {
                    checkBox.setCompoundDrawables(drawableLeft, null, null, null);
                }
                checkBox.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.NormalPadding));
                // Unsupported or stopped rooms never get a tick or a listener, so tapping them
                // changes no room flag.
                if (isDeviceUnsupported(room.getAppOpenType()) || (bound && "0".equals(room.getValid()))) {
                    checkBox.setCompoundDrawables(drawableLeft, null, null, null);
                } else {
                    checkBox.setOnCheckedChangeListener(new RoomCheckListener(position, room));
                }
                contentLayout.addView(checkBox, item);
                holder.contentLayout.addView(contentLayout, contentParam);
                View splitView = new View(context);
                splitView.setBackgroundResource(R.color.bg_seprate);
                holder.contentLayout.addView(splitView, separateParam);
            }
        }
        return view;
    }


    /**
     * 仅用于已绑定房间情况，未绑定的房间情况下直接返回false，以显示布局
     * @return
     */
    boolean isDeviceUnsupported(String type) {
        return bound && "1".equals(type);
    }

    /**
     * Keeps the room model that a checkbox belongs to; the position passed in is not stored.
     */
    class RoomCheckListener implements CompoundButton.OnCheckedChangeListener {
        private QueryDistributeRoomsUnit.BindRooms bindRooms;

        public RoomCheckListener(int position, QueryDistributeRoomsUnit.BindRooms bindRooms) {
            this.bindRooms = bindRooms;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String householdCode = this.bindRooms.getHouseholdCode();
            // Each CheckBox is created unchecked, so the first tap reports true and the room flag
            // decides the outcome. An already checked room is cleared. Any other room becomes
            // current: it is saved, announced by a HouseChanged event and made the only checked
            // room.
            if (isChecked) {
                if (this.bindRooms.isChecked()) {
                    this.bindRooms.setChecked(false);
                } else {
                    this.bindRooms.setChecked(true);
                    PreferenceUtil.putString(context, CURRENT_HOUSE_KEY, this.bindRooms.getHouseholdSerial());
                    de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.HouseChanged());
                    checkSelected(this.bindRooms.getHouseholdSerial());
                }
            }
            // Every change redraws the list, so the new CheckBoxes again reflect the room flags.
            notifyDataSetChanged();
        }
    }

    /**
     * Called from checkSelected only in selectable mode, once for each room whose serial matches
     * the chosen one.
     */
    public interface OnRoomSelectedListener {
        public void onRoomSelected();
    }

    /**
     * 检查已选择的房间
     *
     * @param align
     */
    private void checkSelected(String align) {
        // The outer loop runs once: after the inner loop has walked every community, its return
        // ends the method.
        Iterator communityIterator = communities.iterator();
        while (true) {
            while (communityIterator.hasNext()) {
                QueryDistributeRoomsUnit.BindRoomsInfo community = (QueryDistributeRoomsUnit.BindRoomsInfo) communityIterator.next();
                List<QueryDistributeRoomsUnit.BindRooms> bindRooms = community.getBindRooms();
                for (Iterator roomIterator = bindRooms.iterator(); roomIterator.hasNext(); ) {
                    QueryDistributeRoomsUnit.BindRooms room = (QueryDistributeRoomsUnit.BindRooms) roomIterator.next();
                    // Rooms with the chosen serial keep their flag and all others are cleared. In
                    // selectable mode, each match saves the serial and calls the listener; in
                    // unbound mode it also saves the login address's organization serial.
                    if (room.getHouseholdSerial().equals(align)) {
                        if (selectable) {
                            if(!bound){
                                // 设置当前的房间
                                PreferenceUtil.putString(context, "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", LoginSession.currentAddress.getOrganizationSeq());
                            }
                            PreferenceUtil.putString(context, CURRENT_HOUSE_KEY, room.getHouseholdSerial());
                            listener.onRoomSelected();
                        }
                    } else {
                        room.setChecked(false);
                    }
                }
            }
            return;
        }
    }

    class RoomHolder {
        TextView nameView;
        LinearLayout contentLayout;

    }
}
