/*
 * Handles the server reply to an access-statistics upload. When the reply reports ok, it clears
 * the local table that fed that upload and logs the table name and the number of deleted rows. The
 * type given at construction picks the table, so one instance is built for each upload kind.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.statisticalsdk.db.dao.AccessCommunityTopicDetailDAO;
import com.ralmenix.statisticalsdk.db.dao.AccessDetailRemainTimeOrLoadDAO;
import com.ralmenix.statisticalsdk.db.dao.AccessShareDao;

import io.reactivex.functions.Consumer;

class AccessStatisticsSuccessConsumer implements Consumer<ResponseJson> {

    final StatisticsUploader controller;
    /**
     * Selects the table to clear: 1 for topic detail, 2 for remain time or load, 3 for share; any
     * other value clears nothing.
     */
    final int type;

    AccessStatisticsSuccessConsumer(StatisticsUploader statisticsUploader, int type) {
        controller = statisticsUploader;
        this.type = type;
    }

    @Override
    public void accept(ResponseJson jsonObject) throws Exception {
        DebugLog.verbose(StatisticsUploader.TAG, "AccessStatistics上传完成");
        // A reply that is not ok deletes nothing, so the records stay stored.
        if (jsonObject.ok()) {
            DebugLog.verbose(StatisticsUploader.TAG, "AccessStatistics 成功");
            int count = 0;
            String tableName = "";
            switch (type) {
                case 1:
                    count = AccessCommunityTopicDetailDAO.getInstance().deleteAll();
                    tableName = AccessCommunityTopicDetailDAO.getInstance().getTableName();
                    break;
                case 2:
                    count = AccessDetailRemainTimeOrLoadDAO.getInstance().deleteAll();
                    tableName = AccessDetailRemainTimeOrLoadDAO.getInstance().getTableName();
                    break;
                case 3:
                    count = AccessShareDao.getInstance().deleteAll();
                    tableName = AccessShareDao.getInstance().getTableName();
                    break;
            }
            // With an unmatched type this logs an empty table name and a count of 0.
            DebugLog.verbose(StatisticsUploader.TAG, String.format("清空%s %d条记录", tableName, count));
        }
    }
}
