/*
 * Lists sub accounts with alias, account number, user type, validity date and a checkbox, using a
 * holder cached in the view tag. Accounts longer than eleven characters show only the alias and
 * the number. Shorter ones also show the type and validity date, with an expired date drawn red.
 * removeItem edits the backing list and redraws.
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
import com.ralmenix.smartcommunity.util.DateUtil;

import java.util.List;

public class SubAccountAdapter extends BaseAdapter {
	private Context context = null;
	List<SubAccount> subAccounts;

	public SubAccountAdapter(Context context, List<SubAccount> subAccounts) {
		this.context = context;
		this.subAccounts = subAccounts;
	}

	/**
	 * 移除分机信息，并更新分机列表
	 * 
	 * @param position
	 */
	public void removeItem(int position) {
		// The position must be within the list; the list itself is changed, so any caller holding
		// it sees the removal.
		subAccounts.remove(position);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return subAccounts.size();
	}

	@Override
	public Object getItem(int position) {
		return subAccounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		SubAccountHolder holder = null;

		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_extension, null);
			holder = new SubAccountHolder();
			holder.extensionView = (TextView) view.findViewById(R.id.txtView_extension);
			holder.telView = (TextView) view.findViewById(R.id.txtView_tel);
			holder.typeView = (TextView) view.findViewById(R.id.txtView_type);
			holder.validateView = (TextView) view.findViewById(R.id.txtView_validate);
			// The layout's default validity colors are captured once per inflated view, so a
			// recycled row that was turned red can be reset at bind time.
			holder.validateColors = holder.validateView.getTextColors();
			holder.checkBox = (CheckBox) view.findViewById(R.id.chk_combo);
			holder.validateLayout = (LinearLayout) view.findViewById(R.id.ll_validate);
			view.setTag(holder);
		} else {
			holder = (SubAccountHolder) view.getTag();
		}

		// Texts are cleared first, so a null item leaves a recycled row blank instead of showing
		// the previous account.
		holder.extensionView.setText("");
		holder.telView.setText("");

		SubAccount item = (SubAccount) getItem(position);
		if (item != null) {
			String householdAliasName = item.getHouseholdAliasName();
			String subAccount = item.getSubAccount();
			String userType = item.getUserType();
			String validDate = item.getValidDate();

			if (householdAliasName != null && !"".equals(householdAliasName)) {
				holder.extensionView.setText(householdAliasName);
				holder.extensionView.setVisibility(View.VISIBLE);
			} else {
				holder.extensionView.setVisibility(View.GONE);
			}

			// 超过11位的账号不显示类别和有效期
			if(subAccount.length()>11) {
				holder.telView.setText(subAccount);
				holder.validateLayout.setVisibility(View.GONE);
				holder.typeView.setVisibility(View.GONE);
			}else {
				holder.telView.setText(subAccount); 
				holder.validateLayout.setVisibility(View.VISIBLE);
				// Resetting to the default colors before the expiry check stops a red date from
				// carrying over to a still-valid account.
				holder.validateView.setTextColor(holder.validateColors);
				
				if (!"".equals(validDate) && validDate != null) {
					long model = DateUtil.parseTime(validDate, 0L);
					long current = System.currentTimeMillis();
					// Only a positive parsed time is compared, and a date earlier than now turns
					// the text red; a result of zero or less keeps the default color.
					if (model > 0) {
						if (current > model) {
							holder.validateView.setTextColor(Color.RED);
						}
					}
				}

				holder.validateView.setText(validDate);

				if (!"".equals(userType) && userType != null) {
					// The type must be numeric or parseInt throws. Codes 1, 2 and 3 become the
					// owner, owner's family member and tenant labels, and any other number is
					// shown as its raw string.
					switch (Integer.parseInt(userType)) {
					case 1:
						userType = "业主";
						break;
					case 2:
						userType = "业主家属";
						break;
					case 3:
						userType = "租客";
						break;

					default:
						break;
					}
				}

				holder.typeView.setText(userType);
				holder.typeView.setVisibility(View.VISIBLE);
			}
			
			if (item.isShow()) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				// Hidden checkboxes are INVISIBLE rather than GONE, so rows keep the checkbox's
				// space whether or not they can be picked.
				holder.checkBox.setVisibility(View.INVISIBLE);
			}

			// The checked state is set on every bind because a recycled CheckBox would otherwise
			// keep another row's state.
			if (item.isChecked()) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}
		return view;
	}

	private final class SubAccountHolder {
		private TextView extensionView = null;// 分机别名
		private TextView telView = null;// 电话号码
		private TextView typeView = null;// 类别
		private TextView validateView = null;// 有效期
		private CheckBox checkBox = null;// 多选框
		private LinearLayout validateLayout = null;
		private ColorStateList validateColors = null;// 有效期默认颜色
	}
}
