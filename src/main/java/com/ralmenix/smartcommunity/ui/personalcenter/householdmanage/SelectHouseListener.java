/*
 * Called by the adapter when a room is selected in switch mode. In multi-select mode it sends the
 * checked rooms back as the activity result. In either case it then finishes the activity, so
 * single-select switching closes without setting result data here.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.ui.adapter.SelectHouseAdapter;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

class SelectHouseListener implements SelectHouseAdapter.OnRoomSelectedListener {
    final SelectHouseActivity activity;

    SelectHouseListener(SelectHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomSelected() {
        if (activity.multiSelect) {
            List<QueryDistributeRoomsUnit.BindRooms> list = activity.getCheckedRooms();
            // log
            DebugLog.verbose(activity.TAG, "选择的房间：");
            for (QueryDistributeRoomsUnit.BindRooms room : list) {
                DebugLog.verbose(activity.TAG, "  " + room.getHouseholdAddress());
            }
            // Only the first checked room is sent back, and returnSelectedHouse already calls
            // finish before the call below.
            activity.returnSelectedHouse(list);
        }
        activity.finish();
    }
}
