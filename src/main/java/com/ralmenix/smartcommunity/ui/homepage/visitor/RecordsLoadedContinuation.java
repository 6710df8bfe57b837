/*
 * Success step of the visitor-record query: an ok result goes to handleRecords, any other result
 * shows its reason as a message.
 */
package com.ralmenix.smartcommunity.ui.homepage.visitor;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.EntryRecordBean;

class RecordsLoadedContinuation implements Continuation<EntryRecordBean, Void> {

    final VisitorRecordsActivity activity;

    RecordsLoadedContinuation(VisitorRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<EntryRecordBean> task) throws Exception {
        // onSuccess calls this only when the query task did not fault or cancel, so getResult
        // returns the loaded bean.
        EntryRecordBean data = task.getResult();
        if (data.ok()) {
            activity.handleRecords(data);
        } else {
            activity.showMsg(data.getReason());
        }
        return null;
    }
}
