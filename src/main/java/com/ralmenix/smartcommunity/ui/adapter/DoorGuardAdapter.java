/*
 * Lists door entries (DoorNumUnit), each with a name, an expand arrow and two actions. The open
 * action calls VdoorController.openLock with the door number and "0". The monitor action calls
 * VdoorController.startCall with "monitor" and the door number. Each unit's showFlag chooses the
 * arrow drawable and whether the monitor area is visible. The adapter only reads that flag and
 * never changes it. A null or empty list gives zero rows.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.model.bean.DoorNumUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class DoorGuardAdapter extends BaseAdapter{
	private static final String TAG = "DoorGuardAdapter";
	private Context mContext;
	private List<DoorNumUnit> mList;
	private int mResource;
	public DoorGuardAdapter(Context context,List<DoorNumUnit> list, int resource){
		mContext=context;
		mList=list;
		mResource = resource;
	}
	@Override
	public int getCount() {
		if(mList != null && !mList.isEmpty())
		{
			return mList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if(mList != null && !mList.isEmpty())
		{
			return mList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if( convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(mResource, null);

			holder.tv_Name=(TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_Show=(ImageView) convertView.findViewById(R.id.iv_show);
			holder.ll_open=(LinearLayout) convertView.findViewById(R.id.ll_open);
			holder.ll_watch=(LinearLayout) convertView.findViewById(R.id.ll_watch);

			// The holder is stored under the key R.id.app_name because the plain tag is replaced
			// with the row position at the end of getView. A recycled view's holder is read back
			// from the same key.
			convertView.setTag(R.id.app_name,holder);
		}

		holder = (ViewHolder)convertView.getTag(R.id.app_name);

		final DoorNumUnit unit=mList.get(position);


		// Both branches set the drawable and the visibility, so a recycled row never keeps the
		// expanded or collapsed state of the door it showed before.
		if(unit.isShowFlag()){
			holder.iv_Show.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_choise_up_2));
			holder.ll_watch.setVisibility(View.VISIBLE);
		}else{
			holder.iv_Show.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_choise_down_2));
			holder.ll_watch.setVisibility(View.GONE);
		}

		holder.tv_Name.setText(unit.getName());

		// Fresh listeners are created on every bind and capture the final unit for this position.
		// A recycled row therefore opens or monitors the door it currently displays.
		holder.ll_open.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				DebugLog.verbose(TAG,"开门 "+"名称："+unit.getName()+" 号码："+unit.getNumber());
				VdoorController.openLock(mContext, unit.getNumber() ,"0");
			}
		});

		holder.ll_watch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				DebugLog.verbose(TAG, "number = "+unit.getNumber());
				VdoorController.startCall(mContext,"monitor",unit.getNumber());
			}
		});

		// The plain tag holds the row position for outside code; the holder stays under its keyed
		// tag.
		convertView.setTag(Integer.valueOf(position));
		return convertView;
	}
	private String dealName(String n){
		StringBuilder nameBuilder = new StringBuilder();
		if(n.length() >= 11){
			nameBuilder.append(n.substring(0, 9)).append("…");
		}
		else
		{
			nameBuilder.append(n);
		}
		return nameBuilder.toString();
	}
	private final class ViewHolder {
		TextView tv_Name;
		ImageView iv_Show;
		LinearLayout ll_open;
		LinearLayout ll_watch;
	}

}
