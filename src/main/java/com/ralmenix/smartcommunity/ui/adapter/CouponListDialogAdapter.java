/*
 * Renders CouponUnit.CouponBean entries as rows that show the amount, name, validity range,
 * minimum spend and commodity restriction. A null or empty list gives zero rows. getView reads the
 * list directly for each position the list view asks for. The layout resource passed to the
 * constructor must contain the five TextView ids looked up in getView.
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
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.CouponUnit;

import java.util.List;

public class CouponListDialogAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<CouponUnit.CouponBean> mList = null;
	private int mResource = 0;
	private LayoutInflater inflater = null;
	
	public CouponListDialogAdapter(Context context, List<CouponUnit.CouponBean> list, int resource)
	{
		mContext = context;
		mList = list;
		mResource = resource;
		inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		DebugLog.debug("ReplyListAdapter", "getView:" + position);
		ViewHolder holder = null;
		// The first inflation creates a holder and stores it as the view's tag. Recycled views
		// skip findViewById and reuse the stored holder.
		if( convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(mContext, mResource, null);
			
			holder.tv_denomination = (TextView) convertView.findViewById(R.id.tv_denomination);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_effectiveEndDate = (TextView) convertView.findViewById(R.id.tv_effectiveEndDate);
			holder.tv_useConditionAmount = (TextView) convertView.findViewById(R.id.tv_useConditionAmount);
			holder.tv_commodityUse = (TextView) convertView.findViewById(R.id.tv_commodityUse);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)(convertView.getTag());
		}
		
		CouponUnit.CouponBean couponUnit = mList.get(position);
		
		// Fixed text is built around each value. A denomination of 10 shows as "￥10 ", and the
		// validity shows as "有效期:" followed by start, "-" and end. A use-condition amount of 50
		// shows as "满50可用".
		holder.tv_denomination.setText("￥" + couponUnit.getDenomination() + " ");
		holder.tv_name.setText(couponUnit.getName());
		holder.tv_effectiveEndDate.setText("有效期:" + couponUnit.getEffectiveStartDate() + "-" + couponUnit.getEffectiveEndDate());
		holder.tv_useConditionAmount.setText("满" + couponUnit.getUseConditionAmount() + "可用");
		
		String commodityUse = couponUnit.getCommodityUse();
		
		// A null or empty commodity restriction shows "不限". Any other value is prefixed with "仅限",
		// so every bind overwrites what a recycled row showed before.
		if(TextUtils.isEmpty(commodityUse))
		{
			holder.tv_commodityUse.setText("不限");
		}
		else{
			holder.tv_commodityUse.setText("仅限" + commodityUse);
		}
		
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView tv_denomination;
		TextView tv_name;
		TextView tv_effectiveEndDate;
		TextView tv_useConditionAmount;
		TextView tv_commodityUse;
	}
}
