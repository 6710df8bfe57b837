/*
 * Article search screen. The user types a keyword, and the IME search or enter action resets the
 * presenter and asks it to search. Results come back through the View2 callbacks and fill a
 * multi-binder adapter on a pull list. Empty and retry states share one not-found view that hides
 * the list. createPresenter stores the presenter that initData starts and that the list, click and
 * editor callbacks later call, so it must run before any of them.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.messages.SpecialSubjectContract;
import com.ralmenix.smartcommunity.messages.SearchArticlePresenter;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.presenter.SearchArticleModel;
import com.ralmenix.smartcommunity.ui.adapter.special.LargeImageArticleBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.MultiImageArticleBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.SingleImageArticleBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.TextArticleBinder;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchNewsActivity extends AbstractHoriActivity implements
        SpecialSubjectContract.View2, XListView.XListViewListener, TextView.OnEditorActionListener, View.OnClickListener {

    final String TAG = SearchNewsActivity.class.getSimpleName();

    RelativeLayout searchBar;
    TextView cancelButton;
    ImageView clearButton;
    LinearLayout emptyView;
    EditText searchInput;
    PullListView resultList;
    SuperCoreAdapter adapter;
    ImageView emptyImage;
    TextView emptyText;

    /**
     * Filled in by createPresenter; initData, onLoadMore, onClick and onEditorAction all go
     * through it, so it is null until createPresenter runs.
     */
    private SearchArticlePresenter presenter;

    /**
     * 启动
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchNewsActivity.class));
    }

    /**
     * Called at the end of initView, once searchInput is bound; this activity's onEditorAction
     * becomes the input's action handler.
     */
    private void bindListeners() {
        searchInput.setOnEditorActionListener(this);

        searchInput.addTextChangedListener(new SearchNewsTextWatcher(this));

        searchInput.setOnTouchListener(new SearchNewsTouchListener(this));
    }

    /**
     * 定时焦点
     */
    private void scheduleDelayedFocus() {
        // java.util.Timer fires after 200 ms on its own background thread; the focus task touches
        // views, so it is handed to the main thread.
        final Timer transitionTimer = new Timer();
        // The focus task is built here but runs on the main thread, through runOnUiThread called
        // from the timer thread.
        final TimerTask focusTask = new SearchNewsFocusTask(this);
        transitionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    runOnUiThread(focusTask);
                } finally {
                    // Cancelling in finally ends the one-shot timer's thread even if posting
                    // throws; each call makes a fresh Timer.
                    transitionTimer.cancel();
                }
            }
        }, 200);
    }

    /**
     * true shows the soft keyboard for searchInput; false hides it by the input's window token.
     */
    final void setKeyboardVisible(boolean z) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (z) {
            inputMethodManager.showSoftInput(searchInput, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public void showMessage(String message) {
        // A null or empty message is replaced by a generic server-connection error text, so the
        // toast always has content.
        Toast.makeText(
                this,
                TextUtils.isEmpty(message) ? "连接服务器错误" : message,
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Makes the result list visible and hides the not-found view, the reverse of showReady.
     */
    @Override
    public void showEmpty() {
        resultList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Empty state and retry both fall back to showReady, so the user sees the same not-found view
     * in either case.
     */
    @Override
    public void showEmptyState() {
        showReady();
    }

    @Override
    public void showRetry() {
        showReady();
    }

    @Override
    public void showReady() {
        // Hides the result list and shows the empty view, whose image and text initData sets to
        // the not-found content.
        resultList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubjects(List<MZakerArticle> models) {
        // models must not be null, since its size is read for the log before the adapter gets it.
        DebugLog.debug(TAG, "-- updataView() --" + models.size());

        // Replaces the adapter's items with the new list, then ends any refresh indicator on the
        // list.
        adapter.setItems(models);
        resultList.stopRefresh();
    }

    @Override
    public void onLoadMoreFinished() {
        resultList.stopLoadMore();
    }

    @Override
    public void onNoMoreData() {
        resultList.showNoMore();
    }

    /**
     * Pull refresh is turned off in initView, so this listener method takes no action.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected boolean isAutoFitImmersionBar() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_search_news;
    }

    @Override
    protected void initView() {
        hideToolbar();

        searchBar = findViewById(R.id.rl_search_bar);
        cancelButton = findViewById(R.id.tv_cancel);
        clearButton = findViewById(R.id.imgView_clear);
        emptyView = findViewById(R.id.view_empty);

        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        searchInput = findViewById(R.id.edtTxt_input);
        resultList = findViewById(R.id.pullListView);
        emptyImage = findViewById(R.id.imgView_empty);
        emptyText = findViewById(R.id.message);

        // Pull refresh and manual pull-to-load are off and auto-load is on; the listener set below
        // receives onLoadMore from the list.
        resultList.setPullRefreshEnable(false);
        resultList.setPullLoadEnable(false);
        resultList.setAutoLoadEnable(true);
        resultList.setRefreshTime(System.currentTimeMillis());
        resultList.setXListViewListener(this);

        // Four binders are registered, one for each article layout: text only, single image,
        // multiple images and large image.
        adapter = new SuperCoreAdapter(activityContext);
        adapter.getBinders()
                .register(new TextArticleBinder())
                .register(new SingleImageArticleBinder())
                .register(new MultiImageArticleBinder())
                .register(new LargeImageArticleBinder());
        resultList.setAdapter(adapter);

        // Focus is requested 200 ms from now rather than at once; the input listeners are bound
        // last, after the list and adapter are set up.
        scheduleDelayedFocus();
        bindListeners();
    }

    @Override
    protected void initData() {
        // The empty view gets its not-found image and text here, before presenter.start, so any
        // later showReady shows them.
        emptyImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_wushousuo));
        emptyText.setText("抱歉，没找到相关文章");

        presenter.start();
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // The model takes this activity as its context; the presenter is also kept in the field
        // for later calls.
        presenter = new SearchArticlePresenter(this, new SearchArticleModel(this));
        return presenter;
    }

    @Override
    public void onLoadMore() {
        // Each load-more reported by the list asks the presenter for more subjects.
        presenter.loadSubjects();
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen; clear empties the input, resets the presenter's subjects and
        // turns manual pull-to-load off.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.imgView_clear:
                searchInput.setText("");
                presenter.refreshSubjects();
                resultList.setPullLoadEnable(false);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Both the IME search action and IME_NULL, the hardware enter key, start a search. Every
        // action, handled or not, is consumed because true is returned.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (actionId == EditorInfo.IME_NULL)) {
            String keyword = searchInput.getText().toString();
            // An empty keyword is only logged, so the results already shown stay in place.
            if (TextUtils.isEmpty(keyword)) {
                DebugLog.debug(TAG, "输入为空");
                return true;
            }
            // refreshSubjects runs before searchSubject, so the presenter is reset before the new
            // keyword is sent.
            presenter.refreshSubjects();
            presenter.searchSubject(keyword);
            // Once a search is sent, the keyboard is hidden and the cursor turned off.
            setKeyboardVisible(false);
            searchInput.setCursorVisible(false);
        }
        return true;
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
        // Hides the keyboard whenever the screen pauses, so it is not left open after leaving.
        setKeyboardVisible(false);
    }

    @Override
    public String getTitleText() {
        // No title text is returned; initView hides the toolbar in any case.
        return null;
    }
}
