/*
 * Shows and edits per-household do-not-disturb periods. onCreate picks a no-house layout when
 * there is no room list or no login; otherwise it builds the list through afterViews and queries
 * the server. Query results land in subBeans, the same list object the adapter holds. Adapter
 * callbacks arrive in onSettingChanged, which either saves at once with the "1" or "0" flag or
 * opens a time dialog seeded from the single time given. Each save or query is a Bolts chain whose
 * UI steps run on the main thread and whose final continueWith step runs whatever the outcome.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.NotDisturbAdapter;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.ui.widget.list.MyScrollListView;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;

@EActivity
public class LocalNotDisturbingActivity extends BaseInjectActivity implements NotDisturbAdapter.OnSettingChangeListener {
    final String TAG = getClass().getSimpleName();
    /**
     * Flag strings passed to setLocalNotDisturb: "1" turns the period on and "0" turns it off.
     */
    private final String enabledValue = "1";
    private final String disabledValue = "0";
    MyScrollListView listView;
    NotBindHouseView notBindHouseView;
    List<LocalNotDisturbingBean.LocalNotDisturbingSubBean> subBeans = null;
    NotDisturbAdapter adapter = null;
    Dialog timeDialog = null;
    /**
     * Taken from the app singleton when the activity object is constructed, before onCreate runs.
     */
    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * The start and end times sent are read from subBeans, so callers that change the times must
     * store them in the item first; index must be a valid position in subBeans. A failure at any
     * step skips the later onSuccess steps, reaches REQUEST_FAILED_CONTINUATION, and then
     * SaveNotDisturbDoneContinuation hides the progress.
     */
    final void saveNotDisturb(int index, String flag) {
        LocalNotDisturbingBean.LocalNotDisturbingSubBean item = this.subBeans.get(index);
        uums.setLocalNotDisturb(item.getHouseholdSerial(), item.getStartTime(), item.getEndTime(), flag)
                .onSuccessTask(new LocalNotDisturbSubmitContinuation(this), Task.UI_THREAD_EXECUTOR)
                .onSuccess(new LocalNotDisturbQueryContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new SaveNotDisturbDoneContinuation(this));
        // Shown after the request chain is built; the chain's last step hides it again.
        showProgress("保存中……");
    }

    /**
     * When logged out it returns before any request, so no progress is shown and the list keeps
     * its current items.
     */
    private void loadNotDisturb() {
        if (!LoginSession.isLoggedIn())
            return;
        // QueryNotDisturbCallback throws when the response is not ok, so updateList runs only for
        // successful answers; continueWith steps run in both cases.
        uums.queryLocalNotDisturb()
                .onSuccess(new QueryNotDisturbCallback(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new LocalNotDisturbingHideProgressContinuation(this));
        showProgress("载入中…");
    }

    /**
     * Only the logged-in, has-rooms branch of onCreate calls this, so only there are listView,
     * subBeans and adapter set.
     */
    public void afterViews() {
        this.listView = (MyScrollListView) findViewById(R.id.myScrollListView);
        // The adapter gets this exact list, and updateList refills it in place rather than
        // replacing it.
        this.subBeans = new ArrayList<>();
        this.adapter = new NotDisturbAdapter(this, this.subBeans, R.layout.layout_local_not_disturbing);
        this.adapter.setListener(this);
        this.listView.bindAdapter(this.adapter);
        loadNotDisturb();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.verbose(this.TAG, "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
        // Only these three request codes are handed to BindTalkbackController; any other result is
        // left to the superclass.
        if (requestCode == 13 || requestCode == 11 || requestCode == 10) {
            BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen once per creation; onRestart recreates the screen so that this
        // choice is made again.
        if (!VdoorManager.hasRoomList() || !LoginSession.isLoggedIn()) {
            setContentView(R.layout.layout_nodisturbing_nobind);
            this.notBindHouseView = (NotBindHouseView) findViewById(R.id.rl_nohouse);
        } else {
            setContentView(R.layout.activity_local_not_disturbing);
            this.afterViews();
        }
        setCustomTitle("勿扰设置");
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a time dialog opened by onSettingChanged does not
        // outlive the activity.
        BaseActivity.dismissCustomDialog(timeDialog);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Finishes and relaunches the annotated subclass, so onCreate runs again with the current
        // login and room state and reloads the list.
        if (LoginSession.isLoggedIn()) {
            finish();
            Intent intent = new Intent(this, LocalNotDisturbingActivity_.class);
            intent.addFlags(67108864);
            startActivity(intent);
        }
    }

    /**
     * Mutates the adapter's shared list and then binds the adapter again so the view redraws with
     * the new items.
     */
    void updateList(LocalNotDisturbingBean bean) {
        this.subBeans.clear();
        this.subBeans.addAll(bean.getList());
        this.listView.bindAdapter(this.adapter);
    }

    @Override
    public void onSettingChanged(String startTime, String endTime, int index, boolean isDisturb) {
        if (isDisturb) {
            DebugLog.verbose(this.TAG, "关闭免打扰");
            saveNotDisturb(index, disabledValue);
            return;
        }

        // If endTime is empty the dialog edits the start time; if only startTime is empty it edits
        // the end time. When both are set, they are stored on the item and saved enabled with no
        // dialog. If both are empty, time is the empty start string, which the format check below
        // rejects.
        String time = null;
        if (TextUtils.isEmpty(endTime)) {
            time = startTime;
        } else if (TextUtils.isEmpty(startTime)) {
            time = endTime;
        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            subBeans.get(index).setStartTime(startTime);
            subBeans.get(index).setEndTime(endTime);
            DebugLog.verbose(TAG, "第" + index + "个bean的startTime=" + subBeans.get(index).getStartTime());
            DebugLog.verbose(TAG, "第" + index + "个bean的endTime=" + subBeans.get(index).getEndTime());
            saveNotDisturb(index, enabledValue);
            return;
        }
        int beginHour, beginMinute;

        try {
            // Expects "H:M". For example, "22:30" splits into ["22", "30"], giving hour 22 and
            // minute 30. "2230" yields one part, so it is logged and ignored.
            String[] t = time.split(":");
            if (t.length != 2) {
                DebugLog.verbose(TAG, "时间格式错误！");
                return;
            }
            beginHour = Integer.valueOf(t[0]);
            beginMinute = Integer.valueOf(t[1]);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
            DebugLog.verbose(TAG, "分割时间失败！");
            return;
        }

        // The dialog opens at the parsed hour and minute. It is kept in timeDialog so onDestroy
        // can dismiss it.
        TimeSelectedCallback listener = new TimeSelectedCallback(this, endTime, index, startTime);
        this.timeDialog = showDefaultTimeDialog(listener, beginHour, beginMinute);
    }
}
