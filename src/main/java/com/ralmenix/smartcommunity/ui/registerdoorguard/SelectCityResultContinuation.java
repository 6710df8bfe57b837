/*
 * Replaces SelectCityActivity's city list with buildCityList's entries from a successful
 * FindCooperationCityUnit reply and tells the adapter to redraw; a failed reply faults the task
 * with the reply's reason instead.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.FindCooperationCityUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class SelectCityResultContinuation implements Continuation<FindCooperationCityUnit, Void> {
	final SelectCityActivity activity;

	SelectCityResultContinuation(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public Void then(Task<FindCooperationCityUnit> task) throws Exception {
		FindCooperationCityUnit result = task.getResult();
		if(!result.ok()) {
			throw new ResponseException(result.getReason());
		} else {
			// A list that is already empty is left as is before addAll refills it.
			if(this.activity.cities != null && !this.activity.cities.isEmpty()) {
				this.activity.cities.clear();
			}

			this.activity.cities.addAll(this.activity.buildCityList(result));
			this.activity.cityAdapter.notifyDataSetChanged();
			return null;
		}
	}
}
