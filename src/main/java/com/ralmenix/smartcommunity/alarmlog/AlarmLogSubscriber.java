/*
 * Receives the remote alarm-log response for AlarmLogPresenterImpl. On success it hands the
 * response to saveAlarmLogs. In onFinal it marks the account's stored records as read, reloads
 * local records into the view and ends the loading state.
 */
package com.ralmenix.smartcommunity.alarmlog;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsRsp;
import com.ralmenix.smartcommunity.db.UrgentLogDao;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class AlarmLogSubscriber extends HttpResultSubscriber<NBAlarmLogsRsp> {

        /**
         * Gives access to the presenter's tag, view, saveAlarmLogs and loadLogs.
         */
        final AlarmLogPresenterImpl presenter;

        AlarmLogSubscriber(AlarmLogPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(NBAlarmLogsRsp response) {
            DebugLog.verbose(presenter.tag, "--onSuccess()--");
            // save log
            presenter.saveAlarmLogs(response);
        }

        @Override
        public void onFinal() {
            DebugLog.verbose(presenter.tag, "--onFinal()--");
            super.onFinal();

            // mark as read
            int affected = UrgentLogDao.getInstance().markAllRead(
                    null,
                    UUMS.getManageAccount()
            );
            // affected is the count returned by markAllRead for a null first argument and the
            // managing account.
            DebugLog.verbose(presenter.tag, "更新未读消息的记录条数：" + affected);

            // show local logs
            presenter.loadLogs();
            // onFinish comes after loadLogs so the records are already handed to the view when
            // loading ends.
            presenter.view.onFinish();
        }
    }
