/*
 * Screen for the landline do-not-disturb setting, with two mutually exclusive switches: all day,
 * or a start/end time range. initViews keeps both switches disabled and starts a query.
 * PstnQueryContinuation fills in the views and only then attaches the listeners. Every later
 * switch change is debounced through NoDisturbPstnHandler into submitSettings. That method encodes
 * the state as "0"/"0" for all day, epoch milliseconds for a range and "-1"/"-1" for off. Failures
 * of either call come back as ActionException events, told apart by QUERY_ACTION and SET_ACTION.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomTimeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 固话免打扰设置
 */
@EActivity(R.layout.activity_nodisturbing)
public class NoDisturbPstnActivity extends BaseInjectActivity implements CheckBox.OnCheckedChangeListener {
    private static final String TAG = NoDisturbPstnActivity.class.getSimpleName();
    /**
     * These action codes go to UUMS.getNewContinuation and are compared again in
     * onEventMainThread, so query and set failures get different messages.
     */
    private static final int QUERY_ACTION = 1;
    private static final int SET_ACTION = 2;
    @ViewById(R.id.edtTxt_startTime)
    EditText startTimeEdit;
    @ViewById(R.id.edtTxt_endTime)
    EditText endTimeEdit;
    EditText timeEdit;
    @ViewById(R.id.swt_opt_allday)
    CheckBox allDayCheck;
    @ViewById(R.id.swt_opt_timeselected)
    CheckBox timeSelectedCheck;
    @ViewById(R.id.ll_timeselected)
    LinearLayout timeLayout;
    UUMS uums = MerchantApp.getInstance().getUums();
    private CustomTimeDialog timeDialog;
    /**
     * Message 0 on this handler means a pending submit, and scheduleSubmit cancels and re-posts
     * it.
     */
    private Handler handler = new NoDisturbPstnHandler(this);

    @AfterViews
    void initViews() {
        setCustomTitle("固话免打扰设置");
        // Disable Switches
        allDayCheck.setEnabled(false);
        timeSelectedCheck.setEnabled(false);

        // The progress shown next is hidden either by PstnQueryContinuation or by the QUERY_ACTION
        // failure event.
        query();
        showProgress("读取中");
    }

    private void query() {
        // onSuccess skips the UI step when the query fails and passes the error on, so
        // continueWith then receives a faulted task. The UI executor is needed because the
        // continuation touches views.
        uums.queryPstnNotDisturb()
                .onSuccess(new PstnQueryContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.getNewContinuation(QUERY_ACTION));
    }

    /**
     * Listeners are attached only here, after the query result has set the switches, so those
     * programmatic setChecked calls do not trigger a submit.
     */
    final void enableSwitches() {
        allDayCheck.setEnabled(true);
        timeSelectedCheck.setEnabled(true);
        allDayCheck.setOnCheckedChangeListener(this);
        timeSelectedCheck.setOnCheckedChangeListener(this);
    }

