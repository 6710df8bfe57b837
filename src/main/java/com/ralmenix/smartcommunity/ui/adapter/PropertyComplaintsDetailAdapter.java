/*
 * Binds a list of complaint bill entries to list rows, each showing the record time, the service
 * remark and the current state. The state is shown as a label whose text and colour depend on its
 * numeric value. Row views are inflated from the layout resource given to the constructor. Each
 * row's three text views are looked up once and kept in a holder stored in a keyed view tag, so
 * reused rows skip the lookups. A null list counts as empty rather than failing.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintBillsUnit;

import java.util.List;

public class PropertyComplaintsDetailAdapter extends BaseAdapter {

	Context mContext = null;
	List<QueryComplaintBillsUnit.ComplaintBillListUnit> mList = null;
	int mResource;

	public PropertyComplaintsDetailAdapter(Context context,
			List<QueryComplaintBillsUnit.ComplaintBillListUnit> list, int resource) {
		mContext = context;
		mList = list;
		mResource = resource;
	}

	@Override
	public int getCount() {
		return (null == mList || mList.isEmpty()) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return (null == mList || mList.isEmpty()) ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay with an entry if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout's own root layout parameters are not
			// applied from the parent.
			convertView = LayoutInflater.from(mContext).inflate(mResource,
					null);
			holder = new ViewHolder();
			
			holder.tv_recordTime = (TextView) convertView.findViewById(R.id.tv_recordTime);
			holder.tv_serviceRemark = (TextView) convertView.findViewById(R.id.tv_serviceRemark);
			holder.tv_currentState=(TextView) convertView.findViewById(R.id.tv_currentState);
			
			// The holder goes under a keyed tag because the plain tag is overwritten with the row
			// position at the end of this method; keeping the two apart stops the position from
			// replacing the holder when the view is reused.
			convertView.setTag(R.id.app_name,holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.app_name);
		}

		holder.tv_recordTime.setText(mList.get(position).getRecordTime());
		holder.tv_serviceRemark.setText(mList.get(position).getServiceRemark());
		// Only state 2 gets the wine red colour. States 0, 1, 3 and 4 get fixed labels in the
		// normal colour. Any other value shows a fixed prefix followed by the raw number, so 7
		// shows the prefix then 7. Every branch sets both the text and the colour, so a reused row
		// never keeps the previous row's colour.
		switch(mList.get(position).getCurrentState()){
        case 0:
        	holder.tv_currentState.setText("待分配");
        	holder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
        	break;
        case 1:
        	holder.tv_currentState.setText("待处理");
        	holder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
        	break;
        case 2:
        	holder.tv_currentState.setText("处理中");
        	holder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.wine_red));
        	break;
        case 3:
        	holder.tv_currentState.setText("订单成功");
        	holder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
        	break;
        case 4:
        	holder.tv_currentState.setText("订单关闭");
        	holder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
        	break;
        default:
        	holder.tv_currentState.setText("状态："+mList.get(position).getCurrentState());
        	holder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
        	break;
        }
		
		// The plain tag records the position this view last displayed.
		convertView.setTag(position);
		return convertView;
	}

	private final class ViewHolder {
		TextView tv_recordTime = null,tv_serviceRemark = null, tv_currentState = null;
	}

}
