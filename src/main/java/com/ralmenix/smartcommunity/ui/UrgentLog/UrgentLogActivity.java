/*
 * Shows the urgent alarm log in a list and keeps it current while the screen is visible.
 * createPresenter connects the view to a presenter, which fills the list through showRecords or
 * clears it through showEmpty. initView builds the list, its adapter and an empty view. On resume
 * the activity asks the presenter to load and registers a content observer on the provider URI, so
 * any change reaches onChanged, which reloads the logs. The observer is unregistered on pause, so
 * changes made while paused trigger no reload.
 */
package com.ralmenix.smartcommunity.ui.UrgentLog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.urgentlog.UrgentLogContract;
import com.ralmenix.smartcommunity.urgentlog.UrgentLogPresenter;
import com.ralmenix.smartcommunity.db.UrgentLogProvider;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.model.bean.UrgentLogRecord;
import com.ralmenix.smartcommunity.alarmlog.AlarmLogPresenterImpl;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class UrgentLogActivity extends AbstractHoriActivity implements XListView.XListViewListener, UrgentLogContract.AlarmLogView, ContentChangeWatcher.ChangeListener {



    private final String TAG = UrgentLogActivity.class.getSimpleName();

    public static final String HOUSEHOLD_SERIAL_KEY="intent_key_household_serial";
    private PullListView pullListView;

    private TextView emptyMessageView;

    private ImageView emptyImageView;

    private UrgentLogListAdapter logAdapter;

    private TextDropDownListView majorHouseDropDown;
    /**
     * Built during field initialization with this activity as listener, so the observer in the
     * next field can be taken from it; the two fields must stay in this order.
     */
    private ContentChangeWatcher dataManager = new ContentChangeWatcher(UrgentLogActivity.this);
    private ContentChangeWatcher.ChangeObserver contentObserver = dataManager.getObserver();

    /**
     * Assigned only in createPresenter; initData, onChanged and the lifecycle hooks dereference
     * it, so they depend on createPresenter having run first.
     */
    private UrgentLogContract.AlarmLogPresenter presenter2;

    private void initEmptyView() {
        View emptyView = View.inflate(this, R.layout.view_empty, null);
        emptyMessageView = (TextView) emptyView.findViewById(R.id.message);
        emptyMessageView.setText("暂无告警消息");
        emptyImageView=(ImageView)emptyView.findViewById(R.id.imgView_empty);
        emptyImageView.setImageResource(R.drawable.no_urgent_log);
        // The empty view is added to the list's parent before setEmptyView, since setEmptyView
        // alone does not place it in the layout; this needs pullListView, so initView calls this
        // method only after finding the list.
        ViewGroup parent= (ViewGroup) pullListView.getParent();
        parent.addView(emptyView);
        pullListView.setEmptyView(emptyView);
    }

    @Override
    public void showRecords(List<UrgentLogRecord.RecordContent> records) {
        logAdapter.setRecords(records);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        presenter2=new AlarmLogPresenterImpl(this,new UrgentLogPresenter(this));
        return presenter2;
    }

    @Override
    public String getTitleText() {
        return "告警日志";
    }

    @Override
    public void onChanged() {
        DebugLog.verbose(TAG, "--onLazyRefresh()--");
        presenter2.loadLogs();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showReady() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showEmpty() {
        logAdapter.clearRecords();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    protected void initData() {
        presenter2.bindActivity(this);
    }

    @Override
    protected void initView() {
        pullListView = (PullListView) findViewById(R.id.pullListView);
        logAdapter = new UrgentLogListAdapter(UrgentLogActivity.this);
        pullListView.setAdapter(logAdapter);
        pullListView.setXListViewListener(UrgentLogActivity.this);
        // Pull-to-refresh and load-more are both turned off here, which leaves onRefresh and
        // onLoadMore with nothing to do.
        pullListView.setPullRefreshEnable(false);
        pullListView.setPullLoadEnable(false);
        initEmptyView();
        majorHouseDropDown= (TextDropDownListView)findViewById(R.id.txt_major_house);
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        presenter2.refreshLogs();
        dataManager.clearListener();
    }
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_urgent_log;
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
        // Paired with the registration in onActivityResume, so each resume adds the observer once
        // and each pause removes it.
        activityContext.getContentResolver().unregisterContentObserver(contentObserver);

    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        presenter2.loadMore();
        // notifyForDescendants is true, so changes reported on any URI under CONTENT_URI also
        // reach the observer.
        activityContext.getContentResolver().registerContentObserver(UrgentLogProvider.CONTENT_URI, true, contentObserver);
    }
}
