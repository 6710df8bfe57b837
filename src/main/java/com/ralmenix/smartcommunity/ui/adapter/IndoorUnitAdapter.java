/*
 * Shows SubAccount entries with an alias, the account number and, for accounts of at most 11
 * characters, a validity date and a user type. Each entry's isShow and isChecked flags drive its
 * checkbox's visibility and checked state. removeItem edits the list passed to the constructor and
 * refreshes the view. That list must not be null, because getCount reads it directly.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SubAccount;

import java.util.List;
import com.ralmenix.smartcommunity.util.DateUtil;

public class IndoorUnitAdapter extends BaseAdapter{
	private Context context ;
	
	List<SubAccount> data;
	
	public IndoorUnitAdapter(Context context, List<SubAccount> list) {
		this.context = context;
		data = list;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * data is the caller's list object itself, so removing here also shrinks the caller's list. A
	 * position outside the list throws.
	 */
	public void removeItem(int pos){
		data.remove(pos);
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_extension, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.txtView_extension);
			viewHolder.telTv = (TextView) convertView.findViewById(R.id.txtView_tel);
			viewHolder.type = (TextView) convertView.findViewById(R.id.txtView_type);
			viewHolder.valiDate = (TextView) convertView.findViewById(R.id.txtView_validate);
			// The layout's original date colors are saved once per inflated view, so a date turned
			// red on an earlier bind can be reset when the view is reused.
			viewHolder.defaultDateColors = viewHolder.valiDate.getTextColors();
			viewHolder.selectedChk = (CheckBox) convertView.findViewById(R.id.chk_combo);
			viewHolder.validateLl = (LinearLayout) convertView.findViewById(R.id.ll_validate);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The texts are cleared first, so a null entry shows blank rows instead of a recycled
		// row's old content.
		viewHolder.titleTv.setText("");
		viewHolder.telTv.setText("");
		SubAccount info = (SubAccount)getItem(position);
		
		
		if(info!=null){
			String name = info.getHouseholdAliasName();
			String tel = info.getSubAccount();
			String type = info.getUserType();
			String date = info.getValidDate();
			
			
			// The name line is shown only for a non-null, non-empty alias; otherwise it is removed
			// from the layout with GONE.
			if(name!=null&&!"".equals(name)){
				viewHolder.titleTv.setText(name);
				viewHolder.titleTv.setVisibility(View.VISIBLE);
			}
			else{//没有名字
				viewHolder.titleTv.setVisibility(View.GONE);
			}
			viewHolder.telTv.setText(tel);
			// An account longer than 11 characters, such as a 12-character one, hides the validity
			// and type views. One of 11 characters or fewer shows them.
			if(tel.length()>11){//是手机子账号  不会有过期时间和租户信息
				viewHolder.validateLl.setVisibility(View.GONE);
				viewHolder.type.setVisibility(View.GONE);
			}
			else{
				viewHolder.validateLl.setVisibility(View.VISIBLE);
				viewHolder.valiDate.setTextColor(viewHolder.defaultDateColors);
				// The date turns red only when DateUtil.parseTime returns a positive time that is
				// already past. A result of 0 or less keeps the default colors restored just
				// above.
				if(!"".equals(date)&&date!=null){
					long time = DateUtil.parseTime(date, 0L);
					long currentTime = System.currentTimeMillis();
					if(time>0&&currentTime>time){	
						viewHolder.valiDate.setTextColor(Color.RED);
					}
				}
				viewHolder.valiDate.setText(date);
				// Type codes 1, 2 and 3 become owner, owner's family and tenant labels. Another
				// number such as "5" is shown as it is, and non-numeric text makes
				// Integer.parseInt throw NumberFormatException.
				if(!"".equals(type)&&type!=null){
					int t = Integer.parseInt(type);
					switch(t){
					case 1:
						type = "业主";
						break;
					case 2:
						type= "业主家属";
						break;
					case 3:
						type = "租客";
						break;
					default:
						break;
					}
				}
				viewHolder.type.setText(type);
				viewHolder.type.setVisibility(View.VISIBLE);
			}
			
			// INVISIBLE hides the checkbox but keeps its space, so rows keep the same layout
			// whether or not selection is shown.
			if(info.isShow()){
				viewHolder.selectedChk.setVisibility(View.VISIBLE);
			}
			else{
				viewHolder.selectedChk.setVisibility(View.INVISIBLE);;
			}
			if(info.isChecked()){
				viewHolder.selectedChk.setChecked(true);
			}
			else{
				viewHolder.selectedChk.setChecked(false);
			}
		}
		return convertView;
	}
	
	/**
	 * Caches the row's views and the original date colors for reuse across binds.
	 */
	private final class ViewHolder{
		private TextView titleTv = null;
		private TextView telTv = null;
		private TextView type = null;
		private TextView valiDate = null;
		private ColorStateList defaultDateColors = null;
		private CheckBox selectedChk = null;
		private LinearLayout validateLl = null;
	}

}
