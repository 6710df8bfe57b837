/*
 * Handles the reply to querying the server's door sort order for one account. The reply's list
 * goes with that account to compareAndUpdateSort. A failed request instead hands code 0 to the
 * controller's scheduleUpload, without calling the base error handling.
 */
package com.ralmenix.smartcommunity.controller;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.response.SaveDoorSortResponse;

import java.util.List;

class QueryDoorSortSubscriber extends HttpResultSubscriber<SaveDoorSortResponse> {
    final String account;
    final DoorGroupSortController controller;

    QueryDoorSortSubscriber(DoorGroupSortController doorGroupSortController, String account) {
        this.controller = doorGroupSortController;
        this.account = account;
    }

    @Override
    public void onSuccess(SaveDoorSortResponse saveDoorSortResponse) {
        List<SaveDoorSortResponse.SaveDoorSortResponseListBean> list = saveDoorSortResponse.getList();
        if (InputValidator.isEmpty(list)) {
            new Throwable("SaveDoorSortResponseListBean list为空");
        }
        // An empty list does not stop processing, so compareAndUpdateSort receives it as is.
        DebugLog.debug(this.controller.tag, "queryDoorSort sucess!");
        this.controller.compareAndUpdateSort(this.account, list);
    }

    @Override
    protected void onError(RetrofitException retrofitException) {
        DebugLog.error(this.controller.tag, "queryDoorSort Error!");
        retrofitException.getException();
        this.controller.scheduleUpload(0);
    }
}
