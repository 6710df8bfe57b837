/*
 * Lists lock groups. Each row has a title, an enter button and an out button, and a button click
 * opens every lock in the group whose exit code matches that button. For type 2 groups, enter
 * matches exit code 1 and out matches exit code 2. Other groups show only enter, which matches
 * exit code 0. Locks are opened through VdoorController.openLock with each lock's code and number.
 * Rows are reused through ViewHodle, and the row's left section width is fixed from the width
 * passed to the constructor.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.model.bean.LockBean;
import com.ralmenix.smartcommunity.model.bean.LockGroupBean;

import java.util.List;

public class OpenDoorAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<LockGroupBean> datas = null;
    private Context mContext;
    /**
     * Width applied to each row's left section through ViewHodle.setItemWith.
     */
    private int width = 0;

    public OpenDoorAdapter(Context con, List<LockGroupBean> lockGroupBeans, int width) {
        mInflater = LayoutInflater.from(con);
        datas = lockGroupBeans;
        mContext = con;
        this.width = width;
    }

    @Override
    public int getCount() {
        // datas must be non-null; it is read directly without a check.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodle viewHodle;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_doorgroup, null);
            viewHodle = new ViewHodle(convertView);
            // The width is set only when a row is first inflated; recycled rows keep the width
            // they already have.
            viewHodle.setItemWith(width);
            convertView.setTag(viewHodle);
        } else {
            viewHodle = (ViewHodle) convertView.getTag();
        }

        final LockGroupBean lockGroup = datas.get(position);
        String groupName = lockGroup.getName();
        final List<LockBean> lockBeans = datas.get(position).getLockBeanList();
        // The group type is parsed from a string, so a null or non-numeric type throws
        // NumberFormatException while the row is built.
        final int type = Integer.parseInt(lockGroup.getType());
        // Type 2 with a non-null lock list shows both buttons.
        // Any other row shows a single button with the out button hidden.
        if (lockBeans != null && type == 1) {
            viewHodle.btn_out.setVisibility(View.GONE);
            viewHodle.btn_enter.setText("开门");
        } else if (lockBeans != null && type == 2) {
            viewHodle.btn_out.setVisibility(View.VISIBLE);
            viewHodle.btn_enter.setText("进");
            viewHodle.btn_out.setText("出");
        } else {
            viewHodle.btn_out.setVisibility(View.GONE);
            viewHodle.btn_enter.setText("开门");
        }
        viewHodle.title.setText(groupName);
        viewHodle.btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A group without a lock list ignores taps on enter.
                if (lockBeans == null) {
                    return;
                }
                // Enter maps to exit code 1 for type 2 groups and to exit code 0 for any other
                // type; for example, a type 1 group opens its locks whose exit is "0".
                if (type == 2) {
                    openDoor(lockBeans, 1);
                } else {
                    openDoor(lockBeans, 0);
                }
            }
        });
        viewHodle.btn_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Out acts only for type 2. It is visible only when the list is non-null and the
                // type is 2, so lockBeans is set whenever it can be tapped.
                if (type == 2) {
                    openDoor(lockBeans, 2);
                }
            }
        });
        return convertView;
    }

    public void openDoor(List<LockBean> lockBeans, int exit) {
        // Every lock whose parsed exit code equals the requested one is opened, so two locks with
        // the same code both receive openLock.
        for (LockBean lockBean : lockBeans) {
            int code = Integer.parseInt(lockBean.getExit());
            if (code == exit) {
                VdoorController.openLock(mContext, lockBean.getCode(),lockBean.getNumber());
            }
        }
    }

    public class ViewHodle {
        public TextView title;
        public Button btn_enter;
        public Button btn_out;
        public LinearLayout linearLayout;
        private LinearLayout contentLayout;

        public ViewHodle(View view) {
            title = ((TextView) view.findViewById(R.id.tv_title));
            btn_enter = ((Button) view.findViewById(R.id.btn_enter));
            btn_out = (Button) view.findViewById(R.id.btn_out);
            linearLayout = (LinearLayout) view.findViewById(R.id.left);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);


        }

        public void setItemWith(int width) {
            // Changes the left layout's existing LayoutParams in place, which relies on the
            // inflated view already having params.
            linearLayout.getLayoutParams().width = width;
        }

        /**
         * Resets the title and content area to a white background.
         */
        public void removeBackgroundColor() {
            title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
