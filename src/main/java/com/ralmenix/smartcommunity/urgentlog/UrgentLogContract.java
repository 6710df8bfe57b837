/*
 * Declares the urgent-log contracts built on ExtendedContract. The repository fetches alarm logs
 * asynchronously and returns rooms and record contents synchronously. The view shows records, a
 * message or an empty state. The presenter is bound to UrgentLogActivity and loads, refreshes and
 * pages logs.
 */
package com.ralmenix.smartcommunity.urgentlog;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsReq;
import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsRsp;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.UrgentLogRecord.RecordContent;
import com.ralmenix.smartcommunity.ui.UrgentLog.UrgentLogActivity;

import java.util.List;

public class UrgentLogContract {
    /**
     * Model层接口
     */
    public interface AlarmLogRepository extends ExtendedContract.ExtendedCallback {
        /**
         * Alarm log results come back through the subscriber rather than as a return value.
         */
        void getAlarmLogs(NBAlarmLogsReq alarmLogsReq, HttpResultSubscriber<NBAlarmLogsRsp> subscriber);
        List<MyRoom> getMyRooms();
        List<RecordContent> getSavedRecordContents(String community);
        List<RecordContent> getRecordContents(String community);
    }

    /**
     * View层接口
     */
    public interface AlarmLogView extends ExtendedContract.ExtendedView {
        void showRecords(List<RecordContent> recordList);
        @Override
        void showMessage(String message);
        void showEmpty();
    }

    /**
     * Presenter层接口
     */
    public interface AlarmLogPresenter extends ExtendedContract.ExtendedPresenter{
        /**
         * Ties the presenter to the concrete activity class rather than to the view interface.
         */
        void bindActivity(UrgentLogActivity urgentLogActivity);
        void loadLogs();

        void refreshLogs();

        void loadMore();
    }

}
