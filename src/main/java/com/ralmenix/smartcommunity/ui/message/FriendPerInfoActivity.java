/*
 * Profile screen for one user. It works out the target jid and the viewer's relation to it, loads
 * the header info and the paged public posts from the Uums service, and renders a header, a tab
 * row and either photos or posts through one multi-binder adapter. refreshAdapter rebuilds the
 * whole item list from the shared fields header, tabInfo, photos and blogs whenever any of them
 * changes. onBlogsLoaded sets page and loadState, and the scroll listener and finishRefresh read
 * them back to drive the list footer. The network continuations run on the UI thread executor, and
 * EventBus events reload the info and posts.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.FriendHeanderBean;
import com.ralmenix.smartcommunity.model.bean.FriendPhotoBean;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MFriendTab;
import com.ralmenix.smartcommunity.model.bean.UserPhotoModel;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.PhotoGridAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.EmptyBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.FriendInfoBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.FriendPhotoBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.FriendTabBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.ErrorCodeException;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.MessageSender;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.TaskErrorHandler;
import com.ralmenix.smartcommunity.util.photo.DisplayPhotosActivity;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: FriendPerInfoActivity
 * @Description: 个人主页
 */
@EActivity(R.layout.activity_other_friend_info)
public class FriendPerInfoActivity extends XmppBaseActivity implements XListView.XListViewListener, PhotoGridAdapter.OnPhotoActionListener, FriendInfoBinder.FriendActionListener {

    public static final String TAG = "FriendPerInfoActivity";
    private static final int REQUEST_CODE_PICK = 1001;
    /**
     * Message code that the scroll listener posts with a delay. onBlogZanClick treats a pending
     * one as a page load about to start.
     */
    private static final int MSG_LOAD_MORE = 1;
    private static final long TIMEOUT_MILLIS = 30000L;
    /**
     * Debounce window: each qualifying scroll callback removes the pending message and posts a new
     * one, so only the last callback in a 1500 ms burst leaves a message.
     */
    private static final long DELAY_MILLIS = 1500L;

    /**
     * resolveJid picks one of these three values, and refreshAdapter copies it into
     * FriendPhotoBean.type.
     */
    public static final int RELATION_SELF = 0;
    public static final int RELATION_FRIEND = 1;
    public static final int RELATION_STRANGER = 2;

    /**
     * Paging state read by the scroll listener and finishRefresh: 0 = footer hidden and no further
     * pages, 1 = more pages may follow, 2 = "no more data" footer shown. Each instance of this
     * screen keeps its own value.
     */
    private int loadState;

    @ViewById(R.id.list_other_friend)
    PullListView listView;

    @ViewById(R.id.tab_other_friend)
    RelativeLayout tabLayout;

    private SuperCoreAdapter adapter;
    /**
     * Full jid of the profile owner. resolveJid reads it from the intent only while it is empty; a
     * value without "@" is passed through FriendRequestHelper.toJid.
     */
    private String jid;
    private String nickName;
    private int relation;
    private String areaName;
    /**
     * Topic id of the post to delete. It is package-private, and this class only reads it, in
     * deleteCurrentBlog and findBlogIndex.
     */
    String blogTopicId;
    // 空白填充项目
    private EmptyBinder.EmptyMessage placeholderItem = new EmptyBinder.EmptyMessage();

    // 选项卡
    MFriendTab tabInfo = new MFriendTab();
    // 头部项
    private FriendHeanderBean header = new FriendHeanderBean();
    // 相册列表
    List<UserPhotoModel> photos = new ArrayList<>();
    // 帖子列表
    List<MBlog> blogs = new ArrayList<>();
    private Map<String, Integer> pendingCounts = new HashMap<>();
    /**
     * Account sent with topic requests. resolveJid lower-cases it only in the "@" branch and keeps
     * the raw value otherwise; bindUserInfo then overwrites it with the lower-cased server value.
     */
    private String userAccount;
    /**
     * One-based page of posts. onLoadMore increments it before requesting, resetAndLoadBlogs puts
     * it back to FIRST_PAGE, and onBlogsLoaded uses it to choose between replacing and appending.
     */
    private int page = 1;
    private final int FIRST_PAGE = 1;
    Handler handler;

