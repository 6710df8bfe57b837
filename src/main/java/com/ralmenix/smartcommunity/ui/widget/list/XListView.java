/*
 * Extends ListView with a pull-to-refresh header and a load-more footer. onTouchEvent turns
 * downward drags at the top of the list into header height through setHeaderHeight. On release it
 * either calls startRefresh or closes the header. A click on the footer calls startLoadMore, and
 * so does an idle scroll that shows the last row when auto load is on. Each start sets a busy flag
 * and calls the XListViewListener, and the same kind of work cannot start again until stopRefresh,
 * stopLoadMore or showNoMore clears that flag. The list registers itself as its own scroll
 * listener and forwards the events to the listener the caller sets.
 */
package com.ralmenix.smartcommunity.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 支持下拉刷新、上拉（或滚动到底部自动）加载更多的列表。
 * 头部在下拉时露出，松手超过 REFRESH_HEIGHT 即回调 onRefresh；底部显示加载状态。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 下拉超过此高度（dp）松手才刷新
     */
    private static final int REFRESH_HEIGHT = 60;
    /**
     * 下拉的阻尼，手指移动 1.8 像素头部露出 1 像素
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Pixels per dp, used to turn REFRESH_HEIGHT and the footer padding into pixels; at density 3
     * the refresh threshold is 180 px.
     */
    private final float density;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked, and the first event
     * after that seeds it.
     */
    private float lastY = -1;

    /**
     * Added as the list's first header; its height wraps headerContent, so onTouchEvent reads the
     * open height from it after each layout.
     */
    private LinearLayout headerView;
    /** The header's words; its height is the header's (a list row ignores a height of 0, a LinearLayout keeps it). */
    private LinearLayout headerContent;
    private TextView headerHintView;
    private TextView headerTimeView;
    /**
     * Last row of the list, added in setAdapter; its text shows the load state and a click on it
     * asks for a load.
     */
    private TextView footerView;

    private XListViewListener listViewListener;
    private OnScrollListener scrollListener;

    private boolean enablePullRefresh = true;
    private boolean editable;
    private boolean pullRefreshing = false;
    private boolean enablePullLoad = true;
    private boolean enableAutoLoad = false;
    private boolean pullLoading = false;
    private boolean hasMore = true;
    /**
     * Guards setAdapter so the footer is added only once, even if the adapter is replaced.
     */
    private boolean footerAdded = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        initHeaderAndFooter(context);
        // Calls the superclass directly because the overridden setOnScrollListener only stores the
        // caller's listener; auto load keeps working whatever listener the caller sets.
        super.setOnScrollListener(this);
    }

    private void initHeaderAndFooter(Context context) {
        headerView = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHintView = new TextView(context);
        headerHintView.setText("下拉刷新");
        headerTimeView = new TextView(context);
        headerTimeView.setVisibility(View.GONE);
        headerContent.addView(headerHintView);
        headerContent.addView(headerTimeView);
        // Starts at height 0, so the header stays closed until a drag or startRefresh changes
        // headerContent's height.
        headerView.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added as a non-selectable header with no data object, so list position 0 is this row,
        // which the drag checks rely on through getFirstVisiblePosition() == 0.
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText("查看更多");
        // The footer accepts clicks in every state; startLoadMore itself refuses the click while
        // editing, busy, disabled or out of data.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(android.widget.ListAdapter adapter) {
        // The footer is added once, right before the first adapter, so it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    // region listeners

    public void setXListViewListener(XListViewListener listener) {
        this.listViewListener = listener;
    }

    public void setListener(XListViewListener listener) {
        setXListViewListener(listener);
    }

    public void setListViewListener(XListViewListener listener) {
        setXListViewListener(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The list keeps listening itself and forwards every event to this one.
        this.scrollListener = listener;
    }
    // endregion

    // region refresh

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // Turning refresh off also closes an open header, even one held open by a running refresh,
        // though pullRefreshing stays set until stopRefresh.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullRefreshEnabled(boolean enable) {
        setPullRefreshEnable(enable);
    }

    public void setRefreshEnabled(boolean enable) {
        setPullRefreshEnable(enable);
    }

    /**
     * 打开时立即开始一次刷新
     */
    public void setAutoRefreshEnable(boolean enable) {
        // Passing false does nothing; it never stops a running refresh.
        if (enable && enablePullRefresh && !pullRefreshing) {
            startRefresh();
        }
    }

    public void stopRefresh() {
        // Does nothing when no refresh is running, so it can be called after every request whether
        // or not one started.
        if (pullRefreshing) {
            pullRefreshing = false;
            headerHintView.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void setRefreshTime(String time) {
        headerTimeView.setText("最近更新：" + time);
        headerTimeView.setVisibility(View.VISIBLE);
    }

    public void setRefreshTime(long time) {
        // Formats with MM-dd HH:mm in the default time zone, so the year is never shown.
        setRefreshTime(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
    }

    public void setRefreshTimeVisible(boolean visible) {
        headerTimeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTimeView(boolean visible) {
        setRefreshTimeVisible(visible);
    }

    private void startRefresh() {
        pullRefreshing = true;
        headerHintView.setText("正在刷新...");
        // Holds the header open at exactly the threshold height while the refresh runs, whatever
        // height the drag reached.
        setHeaderHeight((int) (REFRESH_HEIGHT * density));
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        // Negative heights, from an upward drag past closed, are clamped to 0.
        lp.height = Math.max(0, height);
        headerContent.setLayoutParams(lp);
    }
    // endregion

    // region load more

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Hiding the footer also stops auto load and clicks, because startLoadMore checks
        // enablePullLoad.
        footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPullLoadEnabled(boolean enable) {
        setPullLoadEnable(enable);
    }

    public void setLoadMoreEnabled(boolean enable) {
        setPullLoadEnable(enable);
    }

    /**
     * 滚动到底部时自动加载更多
     */
    public void setAutoLoadEnable(boolean enable) {
        enableAutoLoad = enable;
    }

    public void setAutoLoadEnabled(boolean enable) {
        setAutoLoadEnable(enable);
    }

    public void setQuickLoadEnable(boolean enable) {
        setAutoLoadEnable(enable);
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            // Shows the no-more text if showNoMore ran during the load, otherwise the idle prompt.
            footerView.setText(hasMore ? "查看更多" : "没有更多了");
        }
    }

    public void finishLoadMore() {
        stopLoadMore();
    }

    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    /**
     * 还有更多数据：显示“查看更多”
     */
    public void showLoadMore() {
        hasMore = true;
        enablePullLoad = true;
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("查看更多");
    }

    public void showMoreFooter() {
        showLoadMore();
    }

    public void showHasMore() {
        showLoadMore();
    }

    public void setHasMore() {
        showLoadMore();
    }

    public void enableLoadMore() {
        showLoadMore();
    }

    public void resetLoadMore() {
        // Clears the busy flag directly because showLoadMore does not, so a load left running is
        // dropped rather than finished through stopLoadMore.
        pullLoading = false;
        showLoadMore();
    }

    /**
     * 没有更多数据：底部提示且不再加载
     */
    public void showNoMore() {
        hasMore = false;
        // Also ends a running load, so a later stopLoadMore finds nothing to do and the footer
        // keeps the no-more text.
        pullLoading = false;
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("没有更多了");
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void showNoMoreFooter() {
        showNoMore();
    }

    public void setNoMore() {
        showNoMore();
    }

    public void setNoMoreData() {
        showNoMore();
    }

    public void disableLoadMore() {
        showNoMore();
    }

    public void hideFooter() {
        footerView.setVisibility(View.GONE);
    }

    public void hideLoadMore() {
        hideFooter();
    }

    /**
     * While the rows are being edited (picked for deletion) a drag never starts a refresh or a
     * load, so a selection gesture cannot reload the list under the user.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("正在加载...");
    }

    public void hideLoading() {
        stopLoadMore();
        // Rewrites the text even when stopLoadMore did nothing, which replaces the text set by
        // showLoading.
        footerView.setText(hasMore ? "查看更多" : "没有更多了");
    }

    private void startLoadMore() {
        // A load never starts during a refresh, and never a second time while the first is still
        // running.
        if (editable || !enablePullLoad || !hasMore || pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footerView.setText("正在加载...");
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    /**
     * 回到初始状态：收起头部，可以再加载更多
     */
    public void reset() {
        stopRefresh();
        resetLoadMore();
    }
    // endregion

    // region empty view

    /**
     * 列表为空时显示的提示，空布局放在列表的父布局中
     */
    public void setEmptyText(String text) {
        View emptyView = getEmptyView();
        if (emptyView == null) {
            // Created once and kept as the list's empty view, so later calls only change its text.
            emptyView = View.inflate(getContext(), R.layout.xlistview_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setVisibility(View.GONE);
            ((ViewGroup) getParent()).addView(emptyView);
            // ListView then shows this view and hides itself whenever the adapter has no rows; the
            // list's parent must be a ViewGroup for the cast above.
            setEmptyView(emptyView);
        }
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(text);
    }

    public void initEmptyView(String text) {
        setEmptyText(text);
    }

    public void showEmptyTip(String text) {
        setEmptyText(text);
    }

    public void showEmptyView(String text) {
        setEmptyText(text);
    }

    public void setShowEmptyView(boolean show) {
        // Passing true does nothing; false hides the empty view and unlinks it, so the list no
        // longer toggles it.
        if (!show && getEmptyView() != null) {
            getEmptyView().setVisibility(View.GONE);
            setEmptyView(null);
        }
    }
    // endregion

    // region touch and scroll

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when the DOWN event was not seen here, so the first MOVE gives a delta of 0
        // instead of a jump.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Resizes the header only while the first row is visible and the header is already
                // open or the finger moves down; with the header closed, an upward drag scrolls
                // the list as usual.
                if (!editable && enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (headerView.getHeight() > 0 || deltaY > 0)) {
                    // Damps the drag: a 90 px move adds 50 px (90 / 1.8) to the current height.
                    int height = (int) (headerView.getHeight() + deltaY / OFFSET_RADIO);
                    setHeaderHeight(height);
                    // The hint tells what release will do: above the threshold (180 px at density
                    // 3) it says release to refresh.
                    headerHintView.setText(height > REFRESH_HEIGHT * density ? "松开刷新" : "下拉刷新");
                    // Keeps the header row at the top while it grows, so the list does not scroll
                    // it away.
                    setSelection(0);
                }
                break;
            default:
                // Every action other than DOWN and MOVE, such as UP or CANCEL, ends tracking and
                // settles the header.
                lastY = -1;
                if (!editable && enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0) {
                    // Uses the header's last laid-out height: above the threshold a refresh starts
                    // and snaps the header to the threshold, otherwise the header closes.
                    if (headerView.getHeight() > REFRESH_HEIGHT * density) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event still goes to ListView, so normal scrolling and clicks keep working during a
        // drag.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // getCount includes the header and footer, so the last position is the footer row; auto
        // load fires when scrolling stops with it in view.
        if (scrollState == SCROLL_STATE_IDLE && enableAutoLoad && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
    // endregion

    /**
     * 下拉刷新与加载更多的回调
     */
    public interface XListViewListener {
        /**
         * Called on each refresh start; the list stays in the refreshing state until stopRefresh.
         */
        void onRefresh();

        /**
         * Called on each load start; further loads are refused until stopLoadMore, showNoMore or
         * resetLoadMore clears the busy flag.
         */
        void onLoadMore();
    }

    /**
     * 列表滚动监听，另带一个按钮点击回调
     */
    public interface ScrollListener extends AbsListView.OnScrollListener {
        void onButtonClick(View view);
    }
}
