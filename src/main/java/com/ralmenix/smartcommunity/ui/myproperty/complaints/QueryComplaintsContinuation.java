/*
 * Applies one page of complaint bills from the server to the list screen, on the UI thread. A
 * fresh load (append false) first empties the shared bills list, while a load-more keeps it and
 * adds to the end. It then sets the activity's pageNum to the next page to request and turns
 * pull-to-load on or off, depending on whether more records remain.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintBillsUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class QueryComplaintsContinuation implements Continuation<QueryComplaintBillsUnit, Void> {

    final ComplaintsMainActivity activity;
    final boolean append;

    QueryComplaintsContinuation(ComplaintsMainActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public Void then(Task<QueryComplaintBillsUnit> queryComplaintBillsUnitTask) throws Exception {
        QueryComplaintBillsUnit result = queryComplaintBillsUnitTask.getResult();
        if (result.ok()) {
            DebugLog.verbose(activity.TAG, "查询成功");

            // Because clearing happens only on fresh loads, earlier pages are kept during
            // load-more. A fresh load that returns no records still leaves the list empty.
            if (!append) {
                activity.bills.clear();
            }

            List<QueryComplaintBillsUnit.ComplaintBillListUnit> beanList = result.getList();
            if (beanList != null && !beanList.isEmpty()) {
                DebugLog.verbose(activity.TAG, "有新记录");

                activity.bills.addAll(beanList);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                String currentTime = sdf.format(new Date());

                activity.listView.setRefreshTime(currentTime);

                // Example: with 45 records and a page size of 20, page 2 gives 45 > 40, so page 3
                // is next. Page 3 gives 45 > 60, which is false, so loading stops.
                if (result.getTotalCount() > result.getPageSize() * result.getPageNum()) {
                    DebugLog.verbose(activity.TAG, "还有未显示的记录");
                    activity.pageNum = result.getPageNum() + 1;
                    activity.listView.setPullLoadEnable(true);
                } else {
                    DebugLog.verbose(activity.TAG, "没有再多记录了");
                    // pageNum stays at the page just loaded, so a later load-more would request
                    // that page again.
                    activity.pageNum = result.getPageNum();
                    activity.listView.setPullLoadEnable(false);
                }
            } else {
                DebugLog.verbose(activity.TAG, "列表为空");
                // An empty page turns pull-to-load off and leaves pageNum unchanged.
                activity.listView.setPullLoadEnable(false);
            }
        } else {
            // Throwing faults this task, so the chain's failure step receives the server's reason.
            throw new ResponseException(result.getReason());
        }
        return null;
    }

}
