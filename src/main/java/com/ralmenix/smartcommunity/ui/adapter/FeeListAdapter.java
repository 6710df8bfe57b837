/*
 * Binds fee bills to rows showing the billed month or month range, its year, the amount in yuan
 * and a paid or unpaid look. getView parses getMonthRange as "year-month" text, either one value
 * or a comma-separated set, and passes the month part to formatMonthLabel. The amount goes through
 * formatPriceLabel. Both formatters wrap the text in a SpannableString and enlarge only the unit
 * character to 18sp.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FeeBean;
import com.ralmenix.smartcommunity.util.UiUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 缴费单列表适配器
 */
public class FeeListAdapter extends BaseAdapter {

	List<FeeBean> fees = null;
	Context context = null;
	int layoutId;

	public FeeListAdapter(Context context, List<FeeBean> fees, int layoutId) {
		this.context = context;
		this.fees = fees;
		this.layoutId = layoutId;
	}

	/**
	 * 为月份标签设置单位格式
	 */
	private CharSequence formatMonthLabel(String label) {
		CharSequence cs = "";
		String tempStr = label + "月";
		Spannable span = new SpannableString(tempStr);
		// 指定字号
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(UiUtils.spToPx(context, 18.0F));
		// The span covers just the appended 月: for label "01~03" the text is "01~03月" and the span
		// runs from 5 to 6.
		span.setSpan(sizeSpan, label.length(), label.length() + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		cs = span;
		return cs;
	}

	/**
	 * 为物业费设置人民币格式
	 */
	private CharSequence formatPriceLabel(String price) {
		CharSequence cs = "";
		String tempStr = "￥" + price;
		Spannable span = new SpannableString(tempStr);
		// 指定字号
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(UiUtils.spToPx(context, 18.0F));
		// Indices 0 to 1 cover only the leading ￥ sign.
		span.setSpan(sizeSpan, 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		cs = span;
		return cs;
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so getView is not asked for any position.
		if (fees != null && !fees.isEmpty()) {
			return fees.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (fees != null && !fees.isEmpty()) {
			return fees.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeeViewHolder holder;
		View view;

		if (null == convertView) {
			holder = new FeeViewHolder();
			view = View.inflate(context, layoutId, null);
			holder.monthView = (TextView) view.findViewById(R.id.tv_month);
			holder.yearView = (TextView) view.findViewById(R.id.tv_year);
			holder.priceView = (TextView) view.findViewById(R.id.tv_price);
			holder.statusImage = (ImageView) view.findViewById(R.id.imgView_status);
			// The holder sits under the R.id.app_name key because the plain tag is overwritten
			// with the row position at the end of getView.
			view.setTag(R.id.app_name, holder);
		} else {
			view = convertView;
			holder = (FeeViewHolder) view.getTag(R.id.app_name);
		}

		// 设置元素值
		String monthRangeStr = fees.get(position).getMonthRange();
		if (null != monthRangeStr && !monthRangeStr.isEmpty()) {
			if (monthRangeStr.contains(",")) {
				// 如果是月份集合：先对月份集合进行排序
				List<String> monthSet = Arrays.asList(monthRangeStr.split(","));
				// String sort matches calendar order only for zero-padded months; "2023-10" sorts
				// before "2023-9".
				Collections.sort(monthSet);
				// Example: "2023-03,2023-01,2023-02" sorts to first "2023-01" and last "2023-03",
				// giving month "01~03月" and year "2023年". "2022-12,2023-01" gives "12~01月" and
				// "2022~2023年".
				holder.monthView.setText(formatMonthLabel(monthSet.get(0)
						.split("-")[1] + "~" + monthSet.get(monthSet.size() - 1)
						.split("-")[1]));
				String startYear = monthSet.get(0)
						.split("-")[0];
				String endYear = monthSet.get(monthSet.size() - 1)
						.split("-")[0];
				if (startYear.equals(endYear)) {
					holder.yearView.setText(startYear + "年");
				} else {
					holder.yearView.setText(startYear + "~" + endYear + "年");
				}

			} else {
				// 如果是单个月份
				holder.monthView.setText(formatMonthLabel(monthRangeStr.split("-")[1]));
				// For a single value such as "2023-05", the month line above shows "05月" and this
				// one "2023年".
				holder.yearView.setText(monthRangeStr.split("-")[0] + "年");
			}
		} else {
			// 如果月份为空：设置为空
			holder.monthView.setText("");
			holder.yearView.setText("");
		}
		// payState is parsed as an int, so non-numeric text throws NumberFormatException. State 0
		// uses color A2 and shows the status image, and 1 uses A3 and hides it. Case 1 runs on
		// into default, which only breaks. Any other value leaves the recycled row's color and
		// image unchanged.
		int feeStatus = Integer.valueOf(fees.get(position)
				.getPayState());
		switch (feeStatus) {
		case 0:
			holder.priceView.setTextColor(context.getResources()
					.getColor(R.color.textColor_A2));
			holder.statusImage.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.priceView.setTextColor(context.getResources()
					.getColor(R.color.textColor_A3));
			holder.statusImage.setVisibility(View.GONE);
		default:
			break;
		}
		// The fee is turned into text by string concatenation before the ￥ prefix is added.
		holder.priceView.setText(formatPriceLabel((fees.get(position)
				.getFee()) + ""));

		view.setTag(position);

		return view;
	}

	private final class FeeViewHolder {
		public TextView monthView;// 物业费收费月份
		public TextView yearView;// 物业费收费年份
		public TextView priceView;// 物业费
		public ImageView statusImage;// 物业账单状态
	}

}