    public FriendPerInfoActivity() {
        // The handler is built in the constructor, so it already exists before any view or scroll
        // callback can post to it.
        handler = new FriendPerInfoHandler(this);
    }

    // 初始化列表与选项卡
    @AfterViews
    public void refreshNetStatus() {
        setCustomTitle("TA的主页");
        // resolveJid has to run before loadUserInfo and resetAndLoadBlogs, because both read jid
        // or userAccount; loadUserInfo calls jid.contains, which requires a non-null jid.
        resolveJid();
        // Pull-to-refresh stays off because onRefresh is empty; paging goes only through
        // load-more.
        this.listView.setPullRefreshEnable(false);
        this.listView.setXListViewListener(this);
        this.adapter = new SuperCoreAdapter(this.mContext);
        this.adapter.getBinders()
                .register(new MBlogBinder(new FriendPerInfoItemListener(this)))
                .register(new FriendPhotoBinder(this))
                .register(new FriendInfoBinder(this))
                .register(new FriendTabBinder(new FriendPerInfoTabCallback(this)))
                .register(new EmptyBinder());
        this.listView.setAdapter(this.adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last row is visible on screen. State 2 already shows "no more",
                // so it is skipped.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && loadState != 2) {
                    if (loadState == 0) {
                        // State 0 means the last load ended paging (a short first page or a null
                        // result), so only the "no more" footer is shown and nothing is requested.
                        listView.showNoMoreData();
                    } else {
                        // Scroll callbacks arrive many times while scrolling; removing first keeps
                        // at most one delayed load-more pending.
                        handler.removeMessages(MSG_LOAD_MORE);
                        handler.sendEmptyMessageDelayed(MSG_LOAD_MORE, DELAY_MILLIS);
                    }
                }
            }
        });

        // Tabs are tabLayout children 1 and 2, at child index selectTab + 1; selectTab 0 shows
        // posts and 1 shows photos.
        tabLayout.getChildAt(1).setSelected(this.tabInfo.selectTab == 0);
        tabLayout.getChildAt(2).setSelected(this.tabInfo.selectTab == 1);
        FriendTabClickListener fl = new FriendTabClickListener();
        tabLayout.getChildAt(1).setOnClickListener(fl);
        tabLayout.getChildAt(2).setOnClickListener(fl);

        // The info request and the first posts request run concurrently; each ends in
        // refreshAdapter, so whichever finishes last shows both results.
        loadUserInfo();

        resetAndLoadBlogs();
    }

    // 下啦刷新
    @Override
    public void onRefresh() {

    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // Advancing page first makes loadPublicTopics fetch the next page, and onBlogsLoaded then
        // sees page > FIRST_PAGE and appends.
        ++page;
        loadPublicTopics();
    }

    @Override
    public void onPhotoClick(int index) {
        // Full-size URLs are collected in the same order as photos, so the clicked index points to
        // the same picture in the viewer.
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            urls.add(photos.get(i).getPicPath());
        }
        DisplayPhotosActivity.startWithUrls(this, urls, index);
    }

    @Override
    public void onUrlOpen(String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        DisplayPhotosActivity.startWithUrls(this, urls, 0);
    }

    @Override
    public void onGreet(String jid) {
        openChat(jid);
    }

    @Override
    public void onSendMessage(String jid) {
        // Uses the screen's own jid and the loaded nickName, not the jid argument.
        FriendRequestHelper.openChat(this, this.jid, nickName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts from onCreate to onDestroy, so events are still handled while the
        // screen is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread. Only a TitleHolder whose title
     * equals this screen's jid reloads the info; a null title is ignored.
     */
    public void onEventMainThread(ModelHolders.TitleHolder model) {
        if (model.title == null) {
            return;
        }
        if (model.title.equals(jid)) {
            resolveJid();
            loadUserInfo();
        }
    }

    public void onEventMainThread(ModelHolders.BlogChanged update) {
        // Posts are reloaded only while the posts tab is visible, but the header info is always
        // reloaded.
        if (tabInfo.selectTab == 0) {
            resetAndLoadBlogs();
        }
        loadUserInfo();
    }

    /**
     * An empty jid opens nothing. The "jid" extra is what resolveJid reads on the new screen.
     */
    public static void start(Context context, String jid) {
        if (TextUtils.isEmpty(jid)) {
            return;
        }
        Intent i = new Intent(context, FriendPerInfoActivity_.class);
        i.putExtra("jid", jid);
        context.startActivity(i);
    }

    /**
     * Expects an object with a "userAccount" key. For {"userAccount":"abc"}, start receives "abc"
     * and resolveJid turns it into a jid through toJid. Malformed JSON or a missing key prints the
     * exception and opens nothing.
     */
    public static void startFromJson(Context context, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String jid = obj.getString("userAccount");
            FriendPerInfoActivity.start(context, jid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This static accessor forwards to the private bindUserInfo.
     */
    static void callBindUserInfo(FriendPerInfoActivity activity, ViewUserInfoResponseJson model) {
        activity.bindUserInfo(model);
    }

    /**
     * Fills the header instance that refreshAdapter puts first in the list, then rebuilds the
     * list. The model must carry a non-null user account, because it is lower-cased here.
     */
    private void bindUserInfo(ViewUserInfoResponseJson model) {
        header.areaName = model.getAreaName();
        header.birthday = model.getBirthday();
        header.communityFollowerCount = model.getCommunityFollowerCount();
        header.email = model.getEmail();
        header.imagePath = model.getImagePath();
        header.mobile = model.getMobile();
        header.isFriends = model.getIsFriends();
        header.nickName = model.getNickName();
        header.signture = model.getSignture();
        header.userAccount = model.getUserAccount();
        header.friendsCount = model.getFriendsCount();
        header.sex = model.getSex();
        nickName = model.getNickName();
        areaName = model.getAreaName();
        userAccount = model.getUserAccount().toLowerCase();
        refreshAdapter();
    }

    /**
     * To open chat with a friend, or send a invitation otherwise.
     *
     * @param jid
     */
    public void openChat(final String jid) {
        // Sends the request through xmppService for the converted jid, using this profile's
        // nickName, which stays null until bindUserInfo has run.
        FriendRequestHelper.requestAddFriend(xmppService, FriendRequestHelper.toJid(jid), this.nickName, new FriendPerInfoResultListener(this));
    }

    /**
     * Linear scan of blogs for the entry whose topicId equals blogTopicId. Example: topicIds [a,
     * b, c] with blogTopicId b returns 1; no match returns -1.
     */
    private int findBlogIndex() {
        if (blogTopicId != null || !TextUtils.isEmpty(blogTopicId)) {
            for (int i = 0; i < blogs.size(); i++) {
                if (blogs.get(i).topicId.equals(blogTopicId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void removeDeletedBlog() {
        // When the post is not in the loaded list, nothing changes. Otherwise finishRefresh
        // redraws the footer from loadState and rebuilds the list.
        int index = findBlogIndex();
        if (index != -1) {
            blogs.remove(index);
            finishRefresh();
        }
    }

    // 填充示例数据
    private void showMockItems() {
        // Builds a placeholder list with a blank header and nine sample items. On the photos tab
        // it clears photos and refills them with nine entries that share one fixed sample URL.
        List<Object> items = new ArrayList<>();
        items.add(new FriendHeanderBean());
        items.add(tabInfo);
        if (tabInfo.selectTab == 1) {
            photos.clear();
            FriendPhotoBean photoBean = new FriendPhotoBean();
            photoBean.type = relation;
            for (int i = 0; i < 9; i++) {
                UserPhotoModel model = new UserPhotoModel();
                model.setPicThumpath("https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=2247692397,1189743173&fm=5");
                model.setPicPath("https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=2247692397,1189743173&fm=5");
                photos.add(model);
            }
            photoBean.list = photos;
            items.add(photoBean);
        } else if (tabInfo.selectTab == 0) {
            for (int i = 0; i < 9; i++) {
                items.add(new MBlog());
            }
        }
        this.adapter.setItems(items);
    }

    /**
     * Item order is header, then the tab row, then the tab content. Example: posts tab with three
     * blogs gives five items; with no blogs it gives three, the last being the "no posts" message.
     * Any other selectTab value yields only the header and the tab row.
     */
    final void refreshAdapter() {
        List<Object> items = new ArrayList<>();
        items.add(header);
        items.add(tabInfo);
        if (tabInfo.selectTab == 1) {
            if (photos != null && photos.size() > 0) {
                FriendPhotoBean photoBean = new FriendPhotoBean();
                photoBean.type = relation;
                photoBean.list = photos;
                items.add(photoBean);
            } else {
                items.add(new EmptyBinder.EmptyMessage(-1, "暂未发布照片"));
            }
        } else if (tabInfo.selectTab == 0) {
            if (blogs != null && blogs.size() > 0) {
                items.addAll(blogs);
            } else {
                items.add(new EmptyBinder.EmptyMessage(-1, "暂未发布帖子"));
            }
        }
        this.adapter.setItems(items);
    }

    final void deleteCurrentBlog() {
        // The progress indicator is hidden either in the success step or by FailTask, which
        // continueWith chains so that it receives the task whatever the outcome.
        this.showProgress("正在删除...");
        MerchantApp.getInstance().getUums()
                .deleteBlog(blogTopicId)
                .onSuccess(new Continuation<ResponseJson, Object>() {
                    @Override
                    public Object then(Task<ResponseJson> task) throws Exception {
                        hidProgress();
                        removeDeletedBlog();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new FailTask("删除帖子失败"));
    }

    private void loadUserInfo() {
        String aliasJid = this.jid;
        // The part before "@" is sent, so "abc@host" becomes "abc"; a jid without "@" is sent
        // unchanged.
        if (aliasJid.contains("@")) {
            aliasJid = aliasJid.split("@")[0];
        }
        MerchantApp.getInstance().getUums()
                .viewUserInfoNew(aliasJid, "")
                .onSuccess(new Continuation<ViewUserInfoResponseJson, Object>() {
                    @Override
                    public Object then(Task<ViewUserInfoResponseJson> task) throws Exception {
                        ViewUserInfoResponseJson json = task.getResult();
                        if (json != null) {
                            bindUserInfo(json);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new FaultCheckCallback());
    }

    /**
     * @ClassName: FaultCheckCallback
     * @Description: 重新加载用户信息时，请求异常
     */
    class FaultCheckCallback extends TaskErrorHandler {
        /**
         * Empty override: a failed info reload leaves the header as it was.
         */
        @Override
        protected void handleResult(Task<Object> task) {
        }
    }

    /**
     * Deselects the old tab view, selects the new one, and always rebuilds the list, even when the
     * index is unchanged.
     */
    private void selectFragment(int index) {
        // 选项卡从第二个子视图开始
        if (this.tabInfo.selectTab != index) {
            tabLayout.getChildAt(this.tabInfo.selectTab + 1).setSelected(false);
            this.tabInfo.selectTab = index;
            tabLayout.getChildAt(index + 1).setSelected(true);
        }
        refreshAdapter();
    }

    /**
     * @ClassName: FriendTabClickListener
     * @Description: 顶部选项卡
     */
    class FriendTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Child index minus one gives the tab: child 1 becomes 0 (posts) and child 2 becomes 1
            // (photos).
            selectFragment(tabLayout.indexOfChild(v) - 1);
        }
    }

    private void resolveJid() {
        // 获取Jid
        if (this.jid == null || TextUtils.isEmpty(this.jid)) {
            // Reads the intent only while jid is empty, so later calls from the TitleHolder event
            // keep the current jid. Example: "abc@host" sets userAccount to "abc"; "Abc" keeps
            // userAccount "Abc" and sets jid to toJid("Abc").
            this.jid = getIntent().getStringExtra("jid");
            if (this.jid.contains("@")) {
                userAccount = this.jid.split("@")[0].toLowerCase();
            } else {
                userAccount = this.jid;
                this.jid = FriendRequestHelper.toJid(this.jid);
            }
        }
        // 判断关系
        if (this.jid != null && this.jid.equals(LoginSession.mjid)) {
            relation = RELATION_SELF;
            setCustomTitle("个人主页");
        } else if (this.jid != null && ChatDao.getInstance(MerchantApp.getInstance()).existsInChatList(this.jid)) {
            relation = RELATION_FRIEND;
        } else {
            relation = RELATION_STRANGER;
        }
    }

    private void resetAndLoadBlogs() {
        // Resetting to FIRST_PAGE makes onBlogsLoaded replace the list instead of appending.
        page = FIRST_PAGE;
        loadPublicTopics();
    }

    /**
     * Local data source: pages below 5 take MessageSender.createList(10, MBlog.class), and later
     * pages get an empty list, which is fed through the same onBlogsLoaded paging logic.
     */
    private void loadBlogPage() {
        List<MBlog> blogs;
        if (page < 5) {
            blogs = MessageSender.createList(10, MBlog.class);
        } else {
            blogs = new ArrayList<>();
        }
        onBlogsLoaded(blogs);
    }

    private void loadPublicTopics() {
        MerchantApp.getInstance().getUums()
                .getUserPublicTopicSubject(page, userAccount)
                .onSuccess(new Continuation<Object, Object>() {
                    @Override
                    public Object then(Task<Object> task) throws Exception {
                        MBlogListResp response = (MBlogListResp) task.getResult();
                        // A null or unsuccessful response throws, which faults the continuation
                        // task, so only a real list travels down the chain.
                        if (response != null && response.isSuccess()) {
                            return response.list;
                        }
                        throw new ErrorCodeException();
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new TaskErrorHandler() {
                    @Override
                    protected void handleResult(Task<Object> task) {
                        // If a faulted task reaches here, Bolts reports a null result, and
                        // onBlogsLoaded then takes its null branch: footer hidden, loadState 0,
                        // list kept.
                        onBlogsLoaded((List<MBlog>) task.getResult());
                    }
                });
    }

    private void requestIndexBlogs() {
        String topicId = "", createTime = "";
        // Cursor paging: after the first page, the last loaded post's topicId and createTime mark
        // where to continue; otherwise both stay empty strings.
        if (page > 1 && !this.blogs.isEmpty()) {
            topicId = blogs.get(blogs.size() - 1).topicId;
            createTime = blogs.get(blogs.size() - 1).createTime;
        }
        MerchantApp.getInstance().getUums().getIndexBlogList(page, topicId, createTime).onSuccess(new Continuation<MBlogListResp, Object>() {
            @Override
            public Object then(Task<MBlogListResp> task) throws Exception {
                List<MBlog> data = task.getResult() != null ? task.getResult().list : null;
                onBlogsLoaded(data);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new FailTask());
    }

    /**
     * Sets loadState and the footer from the page size, with 10 as the full-page size. Load-more:
     * 10 or more appends and gives state 1; 1 to 9 appends and gives state 2; 0 gives state 2.
     * First page: 10 or more gives state 1, 6 to 9 gives state 2, and 0 to 5 gives state 0 with
     * the footer hidden. A null list only hides the footer and sets state 0; it keeps the list and
     * does not rebuild it.
     */
    final void onBlogsLoaded(List<MBlog> blogs) {
        if (blogs == null) {
            this.loadState = 0;
            listView.hideFooter();
            return;
        }
        if (page == FIRST_PAGE && blogs.size() == 0) {
            this.loadState = 0;
            listView.hideFooter();
            this.blogs.clear();
        } else {
            if (page > FIRST_PAGE) {
                // 加载更多
                if (blogs.size() > 0) {
                    if (blogs.size() < 10) {
                        // 没有更多了
                        listView.showNoMoreData();
                        this.loadState = 2;
                    } else {
                        listView.showLoadMore();
                        this.loadState = 1;
                    }
                    this.blogs.addAll(blogs);
                } else {
                    listView.showNoMoreData();
                    this.loadState = 2;
                }
            } else {
                // 初始状态
                this.blogs.clear();
                if (blogs.size() < 10) {
                    // Example: a first page of 7 shows "no more data" (state 2), while a first
                    // page of 3 hides the footer entirely (state 0).
                    if (blogs.size() > 5) {
                        listView.showNoMoreData();
                        this.loadState = 2;
                    } else {
                        listView.hideFooter();
                        this.loadState = 0;
                    }

                } else {
                    listView.showLoadMore();
                    this.loadState = 1;
                }
                this.blogs.addAll(blogs);
            }
        }
        refreshAdapter();
    }


    final class FailTask extends TaskErrorHandler {

        private String msg;

        public FailTask(String msg) {
            this.msg = msg;
        }

        public FailTask() {
        }

        @Override
        protected void handleResult(Task<Object> task) {
            // Hides the progress indicator, reapplies the footer for the current loadState and
            // rebuilds the list.
            hidProgress();
            finishRefresh();
        }
    }

    final void finishRefresh() {
        // Maps loadState to its footer; any value outside 0 to 2 leaves the footer as it is, but
        // the list is still rebuilt.
        switch (loadState) {
            case 0: {
                listView.hideFooter();
                break;
            }
            case 1: {
                listView.showLoadMore();
                break;
            }
            case 2: {
                listView.showNoMoreData();
                break;
            }
        }
        refreshAdapter();
    }

    final void showDeleteMenu() {
        // Guest users are sent to the login screen instead of the menu. Everyone else gets a
        // one-option selection dialog handled by FriendPerInfoConfirmListener.
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(this.mContext, LoginActivity_.class));
            return;
        }
        DialogMaker.showSelectionAlert(this, "", new String[]{"删除"}, new FriendPerInfoConfirmListener(this));
    }

    final void onBlogZanClick(int position) {
        if (LoginSession.isGuestUser()) {
            Intent intent = new Intent(this.mContext, LoginActivity_.class);
            startActivity(intent);
            return;
        }
        // While a delayed load-more is pending, likes are ignored.
        if (handler.hasMessages(MSG_LOAD_MORE)) {
            return;
        }
        MBlog blog = null;
        // position indexes blogs directly; a position at or beyond blogs.size() is dropped.
        if (blogs.size() > position) {
            blog = blogs.get(position);
        }
        if (blog == null) {
            handler.removeMessages(MSG_LOAD_MORE);
            return;
        }
        zanBlog(position, blog);
    }

    final void confirmDeleteBlog() {
        // Delete confirmation; the dialog result goes to FriendPerInfoCancelListener.
        DialogMaker.showOkCancelDialog(this, "", "是否确定删除帖子?", new FriendPerInfoCancelListener(this));
    }

    private void zanBlog(int position, final MBlog blog) {
        MerchantApp.getInstance().getUums()
                .zanBlog(blog)
                .onSuccess(new Continuation<ResponseJson, Object>() {
                    @Override
                    public Object then(Task<ResponseJson> task) throws Exception {
                        // A null response throws and faults the task, so the list is rebuilt only
                        // after a response arrives; FailTask receives the task either way.
                        if (task.getResult() == null) {
                            throw new ErrorCodeException();
                        }
                        refreshAdapter();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new FailTask("操作失败"));
    }
}
