/*
 * Supplies alarm-log data from three places: remote queries go through the urgent-log API service
 * with the base presenter's schedulers, saved records come from the UrgentLogDao singleton, and
 * rooms come from the login session.
 */
package com.ralmenix.smartcommunity.urgentlog;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsReq;
import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsRsp;
import com.ralmenix.smartcommunity.db.UrgentLogDao;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.UrgentLogRecord;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.UrgentLogApiService;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.presenter.BasePresenter;

import java.util.List;

public class UrgentLogPresenter extends BasePresenter implements UrgentLogContract.AlarmLogRepository {

    /**
     * Taken once in the constructor from the RetrofitManager singleton and reused for every query.
     */
    private UrgentLogApiService apiService;

    public UrgentLogPresenter(LifecycleProvider<ActivityEvent> view) {
        super(view);
        apiService = RetrofitManager.getInstance().getUrgentLogApiService();
    }

    @Override
    public void getAlarmLogs(NBAlarmLogsReq nbAlarmLogsReq, HttpResultSubscriber<NBAlarmLogsRsp> callback) {
        // The request is wrapped by RequestModel.create, and results and errors go to the caller's
        // subscriber; nothing is kept here.
        apiService.queryNBAlarmLogs(RequestModel.create(nbAlarmLogsReq))
                .compose(applySchedulers())
                .subscribe(callback);
    }

    @Override
    public List<UrgentLogRecord.RecordContent> getSavedRecordContents(String account) {
        // Looks records up by account, whereas getRecordContents looks them up by household
        // serial.
        return UrgentLogDao.getInstance().queryRecordsByUser(account);
    }

    @Override
    public List<MyRoom> getMyRooms() {
        // Returns the session's list object itself rather than a copy, so changes made by a caller
        // reach the session.
        return LoginSession.myRooms;
    }

    @Override
    public List<UrgentLogRecord.RecordContent> getRecordContents(String householdSerial) {
        return UrgentLogDao.getInstance().queryRecordsByHousehold(householdSerial);
    }
}
