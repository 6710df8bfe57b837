/*
 * Moves its first child up or down under the finger, with a header and a footer row (spinner plus
 * label) that it builds itself above and below that child. dispatchTouchEvent turns finger
 * movement into pullDownY (positive) or pullUpY (negative), steps the state through changeState,
 * and on release calls OnRefreshListener. onLayout shifts all three views by the sum of the two
 * offsets. After release or a finish call, updateViews starts MoveTimer, which sends repeated
 * messages to a PullHandler given this layout; refreshFinish and loadmoreFinish are how the caller
 * reports the end of work.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器。布局中只放一个内容视图（实现 PullStateChecker 时才按它的判断拉动），
 * 头部和底部由本控件自己加上。
 * 状态：0 初始，1 释放刷新，2 正在刷新，3 释放加载，4 正在加载，5 完成。
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Any result other than SUCCEED is shown as a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /**
     * 手指移动距离与拉动距离之比
     */
    private static final float RADIO = 2f;

    /**
     * Package-private, like the offsets, timer and isTouching, so other classes in this package
     * that are handed this layout can reach them.
     */
    int state = INIT;
    /**
     * pullDownY stays in [0, height] and pullUpY in [-height, 0]; the move branches require the
     * other offset to be 0, so at most one is nonzero.
     */
    float pullDownY = 0;
    float pullUpY = 0;
    /**
     * Both 60dp in pixels; they are also the height given to the header and footer in onMeasure.
     */
    float refreshDist;
    float loadMoreDist;
    float moveSpeed = 8;
    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL; a drag during a refresh sets it again.
     */
    boolean isTouching = false;
    final MoveTimer timer;

    /**
     * The two progress bars, first child of each state row.
     */
    View refreshingView;
    View loadingView;
    private TextView refreshStateText;
    private TextView loadStateText;
    private LinearLayout refreshView;
    private LinearLayout loadMoreView;
    private View pullableView;

    private float lastY;
    /**
     * Cleared when a second pointer goes down or up, and restored only at the next ACTION_DOWN.
     */
    private boolean canPull = true;
    private boolean refreshEnabled = true;
    private OnRefreshListener listener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        timer = new MoveTimer(new PullHandler(this));
        // Converts dp to pixels: at density 3 both distances are 180px.
        float density = context.getResources().getDisplayMetrics().density;
        refreshDist = 60 * density;
        loadMoreDist = 60 * density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the rows are added, so index 0 is the layout's own content child; with no
        // child it is null and onLayout defers to RelativeLayout.
        pullableView = getChildAt(0);
        refreshView = buildStateView();
        // Indices 0 and 1 match the order in which buildStateView adds the spinner and then the
        // label.
        refreshingView = refreshView.getChildAt(0);
        refreshStateText = (TextView) refreshView.getChildAt(1);
        refreshStateText.setText("下拉刷新");
        loadMoreView = buildStateView();
        loadingView = loadMoreView.getChildAt(0);
        loadStateText = (TextView) loadMoreView.getChildAt(1);
        loadStateText.setText("上拉加载更多");
        // Added after the content, so they draw above it; their positions come from onLayout, not
        // from RelativeLayout rules.
        addView(refreshView);
        addView(loadMoreView);
    }

    private LinearLayout buildStateView() {
        LinearLayout view = new LinearLayout(getContext());
        view.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(getContext());
        progress.setVisibility(View.GONE);
        // The spinner is a square half the row height: at density 2, refreshDist is 120px and the
        // spinner 60x60. refreshDist is already set because the constructor runs first.
        view.addView(progress, new LinearLayout.LayoutParams((int) (refreshDist / 2), (int) (refreshDist / 2)));
        view.addView(new TextView(getContext()));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only the pull-down branch checks this flag, so loading more still works while refresh is
     * disabled.
     */
    public void enableRefresh() {
        refreshEnabled = true;
    }

    public void disableRefresh() {
        refreshEnabled = false;
    }

    /**
     * 刷新结束，停留片刻后收起头部
     *
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void refreshFinish(int refreshResult) {
        // While the header is still open, the result label stays for 1000 ms, then a newly created
        // PullRefreshHandler gets message 0; with the header closed the state goes straight to
        // DONE and the timer starts.
        refreshingView.setVisibility(View.GONE);
        refreshStateText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        if (pullDownY > 0) {
            new PullRefreshHandler(this).sendEmptyMessageDelayed(0, 1000);
        } else {
            changeState(DONE);
            updateViews();
        }
    }

    /**
     * Same as refreshFinish.
     */
    public void finishRefresh(int refreshResult) {
        refreshFinish(refreshResult);
    }

    /**
     * 加载结束，停留片刻后收起底部
     */
    public void loadmoreFinish(int refreshResult) {
        loadingView.setVisibility(View.GONE);
        loadStateText.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        // pullUpY is negative while the footer shows, so this mirrors the pullDownY > 0 test in
        // refreshFinish.
        if (pullUpY < 0) {
            new PullRefreshTaskHandler(this).sendEmptyMessageDelayed(0, 1000);
        } else {
            changeState(DONE);
            updateViews();
        }
    }

    /**
     * Only INIT resets both rows; each other state touches just its own row, and DONE changes no
     * view, keeping the result text set by the finish methods.
     */
    void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                refreshingView.setVisibility(View.GONE);
                refreshStateText.setText("下拉刷新");
                loadingView.setVisibility(View.GONE);
                loadStateText.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshStateText.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshingView.setVisibility(View.VISIBLE);
                refreshStateText.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText("释放立即加载");
                break;
            case LOADING:
                loadingView.setVisibility(View.VISIBLE);
                loadStateText.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    /**
     * 头部或底部回弹到停留位置（正在刷新/加载时）或完全收起
     */
    void updateViews() {
        // schedule cancels any running ticks first, so repeated calls do not stack; ticks then
        // come every 5 ms.
        timer.schedule(5);
    }

    private boolean canPullDown() {
        // Content that is not a PullStateChecker can always be pulled down but never up.
        return !(pullableView instanceof PullStateChecker) || ((PullStateChecker) pullableView).canPullDown();
    }

    private boolean canPullUp() {
        return pullableView instanceof PullStateChecker && ((PullStateChecker) pullableView).canPullUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Stops any spring-back in progress so the rows stay under the finger.
                timer.cancel();
                isTouching = true;
                canPull = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second pointer going down or up ends pulling for the rest of the gesture.
                canPull = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger delta is halved by RADIO: a 100px drag moves the content 50px. lastY
                // is updated even when pulling is blocked.
                float dy = (ev.getY() - lastY) / RADIO;
                lastY = ev.getY();
                if (!canPull) {
                    break;
                }
                // Pull down needs refresh enabled, the footer closed and no load running; once the
                // header is open it follows both directions without asking canPullDown, so pushing
                // up closes it again.
                if (refreshEnabled && pullUpY == 0 && state != LOADING && (pullDownY > 0 || (dy > 0 && canPullDown()))) {
                    pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy));
                    if (state == REFRESHING) {
                        isTouching = true;
                    }
                } else if (pullDownY == 0 && state != REFRESHING && (pullUpY < 0 || (dy < 0 && canPullUp()))) {
                    pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy));
                } else {
                    // Neither branch applies: no relayout, and the move reaches the content
                    // unchanged.
                    break;
                }
                requestLayout();
                if (pullDownY > 0 || pullUpY < 0) {
                    // Crossing the distance either way toggles between INIT and the armed state:
                    // with refreshDist 180, pullDownY 181 arms refresh and 180 disarms it. Other
                    // states are left unchanged during a drag.
                    if (state == INIT && pullDownY > refreshDist) {
                        changeState(RELEASE_TO_REFRESH);
                    } else if (state == RELEASE_TO_REFRESH && pullDownY <= refreshDist) {
                        changeState(INIT);
                    } else if (state == INIT && -pullUpY > loadMoreDist) {
                        changeState(RELEASE_TO_LOAD);
                    } else if (state == RELEASE_TO_LOAD && -pullUpY <= loadMoreDist) {
                        changeState(INIT);
                    }
                    // The content no longer gets the move while it is being pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // An armed state becomes REFRESHING or LOADING and the listener is called once
                // from here.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                // With both offsets at 0, no timer is started.
                if (pullDownY > 0 || pullUpY < 0) {
                    updateViews();
                }
                break;
            default:
                break;
        }
        // The event, possibly changed to CANCEL above, always goes on to the children.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (pullableView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // One offset places all three views: with a 120px header and pullDownY 90, the header
        // spans -30 to 90 and the content top sits at 90.
        int offset = (int) (pullDownY + pullUpY);
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + pullableView.getMeasuredHeight());
        // The footer sits right under the content, so a negative offset lifts both into view from
        // the bottom.
        loadMoreView.layout(0, offset + pullableView.getMeasuredHeight(), loadMoreView.getMeasuredWidth(),
                offset + pullableView.getMeasuredHeight() + loadMoreView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout measures every child first; the header and footer are then measured again
        // at full width and exactly refreshDist high.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Null until onFinishInflate has built the rows.
        if (refreshView != null) {
            int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int height = MeasureSpec.makeMeasureSpec((int) refreshDist, MeasureSpec.EXACTLY);
            refreshView.measure(width, height);
            loadMoreView.measure(width, height);
        }
    }

    /**
     * 拉动结束后的回弹：定时给 PullHandler 发消息，每次移动一步
     */
    static class MoveTimer {
        private final Handler handler;
        /**
         * Ticks run on the main looper whatever thread creates the timer.
         */
        private final Handler ticker = new Handler(Looper.getMainLooper());
        private long period;
        /**
         * Each tick re-posts itself after sending, so ticks continue until cancel is called.
         */
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
                ticker.postDelayed(this, period);
            }
        };

        MoveTimer(Handler handler) {
            this.handler = handler;
        }

        void schedule(long period) {
            cancel();
            this.period = period;
            ticker.postDelayed(tick, period);
        }

        /**
         * Also drops any message 0 still queued on the target handler, so no step arrives after
         * cancelling.
         */
        void cancel() {
            ticker.removeCallbacks(tick);
            handler.removeMessages(0);
        }
    }

    /**
     * 刷新和加载的回调
     */
    public interface OnRefreshListener {
        /**
         * Called from dispatchTouchEvent on release: onRefresh from RELEASE_TO_REFRESH, onLoadMore
         * from RELEASE_TO_LOAD.
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
