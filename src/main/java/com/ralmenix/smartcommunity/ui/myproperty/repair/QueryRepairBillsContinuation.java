/*
 * Applies one page of repair-bill results to the activity. It appends the returned services and
 * rebuilds the service drop-down, updates billList, and uses the paging fields to set pageIndex
 * and whether load-more stays on. A response that is not ok throws a ResponseException with the
 * server's reason.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 加载订单内容的回调
 */
class QueryRepairBillsContinuation implements Continuation<QueryRepairsBillsUnit, Void> {
    final QueryRepairBillsActivity activity;
    final boolean clearExisting;

    QueryRepairBillsContinuation(QueryRepairBillsActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }

    @Override
    public Void then(Task<QueryRepairsBillsUnit> task) throws Exception {
        QueryRepairsBillsUnit response = task.getResult();
        if (response.ok()) {
            //查询成功
            DebugLog.verbose(activity.TAG, "查询成功");
            // serviceList is not cleared first, so each response appends its entries.
            activity.serviceList.addAll(response.getServiceList());
            activity.setupServiceDropDown(activity.serviceList);
            // The list is cleared only when clearExisting is false; when true, new bills follow
            // those already present.
            if (!clearExisting) {
                activity.billList.clear();
            }
            List<QueryRepairsBillsUnit.RepairsBillUnit> infoList = response.getList();
            // An empty or null page disables load-more and leaves pageIndex and the refresh time
            // unchanged.
            if (null == infoList || infoList.isEmpty()) {
                //无更多数据
                DebugLog.verbose(activity.TAG, "列表为空");
                activity.detailList.setLoadMoreEnabled(false);//关闭多页
            } else {
                DebugLog.verbose(activity.TAG, "有新记录");
                //有新数据
                activity.billList.addAll(infoList);
                activity.logBills(activity.billList);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                activity.detailList.setRefreshTime(dateFormat.format(new Date()));
                //判断是否还有更多数据
                if (response.getTotalCount() > response.getPageSize() * response.getPageNum()) {
                    //还有未显示的记录
                    DebugLog.verbose(activity.TAG, "还有未显示的记录");
                    // With totalCount 45, pageSize 20 and pageNum 2, 45 > 40, so pageIndex becomes
                    // 3 and load-more is on. With totalCount 40 it stays at 2 and load-more is
                    // off.
                    activity.pageIndex = response.getPageNum() + 1;
                    activity.detailList.setLoadMoreEnabled(true);//打开多页
                } else {
                    //没有再多记录了
                    DebugLog.verbose(activity.TAG, "没有再多记录了");
                    activity.pageIndex = response.getPageNum();
                    activity.detailList.setLoadMoreEnabled(false);//关闭多页

                }
            }
        } else {
            throw new ResponseException(response.getReason());
        }
        return null;
    }
}
