/*
 * On click, stores false under the "sp_show_gift" preference key and hides the home page's gift
 * frame.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

class GiftHintClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v) {
		PreferenceUtil.putBoolean(activity, "sp_show_gift", false);
		activity.flIndexH5Gift.setVisibility(View.GONE);
	}
	
	final MainActivity activity;

	GiftHintClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
}
