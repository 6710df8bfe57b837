/*
 * Screen for a local do-not-disturb time window that is handed to VdoorManager. initViews restores
 * the switch and the start and stop "HH:MM" text from preferences, shows the cross-day hint and
 * then attaches the listener. It also registers a receiver for the intercom's result broadcast.
 * Toggling the switch saves the flag at once and posts a delayed message through scheduleSave.
 * saveTimeRange turns the two times into today-based milliseconds for setUndisturbPeriod, or
 * passes -1/-1 to cancel. The receiver is unregistered in onDestroy, and onCreate closes the
 * screen when no user is logged in.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomTimeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_nodisturbing)
public class NoDisturbingActivity extends BaseInjectActivity implements CheckBox.OnCheckedChangeListener {
    private static final String TAG = "NoDisturbingActivity";
    /**
     * Preference keys; the last three are read in initViews and written in this class, with the
     * time keys holding the displayed "HH:MM" text rather than milliseconds.
     */
    public static final String ALLDAY_CHECKED_KEY = "isAlldayChecked";
    public static final String SELECTED_TIME_CHECKED_KEY = "isSelectedtimeChecked";
    public static final String START_TIME_KEY = "startTime";
    public static final String STOP_TIME_KEY = "stopTime";
    @ViewById(R.id.swt_opt_timeselected)
    CheckBox timeSelectCheck;
    @ViewById(R.id.ll_timeselected)
    LinearLayout timeLayout;
    @ViewById
    RelativeLayout timeRangeLayout;
    @ViewById
    TextView crossDayHint;
    @ViewById
    TextView startTimeText;
    @ViewById
    TextView stopTimeText;
    private CustomTimeDialog timeDialog;
    /**
     * Starts false and flips on every row click, so clicks alternate between picking start and
     * stop, beginning with start.
     */
    private boolean pickingStart = false;
    private NotDisturbReceiver receiver = new NotDisturbReceiver();
    /**
     * Message 0 on this handler marks a pending save, which scheduleSave cancels and re-posts.
     */
    private Handler handler = new NoDisturbingHandler(this);

    @AfterViews
    void initViews() {
        setCustomTitle("勿扰设置");
        //从SharedPreferences获取上次设置的效果
        boolean timeChecked = PreferenceUtil.getBoolean(this, SELECTED_TIME_CHECKED_KEY, false);
        // The state is restored before the listener is attached, so restoring neither rewrites
        // preferences nor schedules a save.
        timeSelectCheck.setChecked(timeChecked);

        startTimeText.setText(PreferenceUtil.getString(this, START_TIME_KEY, ""));
        stopTimeText.setText(PreferenceUtil.getString(this, STOP_TIME_KEY, ""));

        if (timeChecked) {
            timeRangeLayout.setEnabled(true);
        } else {
            timeRangeLayout.setEnabled(false);
        }
        // The hint is computed from the restored text, so a saved 22:00 to 06:00 window shows it
        // right away.
        updateCrossDayHint(startTimeText.getText().toString(), stopTimeText.getText().toString());

        timeSelectCheck.setOnCheckedChangeListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralmenix.smartcommunity.action.vdoor.call.forbiden.res");
        // Registered on mContext, which is also where onDestroy unregisters it, so each
        // registration is paired with one unregister.
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.swt_opt_timeselected:
                // The switch flag is persisted immediately, while the times are persisted only
                // when saveTimeRange runs.
                PreferenceUtil.putBoolean(this, SELECTED_TIME_CHECKED_KEY, isChecked);
                if (isChecked) {
                    startTimeText.setEnabled(true);
                    stopTimeText.setEnabled(true);
                    String startText = startTimeText.getText().toString();
                    String endText = stopTimeText.getText().toString();
                    // Defaults apply only when both fields are empty; a single empty field is left
                    // as it is.
                    if (TextUtils.isEmpty(startText) && TextUtils.isEmpty(endText)) {
                        //第一次开启该功能，选择开始时间和结束时间的时候，默认是从00:00开始，到23:59结束
                        startTimeText.setText("00:00");
                        stopTimeText.setText("23:59");
                    }
                    timeRangeLayout.setEnabled(true);
                } else {
                    startTimeText.setEnabled(false);
                    stopTimeText.setEnabled(false);
                }
                scheduleSave();
                break;
        }
    }

    /**
     * Removing message 0 before posting restarts the 200 ms delay, so rapid toggles result in one
     * delayed message.
     */
    final void scheduleSave() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    final void saveTimeRange() {
        if (timeSelectCheck.isChecked()) {
            String startString = startTimeText.getText().toString();
            String endString = stopTimeText.getText().toString();
            timeRangeLayout.setEnabled(true);

            // If either time is missing, nothing is sent or stored.
            if (TextUtils.isEmpty(startString) || TextUtils.isEmpty(endString)) {
                return;
            }

            // Only the hour and minute are replaced on the current date and time, so "22:00"
            // becomes today at 22:00 with the current seconds and milliseconds.
            Calendar c = Calendar.getInstance();
            DebugLog.debug(TAG, "时:" + c.get(Calendar.HOUR_OF_DAY));
            DebugLog.debug(TAG, "分:" + c.get(Calendar.MINUTE));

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
            c.set(Calendar.HOUR_OF_DAY, endH);
            c.set(Calendar.MINUTE, endMin);
            long stopTime = c.getTimeInMillis();
            DebugLog.info(TAG, "stopTime = " + stopTime);

            // Both values share today's date, so an overnight window such as 22:00 to 06:00
            // arrives with stopTime before startTime.
            VdoorManager.setUndisturbPeriod(this, startTime, stopTime);
            DebugLog.info(TAG, "hasSet");

            // The text is stored rather than the milliseconds, so the next restore shows the same
            // "HH:MM".
            PreferenceUtil.putString(this, START_TIME_KEY, startTimeText.getText().toString());
            PreferenceUtil.putString(this, STOP_TIME_KEY, stopTimeText.getText().toString());

            updateCrossDayHint(startString, endString);
        } else {
            // Cancelling leaves the stored start and stop text in place, so the old window
            // reappears when the switch is turned back on.
            VdoorManager.setUndisturbPeriod(this, -1, -1);
            showMsg("已成功取消免打扰！");
            timeRangeLayout.setEnabled(false);
        }
    }

    private void updateTimeLayoutVisibility() {
        if (timeSelectCheck.isChecked()) {
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    @Click({R.id.rl_selectedtime})
    void onSelectTimeRowClick(View v) {
        switch (v.getId()) {
            case R.id.rl_selectedtime:
                pickingStart = !pickingStart;
                if (pickingStart) {
                    // The picker always opens at 00:00, whatever time the field currently shows.
                    showTimePicker(startTimeText, 0, 0);
                } else {
                    showTimePicker(stopTimeText, 0, 0);
                }
                break;
        }
    }

    private void showTimePicker(TextView textField, int hour, int minute) {
        CustomTimeDialog.OnTimeSetListener listener = new NoDisturbingTimeListener(this, textField);
        // The dialog is kept so onDestroy can dismiss it.
        timeDialog = showTimeDialog(listener, hour, minute);
    }

    private void updateCrossDayHint(String startTimeStr, String endTimeStr) {
        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            // Dropping the colon turns each time into a number. For example, "22:00" becomes 2200
            // and "06:00" becomes 600, and since 2200 > 600 the window crosses midnight.
            int startTime = Integer.parseInt(startTimeStr.replace(":", ""));
            int endTime = Integer.parseInt(endTimeStr.replace(":", ""));
            // Equal times count as not crossing the day, so the hint stays hidden.
            if (startTime > endTime) {
                DebugLog.verbose(TAG, "跨天");
                crossDayHint.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the hint's space in the layout.
                crossDayHint.setVisibility(View.INVISIBLE);
            }
        } else {
            crossDayHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pads to two digits: 5 gives "05" and 23 gives "23".
     */
    static String padTwoDigits(int num) {
        if (num >= 10) {
            return String.valueOf(num);
        } else {
            return "0" + String.valueOf(num);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LoginSession.isLoggedIn()) {
            // finish() returns normally, so the rest of creation still runs after it.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ((timeDialog != null) && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
        // Matches the registerReceiver call in initViews.
        mContext.unregisterReceiver(receiver);
    }

    private class NotDisturbReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {

            action = intent.getAction();
            if ("com.ralmenix.smartcommunity.action.vdoor.call.forbiden.res".equals(action)) {
                // A missing "ret" extra reads as 0 before it is passed to VdoorManager.
                int ret = intent.getIntExtra("ret", 0);
                DebugLog.info(TAG, "对讲APP返回免打扰处理结果ret:" + ret);
                VdoorManager.handleUndisturbResult(context, ret);
            }

        }
    }
}
