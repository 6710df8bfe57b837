/*
 * Records one analytics event when run: it stamps the current time, the device model and the OS
 * release, and stores the event ID and the parameters as Gson JSON. The bean is then inserted
 * through EventDao. StatisticsManager.trackEvent runs each task on a new thread.
 */
package com.ralmenix.statisticalsdk;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.ralmenix.statisticalsdk.bean.EventBean;
import com.ralmenix.statisticalsdk.db.dao.EventDao;

import java.util.Map;

public class EventTask implements Runnable {

    private Map<String, Object> params;
    private Context context;
    private String eventId;

    public EventTask(Context context, String eventId, Map<String, Object> params) {
        this.context = context;
        this.eventId = eventId;
        this.params = params;
    }

    @Override public void run() {

        EventBean eventBean = new EventBean();
        // The time is taken when the task runs on its thread, not when the task was created.
        eventBean.setTime_stamp(System.currentTimeMillis());
        eventBean.setDevices_model("型号：" + Build.MODEL);
        eventBean.setSystem_version("系统版本：" + Build.VERSION.RELEASE);
        eventBean.setEvent_id(eventId);
        // With null params, event_param is left unset rather than written as JSON null.
        if (params != null) {
            String event_param = new Gson().toJson(params);
            eventBean.setEvent_param(event_param);
        }
        EventDao.getInstance(context).insertEvent(eventBean);
    }
}
