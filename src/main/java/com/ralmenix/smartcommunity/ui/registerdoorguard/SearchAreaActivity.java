/*
 * Searches residential areas by keyword and lists the results. afterViews replaces the title bar
 * with a search box, focuses it and schedules ShowKeyboardTask. Pressing search on the keyboard
 * sends the text, with the latitude and longitude from the intent, to uums.findAreaInfos. Tapping
 * a result hands it to BindTalkbackController.selectCommunity, and activity results with request
 * codes 10 and 11 go to BindTalkbackController.handleActivityResult.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.AreaInfoAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search_area)
public class SearchAreaActivity extends BaseInjectActivity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
    private final String TAG = getClass().getSimpleName();
    @ViewById(R.id.listView)
    ListView listView;
    /** 取消搜索 */
    TextView tvCancel;
    /**清空搜索键盘输出内容*/
    ImageView imgViewClear;
    /** 输入框 */
    EditText edtTxtInput;
    private CustomDialog customDialog = null;
    private Timer timer;
    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * LatLon
     */
    String lat, lng;

    /** 区域适配器 */
    AreaInfoAdapter adapter;

    /**区域列表数据源*/
    List<FindAreaInfosUnit.FindAreaInfosBean> areaList = null;
    public static final int REQUEST_CODE_SEARCH = 101;
    public static final String EXTRA_LAT = "SearchAreaActivity_lat";
    public static final String EXTRA_LNG = "SearchAreaActivity_lng";
    TextView tvEmptyMessage;

    /** 对输入框绑定动作*/
    private void bindSearchInput() {
        edtTxtInput.setOnEditorActionListener(this);
        edtTxtInput.addTextChangedListener(new SearchInputWatcher(this));

    }
    private void searchAreas(String key) {

        // Longitude is passed before latitude. The success step runs on the UI thread, then
        // UUMS.REQUEST_FAILED_CONTINUATION, then SearchErrorContinuation, which continueWith runs
        // after success and failure alike.
        uums.findAreaInfos(key, lng, lat)
                .onSuccess(new SearchAreaResultContinuation(this),
                        Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new SearchErrorContinuation(this), Task.UI_THREAD_EXECUTOR);
        showProgress("请稍等…");
    }
    private void showEmptyView(String msg) {
        // The empty view is added to the list's parent so that it is part of the layout, and
        // setEmptyView then shows it in place of the list while the adapter has no rows; its
        // message text starts hidden.
        View emptyView = View.inflate(this, R.layout.listview_empty_view, null);
        tvEmptyMessage = (TextView) emptyView.findViewById(R.id.message);
        tvEmptyMessage.setText(msg);
        tvEmptyMessage.setVisibility(View.GONE);
        ((ViewGroup) listView. getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }


    @AfterViews
    public void afterViews() {
        // The title bar content is replaced by title_bar_search, whose cancel button finishes the
        // activity and whose clear button empties the input.
        titleContainer.removeAllViews();
        View titleSearch = View.inflate(mContext, R.layout.title_bar_search, null);;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleContainer.addView(titleSearch, layoutParams);
        tvCancel = (TextView) titleContainer.findViewById(R.id.tv_cancel);
        imgViewClear = (ImageView) titleContainer.findViewById(R.id.imgView_clear);
        edtTxtInput = (EditText) titleContainer.findViewById(R.id.edtTxt_input);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgViewClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtTxtInput.setText("");
            }
        });
        edtTxtInput.setFocusable(true);
        edtTxtInput.setFocusableInTouchMode(true);
        edtTxtInput.requestFocus();
        // java.util.Timer runs ShowKeyboardTask on its own thread 200 ms after the focus request;
        // onDestroy cancels the timer so a pending task does not fire after the screen is gone.
        timer = new Timer();
        timer.schedule(new ShowKeyboardTask(this), 200L);
        areaList = new ArrayList<>();
        adapter = new AreaInfoAdapter(this, areaList,R.layout.item_select_community);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        showEmptyView("无搜索小区");
        bindSearchInput();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 10 and 11 are forwarded, with false as the last argument; other
        // results are ignored here.
        if (requestCode == 11 || requestCode == 10) {
            BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Login checking is turned off and the coordinates are read before super.onCreate, so both
        // are in place before the base onCreate and afterViews run.
        setLoginCheck(false);
        Intent intent = getIntent();
        lat = intent.getStringExtra(EXTRA_LAT);
        lng = intent.getStringExtra(EXTRA_LNG);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_UNSPECIFIED has the value 0, the same as the IME_NULL reported for an Enter
        // key press, so Enter also searches; returning false lets default handling continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            searchAreas(edtTxtInput.getText().toString());
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list index comes from the row view's tag, which must hold an Integer, rather than
        // from position.
        int index = (int) view.getTag();
        final FindAreaInfosUnit.FindAreaInfosBean area = (FindAreaInfosUnit.FindAreaInfosBean) adapter.getItem(index);
        customDialog = BindTalkbackController.selectCommunity(this, area, adapter, areaList);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The selection dialog is dismissed when the screen stops, so it does not stay attached to
        // a window that is no longer shown.
        BaseActivity.dismissCustomDialog(customDialog);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
