/*
 * Binds a list of SubAccount entries to rows of the item_household_machine layout, one row per
 * entry in list order. Each row shows the terminal name, or the fixed label 家庭机 when that name is
 * null or empty, with the sub-account value beneath it. The list is held as passed, so it must not
 * be null because getCount reads its size directly.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SubAccount;

import java.util.List;

/**
 * 家庭机列表：显示备注名和设备号。
 */
public class HouseholdMachineAdapter extends BaseAdapter {

    private final Context context;
    private final List<SubAccount> machines;

    public HouseholdMachineAdapter(Context context, List<SubAccount> machines) {
        this.context = context;
        this.machines = machines;
    }

    @Override
    public int getCount() {
        return machines.size();
    }

    @Override
    public Object getItem(int position) {
        return machines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, and the row's views are looked up again on every
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_household_machine, parent, false);
        }
        SubAccount machine = machines.get(position);
        TextView nameText = (TextView) convertView.findViewById(R.id.txt_machine_name);
        TextView idText = (TextView) convertView.findViewById(R.id.txt_machine_id);
        String name = machine.getTerminalName();
        nameText.setText(TextUtils.isEmpty(name) ? "家庭机" : name);
        // The sub-account is shown as is, and a null value gives an empty text.
        idText.setText(machine.getSubAccount());
        return convertView;
    }
}
