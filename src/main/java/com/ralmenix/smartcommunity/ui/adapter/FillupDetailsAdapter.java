/*
 * Lists the fill-up records of a repair bill, each row showing name, record time, title and
 * remark. getView inflates item_fillup_details only when no recycled row is given, caches the four
 * text views in a FillupViewHolder attached as the row's tag, and then copies the item's fields
 * into them.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;

import java.util.ArrayList;
import java.util.List;

public class FillupDetailsAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty list is only a default; the constructor replaces it with the caller's list, which
     * is kept by reference.
     */
    private List<QueryRepairBillsInfoUnit.FillupListUnit> items = new ArrayList<QueryRepairBillsInfoUnit.FillupListUnit>();

    /**
     * Created once per inflated row so later binds skip the findViewById lookups.
     */
    class FillupViewHolder {
        TextView nameView;
        TextView timeView;
        TextView titleView;
        TextView remarkView;
    }

    public FillupDetailsAdapter(Context context, List<QueryRepairBillsInfoUnit.FillupListUnit> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when earlier items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FillupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fillup_details, null);
            viewHolder = new FillupViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.txt_name);
            viewHolder.timeView = convertView.findViewById(R.id.txt_time);
            viewHolder.titleView = convertView.findViewById(R.id.txt_title);
            viewHolder.remarkView = convertView.findViewById(R.id.txt_remark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FillupViewHolder) convertView.getTag();
        }
        QueryRepairBillsInfoUnit.FillupListUnit item = (QueryRepairBillsInfoUnit.FillupListUnit) getItem(position);
        // A null entry leaves the reused row showing whatever text it held from its previous item.
        if (item != null) {
            viewHolder.nameView.setText(item.getName());
            viewHolder.timeView.setText(item.getRecordTime());
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.remarkView.setText(item.getRemark());
        }
        return convertView;
    }

}
