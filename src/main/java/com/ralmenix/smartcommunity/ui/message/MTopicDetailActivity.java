/*
 * Shows one topic's detail page: a topic header, a title row, an optional row for a pending
 * upload, then the topic's blogs in a paged list. init reads the intent extras, builds the adapter
 * and list, draws whatever topicCache already holds, then loads circle info and the topic data.
 * loadData fills topicCache with the detail and the first blog page, and loadBlogPage appends
 * later pages into blogMemCache. refreshList and refreshListWithCache rebuild the rows from these
 * caches. Event-bus callbacks and the upload listener patch cached blogs or the task row and
 * redraw, and like taps are throttled through mHandler.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.FillUiData;
import com.ralmenix.smartcommunity.model.bean.MBackTask;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MBlogEmpty;
import com.ralmenix.smartcommunity.model.bean.MCircle;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.special.BackTaskBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogEmptyItemBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.TitleTagDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.TopicBigDetailDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.XListScrollFabController;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.cache.impl.BlogMemCache;
import com.ralmenix.smartcommunity.util.cache.impl.TopicDetailCache;
import com.ralmenix.smartcommunity.util.task.UploadTaskManager;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.MCircleDetailResponse;
import com.ralmenix.smartcommunity.uums.response.TopicDetailResp;
import com.ralmenix.vdoor.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_topic_detail)
public class MTopicDetailActivity extends BaseInjectActivity implements XListView.XListViewListener{


    /**
     * What this message does when delivered is up to TopicDetailHandler; here only its pending
     * state matters, because onZanClicked ignores taps while it is queued.
     */
    private static final int MSG_ZAN_TIMEOUT = 1;

    /**
     * 30 * 1000 = 30000 ms, so a like request blocks further like taps for up to 30 seconds unless
     * the message is removed first.
     */
    private static final long ZAN_TIMEOUT_MS = 30 * 1000;

    private static final long REFRESH_DELAY_MS = 1500;

    private static final int REQUEST_CODE = 1001;


    @ViewById(R.id.m_circle_detail_want_write)
    ImageView writeButton;

    @ViewById(R.id.back_pop_btn)
    View backButton;

    @ViewById(R.id.listview)
    PullListView listView;

    /**
     * Built in init from the list and the back button, and held here for the activity's lifetime.
     */
    XListScrollFabController pullHelper;

    private SuperCoreAdapter adapter;


    private String topicId;
    private String circleId;
    private String circleTitle;
    /**
     * Starts false when the extra is missing; only loadCircleInfo sets it, and only ever to true.
     */
    private boolean canWrite;


    /**
     * Set by the blog item click callback before showDeleteMenu or onZanClicked runs, and read
     * later by onZanClicked and deleteTopic, so it names the last blog tapped.
     */
    String selectedBlogId;
    /**
     * Holds the topic detail and the first blog page; it is saved in onPause, and loadData reads
     * it first when cacheFirst is true.
     */
    TopicDetailCache topicCache = new TopicDetailCache();
    /**
     * Holds the blog pages after the first that loadBlogPage appended; it is cleared whenever
     * loadData reloads page one, so older later pages don't follow a refresh.
     */
    BlogMemCache blogMemCache = new BlogMemCache();

    private UUMS uums = MerchantApp.getInstance().getUums();

    Handler mHandler = new TopicDetailHandler(this);

    /**
     * Row for an in-progress upload; non-null only while the listener's last state is neither
     * DESTROY nor SUCCESS, and both list builders put it right after the title row.
     */
    private MBackTask backTask;

    private BackTaskBlogBinder loadingHelper;

    /**
     * Stays null for guest users because init registers the upload listener only for logged-in
     * users; setupWriteButton skips the pending-upload check when it is empty.
     */
    private String zanKey;

    /**
     * One MBackTask is reused and its data, state and progress are overwritten on each callback,
     * so the list row keeps pointing at the same object.
     */
    private UploadTaskManager.TaskStateListener taskListener = (data, state, progress) -> {
        if (backTask == null) {
            backTask = new MBackTask();
        }
        backTask.data = data;
        backTask.state = state;
        backTask.progress = progress;

        switch (state) {
            case IDEL:
            case RUNNING:
            case FAIL:
            {
                // While the task row is on screen only that row is rebound, which avoids
                // rebuilding the whole list on every progress update; otherwise the list is
                // rebuilt so the row appears.
                if (loadingHelper.isHolderAttached()) {
                    loadingHelper.bindTask(backTask);
                } else {
                    refreshList();
                }
                break;
            }
            case DESTROY:
            case SUCCESS:
            {
                // Clearing backTask before the rebuild drops the task row; the rebuild uses both
                // caches, so appended pages stay visible.
                backTask = null;
                refreshListWithCache();
                break;
            }
        }
    };

    @AfterViews
    public void init() {
        // The extras are read first because the upload key, loadCircleInfo and loadData all need
        // circleId and topicId.
        topicId = getIntent().getStringExtra("id");
        circleId = getIntent().getStringExtra("circleId");
        circleTitle = getIntent().getStringExtra("circleTitle");
        canWrite = getIntent().getBooleanExtra("canWrite", false);

        setCustomTitle("话题详情");
        pullHelper = new XListScrollFabController(listView, backButton);

        loadingHelper = new BackTaskBlogBinder();

        adapter = new SuperCoreAdapter(this);
        adapter.getBinders()
                .register(new TopicBigDetailDelegate())
                .register(new MBlogBinder((clickId, position, blogId, itemView) -> {
                    selectedBlogId = blogId;
                    switch (clickId) {
                        case 1:
                            showDeleteMenu();
                            break;
                        case 2:
                            onZanClicked();
                            break;
                    }
                }))
                .register(new MBlogEmptyItemBinder())
                .register(new TitleTagDelegate())
                .register(loadingHelper);

        listView.setAdapter(adapter);
        // Pull-down refresh is off and only load-more is on, so later pages come through
        // onLoadMore.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAutoLoadEnable(true);
        listView.setRefreshTime(System.currentTimeMillis());
        listView.setOnScrollListener(new TopicDetailScrollForwarder(this));

        if (!LoginSession.isGuestUser()) {
            // The key combines circleId with the current user id, so this screen hears only that
            // user's uploads in this circle.
            zanKey = UploadTaskManager.joinSessionId(circleId, LoginSession.currentUser.getUserId());
            UploadTaskManager.addListener(zanKey, taskListener);
        }

        // Drawing from the cache first shows saved content at once; loadData(true, true) then
        // replaces it, reusing the cache for any part it reports valid.
        refreshList();
        loadCircleInfo();
        loadData(true, true);
    }

    /**
     * Any such event reloads the detail and the first page from the network, with no progress
     * dialog.
     */
    public void onEventMainThread(ModelHolders.SingletonH e) {
        loadData(false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps the stored cache current even if the activity never comes back.
        topicCache.save();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UploadTaskManager.removeListener(zanKey, taskListener);
    }

    @Override
    public void onRefresh() {
        loadData(false, false);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last appended one; for example, if blogMemCache reports page
        // 2, page 3 is requested.
        loadBlogPage(blogMemCache.getPageNum() + 1);
    }

    /**
     * canWrite is not put into the intent, so the write button depends only on loadCircleInfo.
     */
    public static void start(Context context, String circleId, String circleTitle, String topicId) {
        Intent intent = new Intent(context, MTopicDetailActivity_.class);
        intent.putExtra("id", topicId);
        intent.putExtra("circleId", circleId);
        intent.putExtra("circleTitle", circleTitle);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void loadData(boolean showProgress, boolean cacheFirst) {
        // With no network the refresh state is closed and the caches are left unchanged.
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopRefresh();
            return;
        }
        if (showProgress) {
            showProgress("正在加载...");
        }

        // Index 0 must hold the detail task and index 1 the blog list task, because the success
        // block casts them by position.
        List<Task<?>> tasks = new ArrayList<>();

        if (cacheFirst && topicCache.isTopicDetailValid()) {
            tasks.add(Task.call(()->topicCache.topicDetailResp));
        } else {
            tasks.add(uums.getTopicDetail(topicId));
        }
        if (cacheFirst && topicCache.isBlogValid()) {
            tasks.add(Task.call(()->topicCache.blogListResp));
        } else {
            tasks.add(uums.getTopicBlogList(topicId, 1));
        }
        // The success block runs only if both tasks succeed; the continuation after it runs in
        // either case.
        Task.whenAll(tasks).onSuccess(task -> {
            Task<TopicDetailResp> infoTask = (Task<TopicDetailResp>) tasks.get(0);
            InputValidator.checkTask(infoTask);
            topicCache.topicDetailResp = infoTask.getResult();


            Task<MBlogListResp> blogTask = (Task<MBlogListResp>) tasks.get(1);
            InputValidator.checkTask(blogTask);
            topicCache.blogListResp = blogTask.getResult();

            // Page one was just reloaded, so the appended later pages are discarded and paging
            // starts again after page 1.
            blogMemCache.clear();
            listView.setRefreshTime(System.currentTimeMillis());
            refreshList();

            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new TopicDetailRefreshTask(this, showProgress));
    }

    /**
     * Each case looks the blog up in topicCache first, then in blogMemCache, and ignores ids found
     * in neither. Type 3 copies e.state and e.info into the like flag and count, type 4 removes
     * the blog from both caches, and type 8 copies e.info into the comment count; each then
     * rebuilds from both caches.
     */
    public void onEventMainThread(ModelHolders.SyncEntry e) {
        switch (e.type) {
            case 3: {
                MBlog blog = topicCache.tryFindBlog(e.id);
                if (blog == null) {
                    blog = blogMemCache.tryFindBlog(e.id);
                }
                if (blog == null) {
                    return;
                }
                blog.isUp = e.state;
                blog.upNum = e.info;
                refreshListWithCache();
                break;
            }
            case 4: {
                MBlog blog = topicCache.tryFindBlog(e.id);
                if (blog == null) {
                    blog = blogMemCache.tryFindBlog(e.id);
                }
                if (blog == null) {
                    return;
                }
                topicCache.tryDelBlog(e.id);
                blogMemCache.tryDelBlog(e.id);
                refreshListWithCache();
            }
            break;
            case 8: {
                MBlog blog = topicCache.tryFindBlog(e.id);
                if (blog == null) {
                    blog = blogMemCache.tryFindBlog(e.id);
                }
                if (blog == null) {
                    return;
                }
                blog.plNum = e.info;
                refreshListWithCache();
            }
        }
    }

    /**
     * Builds the same rows as refreshList but also appends the blogMemCache pages after the first
     * page, so it is the builder to use when later pages must survive a rebuild.
     */
    final void refreshListWithCache() {
        List<Object> items = new ArrayList<>(18);
        if (topicCache.topicDetailResp != null) {
            items.add(topicCache.topicDetailResp.toTopic());
        }

        items.add(FillUiData.TITLE);

        if (backTask != null) {
            items.add(backTask);
        }

        List<MBlog> blogs = new ArrayList<>(topicCache.getBlogs());
        if (blogMemCache.getCache() != null) {
            blogs.addAll(blogMemCache.getCache());
        }

        // Math.max keeps the page at 1 or more when no later page is held; with pageCount 3, page
        // 1 shows the more footer and page 3 the no-more footer.
        if (!blogs.isEmpty()) {
            items.addAll(blogs);
            // The footer is judged against the last page loaded.
            setLoadMoreState(Math.max(1, blogMemCache.getPageNum()), topicCache.blogListResp.pageCount);
        } else {
            listView.hideFooter();
            items.add(new MBlogEmpty("小联喊你来发帖啦", R.drawable.topic_empty_icon, false));
        }
        adapter.setItems(items);
    }

    /**
     * Shows the load-more footer only while pages remain; for example, pagenum 2 with pageCount 3
     * shows more, and pagenum 3 with pageCount 3 shows no more.
     */
    private void setLoadMoreState(int pagenum, int pageCount) {
        if (pageCount > pagenum) {
            listView.showMoreFooter();
        } else {
            listView.showNoMoreFooter();
        }
    }

    /**
     * Uses only the topicCache blogs and judges the footer against page 1, so pages appended by
     * loadBlogPage are left out of this rebuild.
     */
    private void refreshList() {
        List<Object> items = new ArrayList<>(18);
        if (topicCache.topicDetailResp != null) {
            items.add(topicCache.topicDetailResp.toTopic());
        }

        items.add(FillUiData.TITLE);

        if (backTask != null) {
            items.add(backTask);
        }

        if (!topicCache.getBlogs().isEmpty()) {
            items.addAll(topicCache.getBlogs());
            setLoadMoreState(1, topicCache.blogListResp.pageCount);
        } else {
            listView.hideFooter();
            items.add(new MBlogEmpty("小联喊你来发帖啦", R.drawable.topic_empty_icon, false));
        }
        adapter.setItems(items);
    }

    private void loadBlogPage(final int pagenum) {
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopLoadMore();
            return;
        }
        // New rows are appended to the adapter directly instead of rebuilding the list, and the
        // page is also pushed to blogMemCache so later rebuilds keep it.
        uums.getTopicBlogList(topicId, pagenum).onSuccess(task -> {
            InputValidator.checkTask(task);
            MBlogListResp response = task.getResult();
            adapter.addItems(response.list);
            blogMemCache.push(response.list, pagenum, response.pageCount);
            setLoadMoreState(pagenum, response.pageCount);
            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new TopicDetailLoadTask(this));
    }

    /**
     * Called once membership is confirmed. For a logged-in user with a pending type-1 upload, a
     * tap shows the upload manager's message instead of starting MBlogCreateActivity.
     */
    private void setupWriteButton() {
        writeButton.setVisibility(canWrite ? View.VISIBLE : View.INVISIBLE);
        if(canWrite) {
            writeButton.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(zanKey)) {
                    int size = UploadTaskManager.getTypeCount(1);
                    if (size > 0) {
                        Toaster.showShort(UploadTaskManager.getMessage(1));
                        return;
                    }
                }
                BaiduStatManager.getInstance().onEventTriggered("2.0-click15", "【圈子】发帖按键点击数");
                MBlogCreateActivity.start(this, circleId, circleTitle, topicId);
            });
        }

    }

    private void loadCircleInfo() {
        uums.showMCircleDetail(circleId).onSuccess(task -> {
            InputValidator.checkTask(task);
            MCircleDetailResponse detailResponse = task.getResult();
            MCircle community = detailResponse.community;
            // Only a member gets the write button; for non-members canWrite keeps its current
            // value.
            if(community != null && community.isMyInCircle()) {
                canWrite = true;
                setupWriteButton();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void showDeleteMenu() {
        // Guests are sent to login instead of seeing the menu.
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
        } else {
            DialogMaker.showSelectionDialog(this, "", new String[]{"删除"}, new TopicDetailExitClickListener(this));
        }
    }

    final void confirmDeleteTopic() {
        DialogMaker.showOkCancelDialog(this, "", "是否确定删除帖子?", new TopicDetailDismissClickListener(this));
    }

    private void onZanClicked() {
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
            return;
        }
        // A queued timeout message means an earlier like is still blocking, so this tap is
        // ignored.
        if (mHandler.hasMessages(MSG_ZAN_TIMEOUT)) {
            return;
        }
        // The guard is queued before the lookup and removed if the blog cannot be found, so a
        // missing blog does not block likes for 30 seconds.
        mHandler.sendEmptyMessageDelayed(MSG_ZAN_TIMEOUT, ZAN_TIMEOUT_MS);
        MBlog blog = topicCache.tryFindBlog(selectedBlogId);
        if (blog == null) {
            blog = blogMemCache.tryFindBlog(selectedBlogId);
        }
        if (blog == null) {
            mHandler.removeMessages(MSG_ZAN_TIMEOUT);
            return;
        }
        zanBlog(blog);
    }

    /**
     * Deletes the blog named by selectedBlogId; a success continuation runs on the UI thread, then
     * a progress continuation with a failure text runs in either case.
     */
    final void deleteTopic() {
        showProgress("正在删除...");
        uums.deleteBlog(selectedBlogId)
                .onSuccess(new TopicDetailDeleteContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new TopicDetailHideProgressTask(this, "删除帖子失败"));
    }

    /**
     * The success callback gets this blog object and runs on the UI thread; the message
     * continuation with a failure text runs after it in either case.
     */
    private void zanBlog(MBlog blog) {
        uums.zanBlog(blog).onSuccess(new TopicLikeCallback(this, blog), Task.UI_THREAD_EXECUTOR)
                .continueWith(new TopicDetailMessageTask(this, "操作失败"));
    }
}
