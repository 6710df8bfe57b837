/*
 * Binds a list of ScheduleListUnit progress entries to list rows, each showing a handling remark,
 * a handling time and a schedule-state label. getCount and getItem treat a null or empty list as
 * zero rows. getView reads the list directly, so it relies on the list view only asking for
 * positions below getCount. Rows are inflated from the layout resource given to the constructor,
 * which must contain the three TextView ids looked up in getView.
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

public class ComplaintDetailProgressAdapter extends BaseAdapter {
	Context mContext = null;
	List<ScheduleListUnit> mList = null;
	int mResource;
	public ComplaintDetailProgressAdapter(Context context, List<ScheduleListUnit> list, int resource)
	{
		mContext = context;
		mList = list;
		mResource = resource;
	}
	public int getCount() {
		if(mList != null && !mList.isEmpty())
		{
			return mList.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		if(mList != null && !mList.isEmpty())
		{
			return mList.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row gets a ViewHolder stored as its tag, and a recycled row already carries one.
	 * Either way the holder is read back from the tag before the fields are bound.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if( convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(mResource, null);
			holder = new ViewHolder();
			holder.tv_handle_remark = (TextView) convertView.findViewById(R.id.tv_handle_remark);
			holder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
			holder.tv_schedule_state = (TextView) convertView.findViewById(R.id.tv_schedule_state);
			
			convertView.setTag(holder);
		}

		holder = (ViewHolder)convertView.getTag();
		
		holder.tv_handle_remark.setText(mList.get(position).getHandleRemark());
		String date = null;
		// The handle time is expected in the pattern "yyyy-MM-dd HH:mm:ss" and is parsed to epoch
		// millis for DateUtil.formatMessageTime. If parsing throws for any reason, the raw string
		// is shown unchanged. For example, a value without the seconds field does not parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			long timeStart=sdf.parse(mList.get(position).getHandleTime()).getTime();
			date = DateUtil.formatMessageTime(timeStart);
		}  
		catch (Exception e)  
		{  
			e.printStackTrace();
			date = mList.get(position).getHandleTime();
		}  
		
		holder.tv_handle_time.setText(date);

		// Codes "0" to "4" map to fixed labels. Any other value, including null, shows the unknown
		// label followed by the raw value: "7" gives "未知 7" and null gives "未知 null".
		String tmp = mList.get(position).getScheduleState();
		String state = "";
		//0：待分配1：待处理 2：处理中3：订单成功, 4 订单关闭
		if("0".equals(tmp))
		{
			state = "待分配";
		}
		else if("1".equals(tmp))
		{
			state = "待处理";
		}
		else if("2".equals(tmp))
		{
			state = "处理中";
		}
		else if("3".equals(tmp))
		{
			state = "订单成功";
		}
		else if("4".equals(tmp))
		{
			state = "订单关闭";
		}
		else{
			state = "未知 " + tmp;
		}
		holder.tv_schedule_state.setText(state);

		return convertView;
	}

	/**
	 * Caches the row's three TextViews so findViewById runs only once per inflated view.
	 */
	private final class ViewHolder {
		TextView tv_handle_remark = null;
		TextView tv_handle_time = null;
		TextView tv_schedule_state = null;
	}
}