    final void updateTimeLayoutVisibility() {
        if (timeSelectedCheck.isChecked()) {
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one switch unchecks the other, and that setChecked fires this method again for
        // the other switch. Both calls schedule a submit, and the debounce collapses them into
        // one.
        switch (buttonView.getId()) {
            case R.id.swt_opt_allday:
                if (isChecked) {
                    if (timeSelectedCheck.isChecked()) {
                        timeSelectedCheck.setChecked(false);
                    }
                }
                scheduleSubmit();
                break;
            case R.id.swt_opt_timeselected:
                updateTimeLayoutVisibility();
                if (isChecked) {
                    if (allDayCheck.isChecked()) {
                        allDayCheck.setChecked(false);
                    }
                    // The time fields are editable only while the range switch is on.
                    startTimeEdit.setEnabled(true);
                    endTimeEdit.setEnabled(true);
                } else {
                    startTimeEdit.setEnabled(false);
                    endTimeEdit.setEnabled(false);
                }
                scheduleSubmit();
                break;
        }
    }

    /**
     * Removing the pending message restarts the 200 ms window. For example, two toggles 50 ms
     * apart produce a single submitSettings about 200 ms after the second toggle.
     */
    final void scheduleSubmit() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    final void submitSettings() {
        if (allDayCheck.isChecked()) {
            setNotDisturb("0", "0");
        } else if (timeSelectedCheck.isChecked()) {
            String startString = startTimeEdit.getText().toString();
            String endString = endTimeEdit.getText().toString();
            // If either time is empty, nothing is sent, so a range is never submitted half filled.
            if (TextUtils.isEmpty(startString) || TextUtils.isEmpty(endString)) {
                return;
            }
            // The calendar starts at the current date and time, and only the hour and minute are
            // replaced. The seconds and milliseconds keep their current values, so "08:30" becomes
            // today at 08:30 plus the current seconds.
            Calendar c = Calendar.getInstance();
            DebugLog.debug(TAG, "时:" + c.get(Calendar.HOUR_OF_DAY));
            DebugLog.debug(TAG, "分:" + c.get(Calendar.MINUTE));

            // The text must be "H:M". Without a colon, split[1] throws
            // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            String[] split = startString.split(":");
            int startH = Integer.parseInt(split[0]);
            int startMin = Integer.parseInt(split[1]);
            c.set(Calendar.HOUR_OF_DAY, startH);
            c.set(Calendar.MINUTE, startMin);
            long startTime = c.getTimeInMillis();
            DebugLog.info(TAG, "startTime = " + startTime);

            split = endString.split(":");
            int endH = Integer.parseInt(split[0]);
            int endMin = Integer.parseInt(split[1]);
            // The same calendar and date are reused, so a range like 22:00 to 06:00 yields a
            // stopTime smaller than startTime.
            c.set(Calendar.HOUR_OF_DAY, endH);
            c.set(Calendar.MINUTE, endMin);
            long stopTime = c.getTimeInMillis();
            DebugLog.info(TAG, "stopTime = " + stopTime);

            setNotDisturb(String.valueOf(startTime), String.valueOf(stopTime));
        } else {
            // With neither switch checked, "-1"/"-1" tells the server the feature is off, which is
            // the same pair PstnQueryContinuation reads as off.
            setNotDisturb("-1", "-1");
        }
    }

    private void setNotDisturb(String startTime, String stopTime) {
        // Unlike query(), no UI-thread executor is passed to onSuccess here.
        uums.setPstnNotDisturb(startTime, stopTime)
                .onSuccess(new PstnSetContinuation(this))
                .continueWith(UUMS.getNewContinuation(SET_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed here.
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
    }

    public void onEventMainThread(ModelHolders.ActionException event) {
        if (event.getAction() == QUERY_ACTION) {
            ToastUtil.showToast(mContext, "查询失败：" + event.getMessage());
            // Only the query path shows progress, so only its failure needs to hide it.
            hidProgress();
        } else if (event.getAction() == SET_ACTION) {
            ToastUtil.showToast(mContext, "设置失败：" + event.getMessage());
        }
    }

    @Click({R.id.edtTxt_startTime, R.id.edtTxt_endTime})
    void onTimeFieldClick(View view) {
        // Only the two registered ids reach this method, so editText is always assigned before
        // use.
        EditText editText = null;
        switch (view.getId()) {
            case R.id.edtTxt_endTime:
                editText = endTimeEdit;
                break;
            case R.id.edtTxt_startTime:
                editText = startTimeEdit;
                break;
        }

        String time = editText.getText().toString();
        // An empty field opens the picker at 00:00, while a filled field reopens it at its stored
        // hour and minute.
        int hour = 0, minute = 0;
        if (!TextUtils.isEmpty(time)) {
            String[] arr = time.split(":");
            hour = Integer.parseInt(arr[0]);
            minute = Integer.parseInt(arr[1]);
        }
        this.showTimePicker(editText, hour, minute);
    }

    private void showTimePicker(EditText editText, int hour, int minute) {
        CustomTimeDialog.OnTimeSetListener listener = new TimeSetListener(this, editText);
        // The dialog is kept so onDestroy can dismiss it.
        timeDialog = showTimeDialog(listener, hour, minute);
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    static String padTwoDigits(int num) {
        if (num >= 10) {
            return String.valueOf(num);
        } else {
            return "0" + String.valueOf(num);
        }
    }
}
