/*
 * Shows the fixed fragment_obl layout, with no data and no listeners.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseFragment;

public class ObligationFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null root means that layout parameters on the layout's root element are
		// not applied against the container.
		View view=inflater.inflate(R.layout.fragment_obl, null, false);
		return view;
	}

}
