/*
 * Shows a fixed list of other orders, whose one clickable row opens the repair bills query screen.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.myproperty.repair.QueryRepairBillsActivity_;

/**
 * 其他订单
 *
 *
 */
public class OtherordersFragment extends BaseFragment implements View.OnClickListener {
	LinearLayout itemLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, because the fragment host attaches the returned view.
		View view = inflater.inflate(R.layout.fragment_other_orders, null, false);
		itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
		// The fragment is its own click listener. onClick routes by view id, so only ll_item is
		// handled and any other id does nothing.
		itemLayout.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_item://报修订单
				startActivity(new Intent(mContext, QueryRepairBillsActivity_.class));
				break;
		}
	}
}
