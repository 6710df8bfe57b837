package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryAllFeeByYearUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

/**
 * year is the year that was requested. It is compared with the activity's current year so that a
 * late reply for an earlier pick is not shown as the current data.
 */
class QueryAllFeeByYearContinuation implements Continuation<QueryAllFeeByYearUnit, Void> {
    final BillServiceActivity activity;
    final String year;

    QueryAllFeeByYearContinuation(BillServiceActivity a, String y){
        activity = a;
        year = y;
    }
    @Override
    public Void then(Task<QueryAllFeeByYearUnit> task) throws Exception {
        QueryAllFeeByYearUnit unit = task.getResult();
        if(!unit.ok())
            throw new ResponseException(unit.getReason());

        DebugLog.verbose("BillServiceActivity", "查询成功");
        activity.printFeeDetails(unit.getFeeCategory());

        // A reply for a year that is no longer the current pick leaves the lists as they are.
        if(!year.equals(String.valueOf(activity.currentYear)))
            return null;

        // Clear all four lists first so entries from an earlier year never mix with new ones.
        activity.gasFees.clear();
        activity.managementFees.clear();
        activity.waterFees.clear();
        activity.electricityFees.clear();
        // Real data is used only when the code is "0" and the years match; otherwise all four
        // lists get the monthRangeFees placeholders.
        if( "0".equals(unit.getCode()) && year.equals(unit.getYear())) {
            activity.gasFees.addAll(unit.getFeeCategory().getGasFee());
            activity.managementFees.addAll(unit.getFeeCategory().getPropertyManageFee());
            activity.waterFees.addAll(unit.getFeeCategory().getWaterFee());
            activity.electricityFees.addAll(unit.getFeeCategory().getPowerFee());
        } else {
            activity.electricityFees.addAll(activity.monthRangeFees);
            activity.waterFees.addAll(activity.monthRangeFees);
            activity.managementFees.addAll(activity.monthRangeFees);
            activity.gasFees.addAll(activity.monthRangeFees);
        }
        // The reply's year is passed here, not the requested one.
        activity.refreshFeeList(activity.currentFeeType, unit.getYear());
        return null;
    }
}
