/*
 * Fills a list of lock groups, one row per group, each with a title, a location line and one or
 * two open buttons. getView picks the button layout from the group's numeric type and binds fresh
 * enter and exit listeners that call back into unlockDoors with the row's lock list. unlockDoors
 * notifies the host through OnClickedListener, then sends an open request for each lock whose exit
 * value matches the requested direction. The inflater, context, width and callback are fixed at
 * construction and shared by all rows.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.model.bean.LockBean;
import com.ralmenix.smartcommunity.model.bean.LockGroupBean;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class DoorGroupAdapter extends BaseAdapter {

    /**
     * Held as the caller's list, not copied; getCount and getItem read it directly, so it must be
     * non-null.
     */
    private List<LockGroupBean> lockGroups = null;
    private LayoutInflater inflater;
    /**
     * Width in pixels given to each new row's left layout; recycled rows keep the width set when
     * they were inflated.
     */
    private int itemWidth = 0;
    /**
     * Set only by the constructor that takes a DoorGroupBean; with the other constructor it stays
     * null and every row's location text is set to null.
     */
    private String groupName;
    private Context context;

    private OnClickedListener callback;

    /**
     * Delegates to the four-argument constructor first, then reads the group's name for the
     * location line, so group must be non-null.
     */
    public DoorGroupAdapter(Context context, DoorGroupBean group, List<LockGroupBean> groups, int width, OnClickedListener callback) {
        this(context, groups, width, callback);
        groupName = group.getName();
    }

    public DoorGroupAdapter(Context context, List<LockGroupBean> groups, int width, OnClickedListener callback) {
        super();
        inflater = LayoutInflater.from(context);
        this.lockGroups = groups;
        this.context = context;
        itemWidth = width;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return lockGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return lockGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;

        // Only a freshly inflated row gets a holder and the item width; a recycled view already
        // carries both in its tag.
        if (null == convertView) {

            convertView = inflater.inflate(R.layout.item_doorgroup, null);
            holder = new GroupViewHolder(convertView);
            holder.setItemWidth(itemWidth);
            convertView.setTag(holder);

        } else {

            holder = (GroupViewHolder) convertView.getTag();
        }

        // With a single row, the left layout's right margin is cleared so it can use the full
        // width.
        if (getCount() == 1) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftLayout
                    .getLayoutParams();
            params.rightMargin = 0;
            holder.leftLayout.setLayoutParams(params);
        }

        LockGroupBean doorGroup = lockGroups.get(position);
        String title = doorGroup.getName();

        List lockBeans = lockGroups.get(position).getLockBeanList();
        // The group type must parse as an integer, or binding the row throws
        // NumberFormatException.
        int groupType = Integer.parseInt(doorGroup.getType());

        // Type 2 shows both enter and exit buttons. Any other row shows a single "open" button.
        if (lockBeans != null && groupType == 1) {

            holder.outButton.setVisibility(View.GONE);
            holder.enterButton.setBackgroundResource(R.drawable.btn_ic_open);

        } else if (lockBeans != null && groupType == 2) {

            holder.outButton.setVisibility(View.VISIBLE);
            holder.enterButton.setBackgroundResource(R.drawable.btn_ic_in);


        } else {
            holder.outButton.setVisibility(View.GONE);
            holder.enterButton.setBackgroundResource(R.drawable.btn_ic_open);
        }

        holder.title.setText(title);
        holder.location.setText(groupName);

        // New listeners are created on every bind, so a recycled button always acts on the current
        // row's locks and type.
        holder.enterButton.setOnClickListener(new DoorEnterClickListener(this,groupType, lockBeans));
        holder.outButton.setOnClickListener(new DoorExitClickListener(this,groupType, lockBeans));


        return convertView;
    }


    /**
     * The callback fires before any lock request is sent. Null data does nothing, and each bean's
     * exit value must parse as an integer.
     */
    public void unlockDoors(List<LockBean> data, int doorType) {
        if (data == null) {
            return;
        }

        callback.onClicked();
        // Each bean's call-allowed check is ANDed into isCanShow, so one false result keeps it
        // false for the rest of the loop; the running value is logged after each bean.
        boolean isCanShow = true;
        for (LockBean bean : data) {
            isCanShow &= VdoorManager.computeCallAllowed(bean.getCode(), bean.getNumber());
            DebugLog.error(DoorGroupAdapter.class.getSimpleName(), "isCanShow = " + isCanShow);
        }

        for (LockBean bean : data) {

            // Example: with doorType 1 and beans whose exit values are "0", "1", "1", two open
            // requests are sent, for the second and third beans.
            int type = Integer.parseInt(bean.getExit());
            if (type == doorType) {
                VdoorManager.sendOpenLockRequest(context, bean.getCode(), bean.getNumber());
            }
        }
    }

    /**
     * Caches a row's child views so getView does not look them up again on recycled rows.
     */
    public class GroupViewHolder {
        public TextView title;
        public TextView location;
        public Button enterButton;
        public Button outButton;
        public LinearLayout leftLayout;
        private LinearLayout contentLayout;

        public GroupViewHolder(View convertView) {

            title = (TextView) convertView.findViewById(R.id.tv_title);
            location = (TextView) convertView.findViewById(R.id.tv_location);
            enterButton = (Button) convertView.findViewById(R.id.btn_enter);
            outButton = (Button) convertView.findViewById(R.id.btn_out);
            leftLayout = (LinearLayout) convertView.findViewById(R.id.left);
            contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
        }

        /**
         * Writes the width straight into the existing layout params; leftLayout must already have
         * params from inflation.
         */
        public void setItemWidth(int length) {
            leftLayout.getLayoutParams().width = length;

        }

        /**
         * Resets the title and content areas to the white color resource, using the outer
         * adapter's context.
         */
        public void resetBackground() {

            title.setBackgroundColor(context.getResources().getColor(R.color.white));
            contentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Implemented by the host, which unlockDoors notifies before it sends any open request.
     */
    public interface OnClickedListener {
        public void onClicked();
    }
}
