/*
 * Handles the reply to saving one account's door sort order. A non-empty reply has the
 * controller's sortDao mark the returned entries uploaded for that account and then clears
 * uploading. An empty reply clears uploading without marking anything. A failed request calls
 * scheduleUpload with 1 and leaves uploading unchanged.
 */
package com.ralmenix.smartcommunity.controller;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.model.bean.DoorGroupSortBean;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.response.SaveDoorSortResponse;

import java.util.List;

class SaveDoorSortSubscriber extends HttpResultSubscriber<SaveDoorSortResponse> {
    final DoorGroupSortBean sortBean;
    final DoorGroupSortController controller;

    SaveDoorSortSubscriber(DoorGroupSortController doorGroupSortController, DoorGroupSortBean doorGroupSortBean) {
        this.controller = doorGroupSortController;
        this.sortBean = doorGroupSortBean;
    }

    @Override
    public void onSuccess(SaveDoorSortResponse saveDoorSortResponse) {
        List<SaveDoorSortResponse.SaveDoorSortResponseListBean> list = saveDoorSortResponse.getList();
        if (InputValidator.isEmpty(list)) {
            DebugLog.error(this.controller.tag, "SaveDoorSortResponseListBean list为空，终止保存");
            // Clearing here means both success paths reset the flag, the empty-reply case
            // included.
            this.controller.uploading = false;
            return;
        }
        DebugLog.debug(this.controller.tag, "saveDoorSort Sucess!");
        // The account comes from the bean that was sent, not from the response.
        this.controller.sortDao.markUploaded(list, this.sortBean.getAccount(), 0);
        this.controller.uploading = false;
    }

    @Override
    protected void onError(RetrofitException retrofitException) {
        DebugLog.error(this.controller.tag, "saveDoorSort Error!");
        retrofitException.getException();
        this.controller.scheduleUpload(1);
    }
}
