/*
 * Supplies rows for a list of repair progress entries, one per ScheduleListUnit, each showing its
 * remark, its handle time and a label for its state code. Rows are inflated from the layout
 * resource given to the constructor. A ViewHolder kept in each row's tag caches its three
 * TextViews, so recycled rows skip the view lookups.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.ScheduleListUnit;

import java.text.SimpleDateFormat;
import java.util.List;
import com.ralmenix.smartcommunity.util.DateUtil;

/**
 * 功能：报修处理进展
 */
public class RepairDetailProgressAdapter extends BaseAdapter {

	Context mContext = null;
	List<ScheduleListUnit> mList = null;
	int mResource;

	public RepairDetailProgressAdapter(Context context, List<ScheduleListUnit> list, int resource) {
		this.mContext = context;
		this.mList = list;
		this.mResource = resource;
	}

	@Override
	public int getCount() {
		// Null and empty lists both report zero rows, so getView is not called when there is
		// nothing to show.
		return (mList == null || mList.isEmpty()) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return (mList == null || mList.isEmpty()) ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mResource, null);
			holder= new ViewHolder();
			holder.tv_handle_remark = (TextView) convertView.findViewById(R.id.tv_handle_remark);
			holder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
			holder.tv_schedule_state = (TextView) convertView.findViewById(R.id.tv_schedule_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String handleRemark = mList.get(position).getHandleRemark();
		// Stored remarks carry line breaks as the two-character text backslash-n; these become
		// real newlines, and a null remark shows as blank.
		holder.tv_handle_remark.setText(handleRemark == null ? "" : handleRemark.replace("\\n", "\n"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date;
		try {
			// The handle time must match yyyy-MM-dd HH:mm:ss; the parsed millisecond value is
			// passed to DateUtil.formatMessageTime to build the displayed text.
			long timeStart = sdf.parse(mList.get(position).getHandleTime()).getTime();
			date = DateUtil.formatMessageTime(timeStart);
		} catch(Exception e) {
			e.printStackTrace();
			date = mList.get(position).getHandleTime();
		}
		holder.tv_handle_time.setText(date);

		String tmp = mList.get(position).getScheduleState();
		String state;
		// Codes "0" to "10" map to fixed labels, with "2" and "3" sharing the same label; calling
		// equals on the literal keeps a null code from throwing.
		if("0".equals(tmp)){
			state = "待付款";
		}else if("1".equals(tmp)){
			state = "待分配";
		}else if("2".equals(tmp)){
			state = "处理中";
		}else if("3".equals(tmp)){
			state = "处理中";
		}else if("4".equals(tmp)){
			state = "待确认";
		}else if("5".equals(tmp)){
			state = "处理完成";
		}else if("6".equals(tmp)){
			state = "订单关闭";
		}else if("7".equals(tmp)){
			state = "申请退款";
		}else if("8".equals(tmp)){
			state = "退款中";
		}else if("9".equals(tmp)){
			state = "退款成功";
		}else if("10".equals(tmp)){
			state = "退款失败";
		}else{
			// Any other code, null included, shows the unknown label followed by the raw value, so
			// a null code gives "未知 null".
			state = "未知 " + tmp;
		}
		holder.tv_schedule_state.setText(state);
		return convertView;
	}

	private final class ViewHolder {
		TextView tv_handle_remark = null;
		TextView tv_handle_time = null;
		TextView tv_schedule_state = null;
	}
}
