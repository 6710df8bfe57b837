/*
 * Shows one circle's detail page as a single pull-to-refresh list. The list is built from a
 * header, an optional topic panel, an optional activity row and a tab row, followed by either
 * subjects (tab 0) or blogs (tab 1). loadData fires four requests together on first display and on
 * refresh, and onLoadMore fetches later pages through loadPage into two in-memory page caches.
 * fillListFromResponse and refreshListFromCache rebuild the adapter items from the per-circle page
 * cache, with or without those memory caches. Event handlers and an upload-task listener patch
 * cached items and then rebuild the list. Like, collect and share actions post delayed handler
 * messages as repeat guards and finish in Bolts continuations on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.MBackTask;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MBlogEmpty;
import com.ralmenix.smartcommunity.model.bean.MCircleDetail;
import com.ralmenix.smartcommunity.model.bean.MIndexActivityItem;
import com.ralmenix.smartcommunity.model.bean.MIndexTab;
import com.ralmenix.smartcommunity.model.bean.MSubject;
import com.ralmenix.smartcommunity.model.bean.MTopic;
import com.ralmenix.smartcommunity.model.bean.MTopicPanel;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.special.ActivityIndexBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.BackTaskBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.CircleHeaderBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexTabDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogEmptyItemBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ScrollPositionKeeper;
import com.ralmenix.smartcommunity.ui.adapter.special.SubjectDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.TopicPanelDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.XListScrollFabController;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.cache.base.CacheManager;
import com.ralmenix.smartcommunity.util.cache.impl.BlogMemCache;
import com.ralmenix.smartcommunity.util.cache.impl.CircleDetailPageCache;
import com.ralmenix.smartcommunity.util.cache.impl.SubjectMemCache;
import com.ralmenix.smartcommunity.util.task.TaskState;
import com.ralmenix.smartcommunity.util.task.model.TaskPage;
import com.ralmenix.smartcommunity.util.task.UploadTaskManager;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.MCircleDetailResponse;
import com.ralmenix.smartcommunity.uums.response.SubjectListResp;
import com.ralmenix.vdoor.util.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.UiUtils;

@EActivity(R.layout.activity_my_circle_detail)
public class MCircleDetailActivity extends BaseInjectActivity implements XListView.XListViewListener, ActivityIndexBinder.ActivityIndexListener {

    private static final int REQUEST_CODE = 0x03e9;
    /**
     * Message codes for mHandler; the like, collect and share codes also mark an action as in
     * flight while their delayed message is still pending.
     */
    private static final int MSG_LIKE_BLOG = 0x01;
    private static final int MSG_COLLECT_SUBJECT = 0x02;
    private static final int MSG_LIKE_SUBJECT = 0x03;
    private static final int MSG_SHARE_SUBJECT = 0x04;
    private static final int MSG_LOAD_PAGE = 0x05;
    /**
     * Window of 30 s during which a repeated tap on the same action is ignored, for as long as its
     * guard message stays queued.
     */
    private static final long ACTION_TIMEOUT_MS = 30000L;

    /**
     * Read once when the activity object is created, so the application instance must already hold
     * its UUMS client.
     */
    private UUMS api = MerchantApp.getInstance().getUums();

    //圈子配置
    @ViewById(R.id.listview)
    PullListView listView;
    @ViewById(R.id.m_circle_detail_want_in)
    View joinView;
    @ViewById(R.id.m_circle_detail_want_write)
    View writeView;

    //tab标签
    @ViewById(R.id.back_pop_btn)
    View backPopButton;
    @ViewById(R.id.index_tab_root)
    RelativeLayout tabRoot;
    // selectTab: 0 子项列表, 1 帖子列表
    MIndexTab tab = new MIndexTab();
    /**
     * Counts the rows placed above the content list. Starting at -1, each header row adds one, so
     * with header, topic panel, activity row and tab all present the value ends at 3, the tab's
     * own position in the items.
     */
    int itemIndex = -1;
    private static final long LOAD_DELAY_MS = 1500L;
    /**
     * The handler is given this activity; the guard and timeout messages below are queued on it.
     */
    Handler mHandler = new MCircleDetailHandler(this);

    //圈子缓存
    CircleDetailPageCache circleDetailCache;
    /**
     * Holds the blog pages fetched by loadPage; the first page lives in circleDetailCache, and
     * refreshListFromCache appends this cache after it.
     */
    BlogMemCache blogCache;
    SubjectMemCache subjectCache;
    /**
     * Taken from the "id" extra and used as the key for the page cache, every request and the
     * upload subscription.
     */
    String circleId;
    String circleName;
    String channel;
    /**
     * Target of the blog menu actions; deleteBlog and likeCurrentBlog read it, so it must be set
     * before they run.
     */
    String blogId;
    /**
     * Target of the subject actions read by shareCurrentSubject, collectCurrentSubject and
     * likeCurrentSubject.
     */
    String subjectId;
    /**
     * Stays null for guest users, which makes onDestroy skip listener removal.
     */
    String subscriptionKey;
    boolean initialized;
    // 后台任务
    private BackTaskBlogBinder backTaskAdapter;
    /**
     * Row that shows the running upload. It exists only between an IDEL, RUNNING or FAIL state and
     * the next SUCCESS or DESTROY, and is placed above the blogs on tab 1.
     */
    private MBackTask backTask;
    private StatisticsUploader trackController;
    XListScrollFabController listScrollHelper;
    ScrollPositionKeeper listLoadHelper;
    private SuperCoreAdapter adapter;

    /**
     * Setup order matters: the extras and caches come first, then the adapter and its binders,
     * then list and click wiring, then the upload subscription, and only then the first load. The
     * first load shows a dialog and skips the cached detail.
     */
    @AfterViews
    public void onViewsReady() {
        initialized = true;
        setCustomTitle("圈子详情");
        //获取圈子ID
        circleId = getIntent().getStringExtra("id");
        channel = getIntent().getStringExtra("channel");
        //初始化tab位置
        tab.selectTab = 1;
        //初始化上传数据
        trackController = StatisticsUploader.getInstance();
        // Each circle gets its own page cache instance from CacheManager, keyed by the circle id;
        // onPause saves it.
        circleDetailCache = CacheManager.getCache(CircleDetailPageCache.createCacheKey(circleId), CircleDetailPageCache.class);
        subjectCache = new SubjectMemCache();
        blogCache = new BlogMemCache();
        // 添加标题栏按钮
        addScreenButton();
        //提供适配器
        adapter = new SuperCoreAdapter(this);
        backTaskAdapter = new BackTaskBlogBinder();
        // One binder is registered per item type, because the list mixes the detail header, topic
        // panel, activities, tab, subjects, blogs, the empty placeholder and the upload row.
        adapter.getBinders()
                .register(new MBlogBinder(new MCircleDetailItemListener(this)))
                .register(new SubjectDelegate(new MCircleDetailActionCallback(this)))
                .register(new MBlogEmptyItemBinder())
                .register(new CircleHeaderBinder())
                .register(new TopicPanelDelegate(new CircleDetailAdapterListener(this)))
                .register(new IndexTabDelegate(new CircleDetailTabSelectListener(this)))
                .register(new ActivityIndexBinder(this))
                .register(backTaskAdapter);
        listView.setAdapter(adapter);
        //设置可以下啦刷新
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setAutoLoadEnable(true);
        listView.setRefreshTime(System.currentTimeMillis());
        //动画
        listScrollHelper = new XListScrollFabController(listView, backPopButton);
        listLoadHelper = new ScrollPositionKeeper(listView);
        listView.setOnScrollListener(new MCircleDetailScrollListener(this));
        //点击按钮事件
        tabRoot.getChildAt(1).setOnClickListener(new CircleDetailTopicTabListener(this));
        tabRoot.getChildAt(2).setOnClickListener(new CircleDetailHotTabListener(this));
        writeView.setOnClickListener(new CircleDetailPostClickListener(this));
        joinView.setOnClickListener(new MCircleDetailMoreClickListener(this));
        updateTabSelection();
        //监听后台上传任务
        if (!LoginSession.isGuestUser()) {
            subscriptionKey = UploadTaskManager.joinSessionId(circleId, LoginSession.currentUser.getUserId());
            UploadTaskManager.addListener(subscriptionKey, dataListener);
        }
        //加载数据
        loadData(true, true);
    }

    // 改变tab位置
    private void updateTabSelection() {
        // Mirrors selectTab onto the tab views. Value 0 selects child 1, and any other value
        // selects child 2.
        if (tab.selectTab == 0) {
            tabRoot.getChildAt(1).setSelected(true);
            tabRoot.getChildAt(2).setSelected(false);
        } else {
            tabRoot.getChildAt(1).setSelected(false);
            tabRoot.getChildAt(2).setSelected(true);
        }
    }

    //添加标题栏按钮
    private void addScreenButton() {
        // The button is 45 dp wide and wraps its height; the vertical padding of 20 is in raw
        // pixels, not dp, before it is added to the inherited title container.
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(UiUtils.dpToPx(getBaseContext(), 45.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setPadding(0, 20, 0, 20);
        imageView.setImageResource(R.drawable.nav_btn_ic_screen);
        titleCustom.addView(imageView);
        imageView.setOnClickListener(new MCircleDetailClickListener(this));
    }

    //子项收藏响应
    private void collectSubject(final MSubject subject) {
        // onSuccess runs the continuation on the UI thread only when the request succeeds.
        // continueWith always runs afterwards, carrying the failure text for the error path.
        api.collectSubject(subject)
                .onSuccess(new SubjectCollectContinuation(this, subject), Task.UI_THREAD_EXECUTOR)
                .continueWith(new CircleDetailCollectFinishTask(this, "操作失败"));
    }

    //子项赞响应
    private void likeSubject(final MSubject subject) {
        api.zanSubject(subject)
                .onSuccess(new SubjectZanContinuation(this, subject), Task.UI_THREAD_EXECUTOR)
                .continueWith(new CircleDetailLikeFinishTask(this, "操作失败"));
    }

    //删除帖子
    final void deleteBlog() {
        // Deletes the blog identified by the blogId field; the progress dialog is handed to the
        // continuation chain to close.
        showProgress("正在删除...");
        api.deleteBlog(blogId)
                .onSuccess(new MCircleDeleteTopicContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new MCircleDetailProgressCallback(this, "删除帖子失败"));
    }

    //退出圈子
    final void quitCircle() {
        // A missing detail response or community counts as not joined, so the quit menu only opens
        // for a confirmed member.
        if (circleDetailCache.circleDetailResponse == null
                || circleDetailCache.circleDetailResponse.community == null
                || !circleDetailCache.circleDetailResponse.community.isMyInCircle()) {
            Toaster.showShort("您还没有加入该圈子");
            return;
        }
        DialogMaker.showSelectionAlert(this, "", new String[]{"退出圈子"}, new MCircleQuitDialogListener(this));
    }

    /**
     * 加载指定页的子项或帖子列表
     */
    private void loadPage(final int pageNum) {
        // With no network, the load-more footer is stopped at once so it does not stay spinning.
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopLoadMore();
            return;
        }
        //加载超时
        mHandler.removeMessages(MSG_LOAD_PAGE);
        // Removing before re-posting keeps a single 5 s load timeout pending, however often
        // load-more fires.
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_PAGE, 5000L);
        // At most one task is added, chosen by the tab, and the continuation reads it back as
        // tasks.get(0).
        final List<Task<?>> tasks = new ArrayList<>();
        //加载子项
        if (tab.selectTab == 0) {
            tasks.add(api.getCircleSubject(pageNum, circleId));
        }
        if (tab.selectTab == 1) {
            // Blogs page by cursor. Once blogCache is past page 1, the next request continues
            // after its last blog; otherwise it continues after the last blog of the cached first
            // page.
            MBlog lastBlog = blogCache.getPageNum() > 1 ? blogCache.getLastBlog() : circleDetailCache.getLastBlog();
            if (lastBlog == null) {
                // A fresh MBlog stands in when no previous blog exists, so its default topic id
                // and time are sent as the cursor.
                lastBlog = new MBlog();
            }
            tasks.add(api.getCircleBlogList(pageNum, circleId, lastBlog.topicId, lastBlog.createTime));
        }
        Task.whenAll(tasks).onSuccess(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) throws Exception {
                // The result type, not the tab, chooses how the page is merged, so a tab switch
                // during the request still files the page in the right cache.
                Task<?> t = tasks.get(0);
                InputValidator.checkTask(t);
                if (t.getResult() instanceof SubjectListResp) {
                    SubjectListResp subjectListResp = (SubjectListResp) t.getResult();
                    adapter.addItems(subjectListResp.specialList);
                    // Pushing records pageNum and pageCount, which currentPageNum and
                    // refreshListFromCache read later.
                    subjectCache.push(subjectListResp.specialList, subjectListResp.pageNum, subjectListResp.pageCount);
                    setLoadMoreState(pageNum, subjectListResp.pageCount);
                }
                if (t.getResult() instanceof MBlogListResp) {
                    MBlogListResp blogListResp = (MBlogListResp) t.getResult();
                    adapter.addItems(blogListResp.list);
                    blogCache.push(blogListResp.list, blogListResp.pageNum, blogListResp.pageCount);
                    setLoadMoreState(pageNum, blogListResp.pageCount);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new MCircleDetailStopCallback(this));
        trackController.incrementRemainTime();
    }

    /**
     * 加载圈子界面圈子详情,类型列表
     */
    void loadData(final boolean withDialog, boolean ignoreCache) {
        // With no network, only the pull-to-refresh header is stopped; the cache and the list stay
        // as they are.
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopRefresh();
            return;
        }
        if (withDialog) {
            showProgress("正在加载...");
        }
        // Builds four tasks in fixed order: circle detail, the first topic page, the first subject
        // page and the first blog page with no cursor.
        ArrayList<Task<?>> tasks = new ArrayList<>();
        //圈子详情
        tasks.add(!ignoreCache && circleDetailCache.isCircleDetailVaild() ?
                Task.call(new Callable<MCircleDetailResponse>() {
                    @Override
                    public MCircleDetailResponse call() throws Exception {
                        // When the cache may be used and still holds a valid detail, it is served
                        // as an already completed task with no network call.
                        return circleDetailCache.circleDetailResponse;
                    }
                }) : api.showMCircleDetail(circleId));
        tasks.add(api.getTopics(1, circleId, 1));
        tasks.add(api.getCircleSubject(1, circleId));
        tasks.add(api.getCircleBlogList(1, circleId, null, null));

        // whenAll fails if any of the four fails, which skips onSuccess. continueWith still runs
        // and receives withDialog for closing the dialog.
        Task.whenAll(tasks)
                .onSuccess(new CircleDetailLoadContinuation(this, tasks), Task.UI_THREAD_EXECUTOR)
                .continueWith(new MCircleDetailRefreshTask(this, withDialog));
    }

    /**
     * Load-more stays on while pages remain. Page 2 of 3 enables it, page 3 of 3 shows no more
     * data, and a count of 0 also shows no more data.
     */
    private void setLoadMoreState(int pageNum, int pageCount) {
        if (pageCount > pageNum) {
            listView.enableLoadMore();
        } else {
            listView.showNoMoreData();
        }
    }

    final void reloadList() {
        fillListFromResponse();
    }

    /**
     * Builds the list from the first-page data in circleDetailCache only. Pages held in
     * subjectCache and blogCache are not added here.
     */
    final void fillListFromResponse() {
        itemIndex = -1;
        List<Object> items = new ArrayList<>(20);
        MCircleDetail circleDetail = null;
        if (circleDetailCache.circleDetailResponse != null
                && circleDetailCache.circleDetailResponse.community != null) {
            circleDetail = circleDetailCache.circleDetailResponse.community;
            // Attaches the follower list to the community object, which is the same object added
            // as the header item.
            circleDetail.followUsers = circleDetailCache.circleDetailResponse.followerList;
            circleName = circleDetail.name;
            // Records a topic access each time this method rebuilds the list; refreshListFromCache
            // does not record one.
            trackController.recordCommunityTopicAccess("1", channel, circleId, circleName);
            itemIndex++;
            items.add(circleDetailCache.circleDetailResponse.community);//一个圈子详情
            //是否隐藏加入
            joinView.setVisibility(circleDetailCache.circleDetailResponse.community.isMyInCircle() ? View.GONE : View.VISIBLE);
            writeView.setVisibility(circleDetailCache.circleDetailResponse.community.isMyInCircle() ? View.VISIBLE : View.GONE);
        } else {
            joinView.setVisibility(View.GONE);
            writeView.setVisibility(View.GONE);
        }

        //话题标签
        if (circleDetailCache.getTopics() != null) {
            List<MTopic> source = circleDetailCache.getTopics();
            itemIndex++;
            MTopicPanel topicPanel = new MTopicPanel();
            topicPanel.topics = new ArrayList<>(source.size() + 1);
            topicPanel.topics.addAll(source);
            // The ALL entry is appended only when there are three or more topics; the size + 1
            // capacity leaves room for it.
            if (topicPanel.topics.size() >= 3) {
                topicPanel.topics.add(MTopic.ALL);
            }
            items.add(topicPanel);//一个话题面板
        }
        //活动
        if (circleDetailCache.getActivitys() != null) {
            MIndexActivityItem item = new MIndexActivityItem();
            item.datas = circleDetailCache.getActivitys();
            items.add(item);
            itemIndex++;
        }
        //tab标签
        items.add(tab);//一个tab标签
        itemIndex++;
        //子项列表
        if (tab.selectTab == 0) {
            if (circleDetailCache.getSubjects() != null) {//获取子项列表
                items.addAll(circleDetailCache.getSubjects());
                // The cached first page counts as page 1, so load-more depends only on the subject
                // page count.
                setLoadMoreState(1, circleDetailCache.subAndActListResponse.pageCount);
            } else {
                listView.disableLoadMore();
            }
        }
        if (tab.selectTab == 1) {
            if (backTask != null) {
                items.add(backTask);
            }
            //帖子列表
            if (circleDetailCache.getBlogs() != null) {//获取帖子列表
                items.addAll(circleDetailCache.getBlogs());
                setLoadMoreState(1, circleDetailCache.blogListResponse.pageCount);
            } else {
                listView.disableLoadMore();
                // The blog tab shows a placeholder when empty; the subject tab shows nothing.
                items.add(new MBlogEmpty("圈子缺人气， 我来做沙发", false));
            }
        }
        adapter.setItems(items);
    }

    //接收广播数据（以下），进行刷新列表
    final void refreshListFromCache() {
        // Same layout as fillListFromResponse, but it also appends the later pages from the memory
        // caches and refreshes the tab views. It records no access statistics.
        itemIndex = -1;
        List<Object> items = new ArrayList<>(20);
        if (circleDetailCache.circleDetailResponse != null
                && circleDetailCache.circleDetailResponse.community != null) {
            MCircleDetail circleDetail = circleDetailCache.circleDetailResponse.community;
            circleDetail.followUsers = circleDetailCache.circleDetailResponse.followerList;
            circleName = circleDetail.name;
            itemIndex++;
            items.add(circleDetail);
            //加入
            joinView.setVisibility(circleDetailCache.circleDetailResponse.community.isMyInCircle() ? View.GONE : View.VISIBLE);
            //写帖子
            writeView.setVisibility(circleDetailCache.circleDetailResponse.community.isMyInCircle() ? View.VISIBLE : View.GONE);
        } else {
            joinView.setVisibility(View.GONE);
            writeView.setVisibility(View.GONE);
        }

        //话题标签
        if (circleDetailCache.getTopics() != null) {
            List<MTopic> source = circleDetailCache.getTopics();
            itemIndex++;
            MTopicPanel topicPanel = new MTopicPanel();
            topicPanel.topics = new ArrayList<>(source.size() + 1);
            topicPanel.topics.addAll(source);
            if (topicPanel.topics.size() >= 3) {
                topicPanel.topics.add(MTopic.ALL);
            }
            items.add(topicPanel);
        }
        //活动
        if (circleDetailCache.getActivitys() != null) {
            MIndexActivityItem item = new MIndexActivityItem();
            item.datas = circleDetailCache.getActivitys();
            items.add(item);
            itemIndex++;
        }
        items.add(tab);
        itemIndex++;
        //子项(沙发)
        if (tab.selectTab == 0) {
            if (circleDetailCache.getSubjects() != null) {
                items.addAll(circleDetailCache.getSubjects());
                if (subjectCache.getCache() != null) {
                    items.addAll(subjectCache.getCache());
                    // The memory cache's own page counters decide load-more; at page 3 of 5 it
                    // stays enabled.
                    setLoadMoreState(subjectCache.getPageNum(), subjectCache.getPageCount());
                } else {
                    setLoadMoreState(1, circleDetailCache.subAndActListResponse.pageCount);
                }
            } else {
                listView.disableLoadMore();
            }
        }
        //话题
        if (tab.selectTab == 1) {
            if (backTask != null) {
                items.add(backTask);
            }
            //帖子列表
            if (circleDetailCache.getBlogs() != null) {
                items.addAll(circleDetailCache.getBlogs());
                if (blogCache.getCache() != null) {
                    items.addAll(blogCache.getCache());
                    setLoadMoreState(blogCache.getPageNum(), blogCache.getPageCount());
                } else {
                    // With no later pages cached, load-more falls back to the first page's count.
                    setLoadMoreState(1, circleDetailCache.blogListResponse.pageCount);
                }
            } else {
                listView.disableLoadMore();
                items.add(new MBlogEmpty("圈子缺人气， 我来做沙发", false));
            }
        }
        adapter.setItems(items);
        updateTabSelection();
    }
    //以上

    private int currentPageNum() {
        // Returns the last page held in the current tab's memory cache; onLoadMore requests one
        // more than this value.
        int pageNum = 1;
        if (tab.selectTab == 0) {
            pageNum = subjectCache.getPageNum();
        } else {
            pageNum = blogCache.getPageNum();
        }
        return pageNum;
    }

    @Override
    public String getCommunityName() {
        // Null until a detail response with a community has been rendered.
        return circleName;
    }

    @Override
    public String getCommunityId() {
        // Returns an empty string instead of null before the id is known.
        return circleId == null ? "" : circleId;
    }

    /*
    ------------------------------------------------------------------------------------
    UploadTaskManager.TaskStateListener
    ------------------------------------------------------------------------------------
     */
    private UploadTaskManager.TaskStateListener dataListener = new UploadTaskManager.TaskStateListener() {
        @Override
        public void onStateChanged(final TaskPage data, final TaskState status, final int percent) {
            // A single MBackTask is reused across state callbacks until SUCCESS or DESTROY clears
            // it.
            if (backTask == null) {
                backTask = new MBackTask();
            }
            backTask.data = data;
            backTask.state = status;
            backTask.progress = percent;
            switch (status) {
                case IDEL:
                case RUNNING:
                case FAIL:
                    // When the upload row is on screen it is updated in place. Otherwise the list
                    // is rebuilt, on the blog tab only, so the row gets inserted.
                    if (backTaskAdapter.isHolderAttached()) {
                        backTaskAdapter.bindTask(backTask);
                    } else {
                        if (tab.selectTab == 1) {
                            refreshListFromCache();
                        }
                    }
                    break;
                case DESTROY:
                case SUCCESS:
                    // Dropping the row and rebuilding removes it from the blog list.
                    backTask = null;
                    if (tab.selectTab == 1) {
                        refreshListFromCache();
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Refresh allows the cached detail and shows no dialog; the pull header shows progress
        // instead.
        loadData(false, false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the one last stored for the current tab.
        loadPage(currentPageNum() + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share flows report back through activity results, so these are forwarded to the share
        // kit.
        super.onActivityResult(requestCode, resultCode, data);
        // 分享
        SocialShareKit.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guests never subscribed, so their key is empty and no listener removal happens.
        if (!TextUtils.isEmpty(subscriptionKey)) {
            UploadTaskManager.removeListener(subscriptionKey, dataListener);
        }
    }

    public void onEventMainThread(ModelHolders.RefreshBlogTabEvent event) {
        // Switches to the blog tab and rebuilds from caches without a network call.
        tab.selectTab = 1;
        refreshListFromCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the page cache on every pause. The time recorded here pairs with the start mark
        // set in onResume.
        circleDetailCache.save();
        trackController.recordDetailRemainTime("1", circleId, circleName);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackController.markStartTime();
    }

    //是否加入qz
    final void toggleJoin(final int flag) {
        // Guests are sent to login instead of sending the request; flag is passed through to the
        // request and its continuation unchanged.
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
            return;
        }
        showProgress("正在处理...");
        ArrayList<String> ids = new ArrayList<>(1);
        ids.add(circleId);
        api.toggleInOutMCircle(flag, ids)
                .onSuccess(new MCircleJoinContinuation(this, flag), Task.UI_THREAD_EXECUTOR)
                .continueWith(new MCircleDetailHideProgressCallback(this));
    }

    /*
    ------------------------------------------------------------------------------------
    mCircle Interaction action trigger
    ------------------------------------------------------------------------------------
     */
    final void likeCurrentBlog() {
        // Each action opens the login screen for guests before any guard message is posted.
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
            return;
        }
        // A still-pending guard message means an earlier like is in flight or was tapped within
        // the last 30 s.
        if (mHandler.hasMessages(MSG_LIKE_BLOG)) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(MSG_LIKE_BLOG, ACTION_TIMEOUT_MS);
        MBlog blog = circleDetailCache.tryFindBlog(blogId);
        // The blog may sit in the first page or in a later page, so both caches are searched.
        if (blog == null) {
            blog = blogCache.tryFindBlog(blogId);
        }
        if (blog == null) {
            // When nothing matches, the guard is removed so the next tap is not ignored.
            mHandler.removeMessages(MSG_LIKE_BLOG);
            return;
        }
        likeBlog(blog);
    }

    final void shareCurrentSubject() {
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
            return;
        }
        if (mHandler.hasMessages(MSG_SHARE_SUBJECT)) {
            return;
        }
        // The guard is posted before the request starts; the share result goes to
        // ShareSubjectContinuation on the UI thread.
        mHandler.sendEmptyMessageDelayed(MSG_SHARE_SUBJECT, ACTION_TIMEOUT_MS);
        showProgress("正在加载...");
        api.shareSubject(subjectId)
                .onSuccess(new ShareSubjectContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new CircleDetailHideProgressTask(this));
    }

    final void collectCurrentSubject() {
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
            return;
        }
        if (mHandler.hasMessages(MSG_COLLECT_SUBJECT)) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(MSG_COLLECT_SUBJECT, ACTION_TIMEOUT_MS);
        MSubject subject = circleDetailCache.tryFindSubject(subjectId);
        if (subject == null) {
            subject = subjectCache.tryFindSubject(subjectId);
        }
        if (subject == null) {
            mHandler.removeMessages(MSG_COLLECT_SUBJECT);
            return;
        }
        collectSubject(subject);
    }

    final void showDeleteMenu() {
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
            return;
        }
        // Only the delete menu is gated on login; confirmDeleteBlog itself does no check.
        DialogMaker.showSelectionAlert(this, "", new String[]{"删除"}, new MCircleDetailDeleteDialogListener(this));
    }

    //删除帖子(提醒框)
    final void confirmDeleteBlog() {
        DialogMaker.showOkCancelDialog(this, "", "是否确定删除帖子?", new MCircleDetailDialogDismissListener(this));
    }

    final void likeCurrentSubject() {
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
            return;
        }
        if (mHandler.hasMessages(MSG_LIKE_SUBJECT)) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(MSG_LIKE_SUBJECT, ACTION_TIMEOUT_MS);
        // Same lookup order as for blogs: the page cache first, then the subject memory cache.
        MSubject subject = circleDetailCache.tryFindSubject(subjectId);
        if (subject == null) {
            subject = subjectCache.tryFindSubject(subjectId);
        }
        if (subject == null) {
            mHandler.removeMessages(MSG_LIKE_SUBJECT);
            return;
        }
        likeSubject(subject);
    }

    private void likeBlog(MBlog blog) {
        // Marks a like or unlike through the API; the follow-up refresh and the failure text are
        // left to the continuation chain.
        api.zanBlog(blog)
                .onSuccess(new MCircleLikeContinuation(this, blog), Task.UI_THREAD_EXECUTOR)
                .continueWith(new MCircleDetailDelayedRefreshCallback(this, "操作失败"));
    }

    public void onEventMainThread(ModelHolders.ReloadCircleEvent event){
        // Forces a full reload that skips the cached detail and shows the dialog.
        loadData(true, true);
    }

    public void onEventMainThread(ModelHolders.ReloadBlogTabEvent event){
        // Sets the blog tab before loading so the rebuilt list opens on blogs.
        tab.selectTab = 1;
        loadData(true, true);
    }

    /**
     * 同步子项和帖子的状态变化
     * 子项: 1 收藏, 2 赞, 7 评论数; 帖子: 3 赞, 4 删除, 8 评论数
     */
    public void onEventMainThread(ModelHolders.SyncEntry syncEntry){
        // Types 1, 2 and 7 update a subject, types 3, 4 and 8 update a blog, and any other type is
        // ignored. For example, type 3 copies state to isUp and info to upNum.
        if (syncEntry.type != 1 &&
                syncEntry.type != 2 &&
                syncEntry.type != 7) {
            if (syncEntry.type == 3 ||
                    syncEntry.type == 4 ||
                    syncEntry.type == 8) {
                MBlog blog = circleDetailCache.tryFindBlog(syncEntry.id);
                if (blog == null) {
                    blog = blogCache.tryFindBlog(syncEntry.id);
                }
                if (blog == null) {
                    return;
                }
                if (syncEntry.type == 3) {
                    blog.isUp = syncEntry.state;
                    blog.upNum = syncEntry.info;
                } else if (syncEntry.type == 4) {
                    // The blog could be in either cache, so the delete is tried on both.
                    circleDetailCache.tryDelBlog(syncEntry.id);
                    blogCache.tryDelBlog(syncEntry.id);
                } else if (syncEntry.type == 8) {
                    blog.plNum = syncEntry.info;
                }
                // The list is rebuilt only when the edited kind is the one on screen; the other
                // tab shows the change on its next rebuild.
                if (tab.selectTab == 1) {
                    refreshListFromCache();
                }
            }
        } else {
            MSubject mSubject = circleDetailCache.tryFindSubject(syncEntry.id);
            if (mSubject == null) {
                mSubject = subjectCache.tryFindSubject(syncEntry.id);
            }
            if (mSubject == null) {
                return;
            }
            if (syncEntry.type == 1) {
                mSubject.isCollect = syncEntry.state;
            } else if (syncEntry.type == 2) {
                mSubject.isUp = syncEntry.state;
                mSubject.upNum = syncEntry.info;
            } else if (syncEntry.type == 7) {
                mSubject.plNum = syncEntry.info;
            }
            // Items missing from both caches return early above, so no rebuild happens for them.
            if (tab.selectTab == 0) {
                refreshListFromCache();
            }
        }
    }

    //打开圈子详情页
    public static void start(Context context, String channel, String circleId) {
        Intent intent = new Intent(context, MCircleDetailActivity_.class);
        intent.putExtra("id", circleId);
        intent.putExtra("channel", channel);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }



}
