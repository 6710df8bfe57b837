/*
 * Keeps a local store of alarm logs for the managing account and merges alarm logs fetched from
 * the server into it. loadLogs reads saved records through the repository and shows either the
 * records or an empty state. loadMore shows loading and requests remote logs with an
 * AlarmLogSubscriber, which passes the response to saveAlarmLogs and then shows the local records
 * again. saveAlarmLogs inserts only entries with no stored match on account, terminal name and
 * alarm time, so fetching twice does not create duplicate rows. Every read and write uses
 * UUMS.getManageAccount at the moment of the call.
 */
package com.ralmenix.smartcommunity.alarmlog;

import com.ralmenix.smartcommunity.urgentlog.UrgentLogContract;
import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsReq;
import com.ralmenix.smartcommunity.datasource.model.NBAlarmLogsRsp;
import com.ralmenix.smartcommunity.db.UrgentLogDao;
import com.ralmenix.smartcommunity.model.bean.UrgentLogRecord;
import com.ralmenix.smartcommunity.ui.UrgentLog.UrgentLogActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.List;

public class AlarmLogPresenterImpl implements UrgentLogContract.AlarmLogPresenter {
    /**
     * Package-visible so AlarmLogSubscriber logs under the same tag.
     */
    final String tag = AlarmLogPresenterImpl.class.getSimpleName();

    /**
     * Package-visible so AlarmLogSubscriber can call onFinish on it directly.
     */
    UrgentLogContract.AlarmLogView view;
    private UrgentLogContract.AlarmLogRepository repository;
    private String householdSerial;

    public AlarmLogPresenterImpl(UrgentLogContract.AlarmLogView view,
                                 UrgentLogContract.AlarmLogRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadLogs() {
        List<UrgentLogRecord.RecordContent> logs = repository.getSavedRecordContents(UUMS.getManageAccount());
        // A list with entries goes to the view; anything InputValidator counts as empty shows the
        // empty state instead.
        if (!InputValidator.isEmpty(logs)) {
            view.showRecords(logs);
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void refreshLogs() {
    }

    @Override
    public void loadMore() {
        view.showLoading();
        NBAlarmLogsReq request = new NBAlarmLogsReq(UUMS.getManageAccount());
        // The subscriber holds this presenter so it can call saveAlarmLogs and loadLogs when the
        // response arrives.
        repository.getAlarmLogs(request, new AlarmLogSubscriber(this));
    }

    @Override
    public void bindActivity(UrgentLogActivity activity) {
        // getStringExtra gives null when the activity was started without this extra.
        householdSerial = activity.getIntent()
                .getStringExtra("intent_key_household_serial");
    }

    /**
     * 保存网络告警日志
     */
    void saveAlarmLogs(NBAlarmLogsRsp response) {
        // With nothing to merge, the stored records are shown and nothing is written.
        if (response == null || InputValidator.isEmpty(response.getList())) {
            DebugLog.error(tag, "服务器返回告警日志为空，加载本地数据");
            loadLogs();
            return;
        }

        for (NBAlarmLogsRsp.NBAlarmLogs log : response.getList()) {
            // The match key is account, terminal name and alarm time together.
            int cnt = UrgentLogDao.getInstance().countMatchingRecords(
                    UUMS.getManageAccount(),
                    log.getTerminalName(),
                    log.getAlarmTime()
            );
            // A count of -1 stops the merge and shows what is stored; entries handled before it
            // stay inserted, so with five entries and -1 on the third, the first two may already
            // have been added.
            if (cnt == -1) {
                loadLogs();
                return;
            }

            // Only a count of zero inserts; a count of one or more means the entry is already
            // stored and it is skipped.
            if (cnt == 0) {
                UrgentLogRecord.RecordContent rc = new UrgentLogRecord.RecordContent();
                rc.setHouseholdSerial("");
                rc.setInfo(log.getInfo());
                rc.setDeviceName(log.getTerminalName());
                rc.setAlarmTime(log.getAlarmTime());
                // New rows start unread (0).
                rc.setRead(0);
                rc.setUserAccount(UUMS.getManageAccount());
                UrgentLogDao.getInstance().insertRecord(rc);
            }
        }
    }


    @Override
    public void detach() {
    }
}
