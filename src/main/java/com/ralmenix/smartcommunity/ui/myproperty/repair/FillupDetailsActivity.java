/*
 * Shows the supplementary-charge items passed in the intent under INTENT_KEY_LIST as a list under
 * a fixed title.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.FillupDetailsAdapter;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fillup_details)
public class FillupDetailsActivity extends SlideBaseActivity{

	/**
	 * Callers must put a serializable List of FillupListUnit under this key, because the cast on
	 * read is unchecked.
	 */
	public static final String INTENT_KEY_LIST = "intent_key_list";
	
	@ViewById
	ListView listView;

	List<QueryRepairBillsInfoUnit.FillupListUnit> fillupList = null;
	
	@AfterViews
	void showFillupDetails() {
		setCustomTitle("补交费用明细");
		fillupList = (List<QueryRepairBillsInfoUnit.FillupListUnit>)getIntent().getSerializableExtra(INTENT_KEY_LIST);
		// Without the extra, the title is still set but the list gets no adapter and stays empty.
		if(fillupList == null) return;
		FillupDetailsAdapter adapter = new FillupDetailsAdapter(this, fillupList);
		listView.setAdapter(adapter);
	}
}
