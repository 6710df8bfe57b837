/*
 * Builds the home news feed: a top ads banner, a row of channel tabs, a recommended-authors row on
 * the follow tab, then the chosen tab's articles with feed ads spliced in. loadData starts the
 * feed-ads, top-ads, channel and first-page article requests together, plus authors on the follow
 * tab. It stores the results in the persisted page cache and in per-tab memory caches, then
 * buildPage rebuilds every adapter item from those caches. Tab switches, paging, follow toggles
 * and sync events update the caches first and then redraw or append. onLazyLoad runs setupList
 * before any build, because building needs the adapter, list and tab layout that setupList
 * creates.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.LocationHelper;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRspListBean;
import com.ralmenix.smartcommunity.model.bean.FillUiData;
import com.ralmenix.smartcommunity.model.bean.MBlogEmpty;
import com.ralmenix.smartcommunity.model.bean.MIndexAdsItem;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.model.bean.MZakerAuthor;
import com.ralmenix.smartcommunity.model.bean.MZakerAuthors;
import com.ralmenix.smartcommunity.model.bean.MZakerTabs;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.adapter.special.AdsBigArticleBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexAdsBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogEmptyItemBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.OneBigPicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.OneSmallPicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.PaddingBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ScrollPositionKeeper;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.ThreePicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.XListScrollFabController;
import com.ralmenix.smartcommunity.ui.adapter.special.ZakerArticleNoPicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ZakerAuthorsItemBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ZakerTabsItemBinder;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.message.SearchNewsActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.cache.base.CacheManager;
import com.ralmenix.smartcommunity.util.cache.base.PagedCache;
import com.ralmenix.smartcommunity.util.cache.impl.ZakerMemCache;
import com.ralmenix.smartcommunity.util.cache.impl.ZakerPageCache;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ZakerArticlesResponse;
import com.ralmenix.smartcommunity.uums.response.ZakerAuthorListResponse;
import com.ralmenix.smartcommunity.uums.response.ZakerTabsResponse;
import com.ralmenix.vdoortr.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_h_home_page)
public class ZakerHomeFragment extends LazyFragment implements XListView.XListViewListener, MainActivity.CommunitySelectedListener,
        MainActivity.TabSelectionListener, MainActivity.BindingChangeListener, MainActivity.TabReloadListener {

    @ViewById(R.id.index_pull_list)
    PullListView    listView;                                       // 列表

    @ViewById(R.id.tv_commodity_name)
    TextView        communityNameView;                              // 小区名称

    @ViewById(R.id.iv_search)
    ImageView       searchView;                                     // 搜索按钮

    @ViewById(R.id.back_pop_btn)
    View            backTopView;                                    // 回到顶部

    @ViewById(R.id.zaker_tabs_root)
    LinearLayout    tabsRoot;

    @ViewById(R.id.item_zaker_tabs)
    TabLayout       tabLayout;

    /**
     * Inflated once and kept, so a recreated view hierarchy reuses the same tree, and the list and
     * tabs keep their state.
     */
    View            rootView;

    /**
     * Holds the flat mixed list built by buildPage: ad banners, tabs, authors, articles, feed ads,
     * empty marker and padding, each drawn by the binder registered for its type.
     */
    SuperCoreAdapter adapter;
    private IndexAdsBinder   adsBinder;             // 首页广告控制器

    XListScrollFabController fabController;
    ScrollPositionKeeper     positionKeeper;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    private ZakerAuthorListResponse authorsResponse;

    /**
     * Running count of feed ads inserted, passed to nextFeedAds. buildPage resets it to 0, and
     * appended pages keep counting from where the last build stopped.
     */
    private int feedAdsIndex;
    /**
     * Makes onPause save the page cache only on the first pause of this instance.
     */
    private boolean cacheSaved;

    /**
     * Set by selectTab and cleared after a full load, so buildPage restores the scroll position
     * only while a tab switch is being drawn.
     */
    boolean tabSwitching;

    private LocationHelper locationHelper;               // 定位辅助

    private UUMS                    uums           = MerchantApp.getInstance().getUums();
    /**
     * Persisted cache for the recommend tab's first page, ads and channel list. It survives
     * reloads and is written out on pause or when the fragment is hidden.
     */
    private ZakerPageCache          zakerPageCache = CacheManager.getCache(ZakerPageCache.createKey(), ZakerPageCache.class);
    /**
     * Article pages for each tab, keyed by the tab id or by its type when the id is empty. It is
     * emptied on every full reload.
     */
    private HashMap<String, ZakerMemCache> memCaches = new HashMap<>(5);
    /**
     * Guards authorsResponse, which is replaced by loads and edited by follow-status updates.
     */
    private Object                  authorsLock    = new Object();
    /**
     * Stays false until setupList has wired the views, so reloadAll called earlier (for example by
     * a community change) does nothing.
     */
    private boolean viewsInitialized;
    private String pendingTabName;// 需要选择的栏目名称

    MZakerTabs      zakerTabs = new MZakerTabs();
    /**
     * Adapter position of the tabs row: 0 without a top banner, 1 with one. buildPage recomputes
     * it on every build.
     */
    int             tabsItemPosition = -1;

    /**
     * While true, loadData requests everything from the network instead of wrapping cached
     * responses in completed tasks.
     */
    private boolean ignoreCache = true;                      // 为 true 时不使用缓存数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse, the kept view must be detached from its old parent before it is returned, or
        // adding it to the new container would fail.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else
            rootView = inflater.inflate(R.layout.fragment_h_home_page, container, false);
        return rootView;
    }

    /**
     * 刷新绘制整个页面
     */
    private void refreshPage() {

        buildPage();
    }

    /**
     * 更新小区名
     */
    private void updateCommunityName() {

        // The bound address from the login session wins. Otherwise the community name saved in
        // preferences is shown, or an empty string.
        QueryBindAddress.QueryBindAddressInfoListUnit current = LoginSession.currentAddress;
        if (current != null) {
            communityNameView.setText(current.getAreaName());
        } else {
            communityNameView.setText(PreferenceUtil.getString(getActivity(), "SELECTED_COMMUNITY_NAME", ""));
        }
    }

    /**
     * 刷新发现栏目列表
     */
    private void buildPage() {

        DebugLog.info("zaker", "display page one");

        // Each build starts ad numbering again, so the first spliced feed ad always requests index
        // 1.
        feedAdsIndex = 0;

        tabsItemPosition = -1;
        List<Object> datas = new ArrayList<Object>(20);

        // 首页顶部广告
        if (zakerPageCache.getTopAdsList() != null) {
            MIndexAdsItem adc = new MIndexAdsItem();
            adc.datas = zakerPageCache.getTopAdsList();
            datas.add(adc);
            // With top ads present the banner takes position 0, so the tabs row moves to 1.
            tabsItemPosition++;
        }

        // 栏目列表
        if (zakerPageCache.getTabList() != null) {
            zakerTabs.tabs = zakerPageCache.getTabList();
            zakerTabs.ensureIndex();
            datas.add(zakerTabs);
        } else {
            // The tabs row is added even without cached channels, so the tab strip always has an
            // adapter row.
            datas.add(zakerTabs);
        }
        tabsItemPosition++;

        // 更新栏目作者列表
        if (zakerTabs.getCurrentTab().isFollowTab() && authorsResponse != null && InputValidator.isNotEmpty(authorsResponse.list)) {
            MZakerAuthors authors = new MZakerAuthors();
            authors.authors = authorsResponse.list;
            datas.add(authors);
        }

        PagedCache pageCache = currentTabCache();

        List<MZakerArticle> articles = pageCache.getCache();

        // 当前栏目没有缓存数据时，推荐栏目使用页面缓存
        if (pageCache.getCacheDataCount() <= 0 ) {
            if (zakerTabs.getCurrentTab().isRecommandTab()) {
                articles = zakerPageCache.getZakerList();
            }
        }

        if (InputValidator.isNotEmpty(articles)) {
            fillFeedList(1, datas, articles);
            // The recommend tab takes its page count from the persisted response and other tabs
            // from their memory cache. Page 1 of 3 enables load-more, while page 1 of 1 shows no
            // more data.
            updateLoadState(1, zakerTabs.getCurrentTab().isRecommandTab() ? zakerPageCache.zakersResponse.pageCount : currentTabCache().getPageCount());
        } else {
            // With no articles the list ends with an empty-state row and padding, and load-more is
            // hidden.
            MBlogEmpty blogEmpty = new MBlogEmpty("暂无相关文章", false);
            datas.add(blogEmpty);
            datas.add(FillUiData.PADDING);
            listView.hideLoadMore();
        }

        adapter.setItems(datas);

        // Tabs are synced after setItems so the strip matches the selection the new items were
        // built for. The pending tab is checked last, because selecting it may trigger another
        // build.
        syncTabs();
        if (tabSwitching && tabsRoot.getVisibility() == View.VISIBLE) {
            positionKeeper.restorePosition();
        }

        selectPendingTab();
    }

    final void showPage() {
        buildPage();
    }

    /**
     * The key is the tab id, or the type when the id is empty. It must match what tabCacheFor
     * computes, or loads would fill a cache the page never reads.
     */
    private ZakerMemCache currentTabCache() {
        MZakerTabs.MZakerTab currentTab = zakerTabs.getCurrentTab();

        String id;

        if (TextUtils.isEmpty(currentTab.id)) {
            id = currentTab.type;
        } else {
            id = currentTab.id;
        }

        return tabCache(id);
    }

    /**
     * Creates the cache on first use, so callers never get null and an unseen tab starts with zero
     * cached articles.
     */
    private ZakerMemCache tabCache(String id) {
        ZakerMemCache cache = memCaches.get(id);
        if (cache == null) {
            cache = new ZakerMemCache();
            memCaches.put(id, cache);
        }

        return cache;
    }

    private void setupList() {

        // 搜索
        searchView.setVisibility(View.VISIBLE);

        // 设置“加载更多”
        listView.setPullLoadEnable(true);
        // Load-more runs only when the user pulls, never automatically on reaching the end.
        listView.setAutoLoadEnable(false);

        // 设置“刷新”
        listView.setPullRefreshEnable(true);
        listView.setRefreshTime(System.currentTimeMillis());
        listView.setEmptyText("暂无小区数据");
        listView.setXListViewListener(this);

        adapter = new SuperCoreAdapter(mContext);
        adapter.getBinders()
                .register(new OneBigPicBinder())
                .register(new OneSmallPicBinder())
                .register(new ThreePicBinder())
                .register(new ZakerArticleNoPicBinder())
                .register(new AdsBigArticleBinder())
                .register(new ZakerTabsItemBinder(new ZakerHomeTabListener(this)))
                .register(adsBinder = new IndexAdsBinder(getActivity()))
                .register(new ZakerAuthorsItemBinder((checked, item, callback) -> toggleFollow(checked, item, callback)))
                .register(new MBlogEmptyItemBinder())
                .register(new PaddingBinder());

        listView.setAdapter(adapter);
        listView.setXListViewListener(this);

        // The back-to-top control and the scroll keeper both watch the list, and the keeper is
        // what buildPage uses to restore position after a tab switch.
        fabController = new XListScrollFabController(listView, backTopView);
        positionKeeper = new ScrollPositionKeeper(listView);
        listView.setOnScrollListener(new ZakerHomeScrollListener(this));

        tabsRoot.setBackgroundColor(Color.WHITE);

        viewsInitialized = true;
    }

    /**
     * Drops all per-tab pages and lets the page cache prepare for saving, then refreshes the
     * header, records the channel view, and reloads everything with a progress dialog and no cache
     * reuse.
     */
    private void reloadAll() {

        if (!viewsInitialized) return;

        if (zakerPageCache != null)
            zakerPageCache.onBeforeSaved();
        if (memCaches.size() > 0)
            memCaches.clear();

        updateCommunityName();
        trackChannel();
        loadData(true, true);
    }

    private void trackChannel() {
        MZakerTabs.MZakerTab currentTab = zakerTabs.getCurrentTab();
        if (currentTab == null)
            return;

        // A tab without an id gets a fixed channel id when its type is "1" or "2". Any other type
        // leaves it null, and no statistic is uploaded.
        String channelId = currentTab.id;
        if (TextUtils.isEmpty(channelId) ) {
            if ("1".equals(currentTab.type)) {
                channelId = "152384745561c067d3291c4f4936af98";
            } else if ("2".equals(currentTab.type)) {
                channelId = "152384745561c067d3291c4f4936af99";
            }
        }

        if (channelId != null) {
            StatisticsUploader.getInstance().existsChannelClick(channelId);
        }
    }

    /**
     * Keeps the TabLayout in step with zakerTabs. The listener is detached during the sync, so the
     * programmatic select() calls below do not come back through the selection listener and start
     * another tab switch.
     */
    private void syncTabs() {
        if (tabSelectedListener == null) {
            tabSelectedListener = new ZakerTabSelectedListener(this);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        tabLayout.removeOnTabSelectedListener(tabSelectedListener);

        // 同步栏目名称
        MZakerTabs cachedTabs = (MZakerTabs) tabLayout.getTag();

        // Tabs are rebuilt when nothing was drawn yet, when the tab data no longer equals the
        // snapshot, or when the drawn tab count differs from the list size.
        if (cachedTabs == null || !cachedTabs.equals(zakerTabs) || cachedTabs.tabs.size() != tabLayout.getTabCount()) {   // 重建标签
            DebugLog.info("zaker", "sync flow tabs content");
            cachedTabs = new MZakerTabs();
            cachedTabs.tabs = zakerTabs.tabs;
            tabLayout.removeAllTabs();
            for (int i = 0; i < cachedTabs.tabs.size(); i++) {
                MZakerTabs.MZakerTab tabInfo = cachedTabs.tabs.get(i);
                TabLayout.Tab tab = tabLayout.newTab().setText(tabInfo.name);
                tabLayout.addTab(tab, i == cachedTabs.selectIndex);
            }

            tabLayout.setTag(cachedTabs);

            ZakerTabsItemBinder.adjustTabWidths(tabLayout);
        }

        // 同步当前选择标签
        if (cachedTabs.selectIndex != zakerTabs.selectIndex) {
            cachedTabs.selectIndex = zakerTabs.selectIndex;
        }

        // Only the selected position is corrected here, so changing the selection alone never
        // rebuilds the tabs.
        if (cachedTabs.selectIndex != tabLayout.getSelectedTabPosition()) {
            DebugLog.info("zaker", "sync flow tabs position");
            tabLayout.getTabAt(cachedTabs.selectIndex).select();
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Loads the page after the last cached one for the current tab.
     */
    @Override
    public void onLoadMore() {
        PagedCache tabCache = currentTabCache();
        // A recommend tab drawn from the persisted page has an empty memory cache. Seeding it with
        // that page's number makes the next request continue after it: persisted page 1 leads to a
        // request for page 2 instead of page 1 again.
        if (tabCache.getCacheDataCount() <= 0 && zakerTabs.getCurrentTab().isRecommandTab() && zakerPageCache.zakersResponse != null) {
            tabCache.push(zakerPageCache.zakersResponse.list, zakerPageCache.zakersResponse.pageNum, zakerPageCache.zakersResponse.pageCount);
        }
        loadPageByIndex(currentTabCache().getPageNum() + 1);
    }

    @Override
    public void onLazyLoad() {

        // 初始化列表和页面
        setupList();
        refreshPage();

        reloadAll();
    }

    @Override
    public void selectSpecialTab() {
        if (zakerTabs == null || InputValidator.isEmpty(zakerTabs.tabs)) {
            return;
        }

        // 查找类型为 2 的栏目
        int i = -1;
        int index = -1;
        for (MZakerTabs.MZakerTab tab : zakerTabs.tabs) {
            index++;
            if ("2".equals(tab.type)) {
                i = index;
                break;
            }
        }

        if (i >= 0) {
            if (zakerTabs.selectIndex == i)
                return;
            selectTab(i);
        }
    }

    @Override
    public void onCommunitySelected() {
        reloadAll();
    }

    /**
     * Called after each build and whenever a name is set. It selects the tab whose name matches
     * pendingTabName.
     */
    public void selectPendingTab() {
        // It also returns without doing anything when the tab list has exactly two entries, so the
        // pending name stays stored.
        if (zakerTabs == null || InputValidator.isEmpty(zakerTabs.tabs) || zakerTabs.tabs.size() == 2 || TextUtils.isEmpty(pendingTabName)) {
            return;
        }

        // 按名称查找栏目
        int i = -1;
        int index = -1;
        for (MZakerTabs.MZakerTab tab : zakerTabs.tabs) {
            index++;
            if (pendingTabName.equals(tab.name)) {
                i = index;
                break;
            }
        }

        if (i >= 0) {
            if (zakerTabs.selectIndex == i)
                return;
            selectTab(i);
            // The name is cleared only after an actual switch. If the matching tab is already
            // selected, the method returns early and the name stays set.
            pendingTabName = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (zakerPageCache != null) {
            // After the first pause, later pauses skip this save. Saves on hiding go through
            // setUserVisibleHint instead.
            if (!cacheSaved) {
                cacheSaved = true;
                zakerPageCache.save();
            }
        }
        if (adsBinder != null)
            adsBinder.stopAutoPlay();
    }

    @Override
    public void onRefresh() {
        loadData(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adsBinder != null)
            adsBinder.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates that a nearby-tab switch may have started.
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    @Override
    public void onFirstHidden() {
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adsBinder != null) {
            if (!isVisibleToUser)
                adsBinder.stopAutoPlay();
            else
                adsBinder.startAutoPlay();
        }
        if (zakerPageCache != null && !isVisibleToUser)
            zakerPageCache.save();
    }

    /**
     * 刷新页面数据
     */
    private void loadData(boolean renderList, boolean manual) {
        // Offline, only the refresh animation is stopped. The caches and the list are left as they
        // are.
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopRefresh();
            return;
        }

        // 加载发现数据
        if (renderList) {
            showProgress("正在加载...");
        }

        // The task order is fixed: feed ads, top ads, channels, first article page, then authors
        // on the follow tab. The result handler reads the tasks back by position, so any change
        // here must be mirrored there.
        List<Task<?>> tasks = new ArrayList<>();

        // 信息流广告
        if (!ignoreCache && zakerPageCache.isTopAdsValid() && !manual) {
            tasks.add(Task.call(() -> zakerPageCache.feedAdsResponse));
        } else {
            tasks.add(uums.getAppPalyList("001", LoginSession.getCurrentOrganizationSeq()));
        }

        // 首页顶部广告
        if (!ignoreCache && zakerPageCache.isTopAdsValid() && !manual) {
            tasks.add(Task.call(() -> zakerPageCache.topAdsResponse));
        } else {
            tasks.add(uums.getAppPalyList("003", LoginSession.getCurrentOrganizationSeq()));
        }

        // Marks the top-ad entries already held as coming from cache before the new responses
        // replace them.
        if (zakerPageCache.topAdsResponse != null) {
            List<SourceList.SourceBean> datas = zakerPageCache.topAdsResponse.getSourceList();
            if (datas != null && datas.size() > 0) {
                for (SourceList.SourceBean data : datas) {
                    data.isCache = true;
                }
            }
        }

        if (!ignoreCache && zakerPageCache.isTopAdsValid() && !manual) {

            tasks.add(Task.call(() -> zakerPageCache.tabResponse));
        } else {

            // 获取栏目
            tasks.add(uums.getZakerChannels());
        }

        MZakerTabs.MZakerTab currentTab = zakerTabs.getCurrentTab();
        // The target cache is captured now, so the first page is stored for the tab that was
        // current when the request started, even if the user switches tabs before it returns.
        PagedCache loadCache = currentTabCache();
        // 获取栏目文章
        tasks.add(uums.getZakerArticleByChannel(1, currentTab.type, currentTab.id));

        // 获取作者
        if (currentTab.isFollowTab()) {
            if (!ignoreCache && !manual && authorsResponse != null && authorsResponse.isSuccess()) {
                tasks.add(Task.call(() -> authorsResponse));
            } else {
                tasks.add(uums.getZakerRecommandAuthors());
            }
        }

        MainActivity mainActivity = MainActivity.instance;
        if (mainActivity != null)
            mainActivity.loadH5Gift();

        // The block runs on the UI thread only when every task succeeded. Each result is checked
        // with checkTask before it is used.
        Task.whenAll(tasks).onSuccess(task -> {
            int i = -1;

            InputValidator.checkTask(tasks.get(++i));

            Task<SourceList> t0 = (Task<SourceList>) tasks.get(i);
            zakerPageCache.feedAdsResponse = t0.getResult();

            InputValidator.checkTask(tasks.get(++i));

            Task<SourceList> t1 = (Task<SourceList>) tasks.get(i);
            zakerPageCache.topAdsResponse = t1.getResult();

            InputValidator.checkTask(tasks.get(++i));

            Task<ZakerTabsResponse> t2 = (Task<ZakerTabsResponse>) tasks.get(i);
            zakerPageCache.tabResponse = t2.getResult();

            InputValidator.checkTask(tasks.get(++i));

            Task<ZakerArticlesResponse> t3 = (Task<ZakerArticlesResponse>) tasks.get(i);
            ZakerArticlesResponse currentResponse = t3.getResult();

            PagedCache pagedCache = loadCache;
            // The old pages are dropped, so this tab's cache holds page 1 alone after a full
            // reload.
            pagedCache.clear();
            pagedCache.push(currentResponse.list, currentResponse.pageNum, currentResponse.pageCount);

            if (currentTab.isRecommandTab()) {
                // Only the recommend tab's first page is persisted, and buildPage and onLoadMore
                // fall back to it.
                zakerPageCache.zakersResponse = currentResponse;
            }

            if (currentTab.isFollowTab()) {
                // This read is guarded by the follow-tab check, which matches the condition under
                // which the authors task was added.
                Task<ZakerAuthorListResponse> t4 = (Task<ZakerAuthorListResponse>) tasks.get(++i);

                synchronized (authorsLock) {
                    authorsResponse = t4.getResult();
                }
            }

            buildPage();

            // Cleared after the build, so the scroll restore in buildPage applied to this tab
            // switch and does not happen again.
            tabSwitching = false;

            listView.setRefreshTime(System.currentTimeMillis());

            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new ZakerHomeLoadCallback(this, renderList));
    }

    /**
     * index is the page just shown. More pages can load only while the server reports more pages
     * than that.
     */
    private void updateLoadState(int index, int pageCount) {
        if (pageCount > index) {
            listView.enableLoadMore();
        } else {
            listView.showNoMoreData();
        }
    }

    /**
     * Every switch records the channel first. Then the page is drawn from cache, or loaded in one
     * of the ways below.
     */
    final void selectTab(int selectIndex) {
        tabSwitching = true;
        zakerTabs.selectIndex = selectIndex;
        trackChannel();

        // 本地栏目需要先定位
        if (zakerTabs.getCurrentTab().isNearByTab()) {
            if (locationHelper == null) {
                locationHelper = new LocationHelper();
                locationHelper.setCallback(new ZakerTabChangeListener(this));
            }
            showProgress("正在加载...");
            locationHelper.start();
            return;
        }

        // The recommend tab is refetched whenever the persisted page is no longer valid, even if
        // its memory cache has pages.
        if (zakerTabs.getCurrentTab().isRecommandTab() && !zakerPageCache.isZakerPageValid()) {
            MZakerTabs.MZakerTab currentTab = zakerTabs.getCurrentTab();
            loadArticles(true, true, currentTab.type, currentTab.id);
        } else if (currentTabCache().getCacheDataCount() <= 0) {
            MZakerTabs.MZakerTab currentTab = zakerTabs.getCurrentTab();
            if (currentTab.isFollowTab()) {
                // A follow tab without a successful author list needs the full load, because only
                // loadData requests authors.
                if (authorsResponse == null || !authorsResponse.isSuccess()) {
                    loadData(true, false);
                    return;
                }
            }
            loadArticles(true, true, currentTab.type, currentTab.id);
        } else {
            // A tab that already has cached pages is redrawn from memory with no request.
            showPage();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Click({R.id.iv_scaner, R.id.iv_search, R.id.tv_commodity_name})
    public void onClick2(View view) {
        // Scan posts a bind event, search opens the news search, and the community name opens
        // community selection. Each also reports a click statistic.
        switch (view.getId()) {

            case R.id.iv_scaner:
                BaiduStatManager.getInstance().onEvent("click10", "【扫一扫】点击数");
                de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.StartBindEvent());
                break;
            case R.id.iv_search:
                SearchNewsActivity.start(mContext);

                BaiduStatManager.getInstance().onEvent("2.0-click96", "【资讯】“搜索”按钮点击次数");
                break;
            case R.id.tv_commodity_name:
                BaiduStatManager.getInstance().onEvent("2.0-click52", "【活动报名】邀请好友按键点击数");
                startActivity(new Intent(getActivity(), SelectCommunityActivity_.class));
                break;
            default:
                break;
        }
    }

    /**
     * Appends one more page to the end of the list without rebuilding it. The page number is
     * passed to fillFeedList, so pages 1 to 4 still get feed ads.
     */
    private void loadPageByIndex(final int index) {
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopLoadMore();
            return;
        }

        uums.getZakerArticleByChannel(index, zakerTabs.getCurrentTab().type, zakerTabs.getCurrentTab().id).onSuccess(task -> {

            InputValidator.checkTask(task);
            ZakerArticlesResponse response = task.getResult();

            List<MZakerArticle> articles = response.list;

            if (InputValidator.isNotEmpty(articles)) {
                // The response goes to whichever tab is current when it arrives, and an empty page
                // leaves the cache and the list unchanged.
                currentTabCache().push(articles, response.pageNum, response.pageCount);

                List<Object> list = new ArrayList<>(articles.size());
                fillFeedList(index, list, articles);
                adapter.addItems(list);
            }

            updateLoadState(index, response.pageCount);
            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new ZakerHomeRefreshCallback(this));
    }

    /**
     * 关注或取消关注作者
     */
    private void toggleFollow(boolean isChecked, final MZakerAuthor item, final ZakerAuthorsItemBinder.FollowResultCallback callback) {

        // Without a login the switch is reported as failed right away, so the binder can revert
        // it, and the login screen opens.
        if (!LoginSession.isLoggedIn()) {
            callback.onResult(false);
            LoginSession.openLoginScreen(mContext);
            return;
        }

        showProgress("正在请求...");

        uums.followOrNotAuthor(isChecked, item.id).onSuccess(task -> {
            InputValidator.checkTask(task);

            ToastUtil.showShort(isChecked ? "已关注" : "已取消关注");
            callback.onResult(true);

            // After a follow change the type "1" articles are refetched with a progress dialog.
            // The page is redrawn only if the follow tab is still selected.
            loadArticles(true, zakerTabs.getCurrentTab().isFollowTab(), "1", null);

            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new ZakerProgressTask(this, callback));
    }

    /**
     * Sets the matching author's followStatus to 1 or 0 under the lock. Then it refetches the type
     * "1" articles quietly and redraws only when the follow tab is selected.
     */
    private void updateFollowStatus(boolean isChecked, String authorId) {
        synchronized (authorsLock) {
            if (authorsResponse != null && InputValidator.isNotEmpty(authorsResponse.list)) {
                int index = -1;
                for (int i = 0; i < authorsResponse.list.size(); i++) {
                    MZakerAuthor author = authorsResponse.list.get(i);
                    if (author.id != null && author.id.equals(authorId)) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    authorsResponse.list.get(index).followStatus = isChecked ? 1 : 0;
                }
            }
        }

        loadArticles(false, zakerTabs.getCurrentTab().isFollowTab(), "1", null);
    }

    @Override
    public void onFollowChanged(String id, boolean isFollow) {
        updateFollowStatus(isFollow, id);
    }

    /**
     * Finds the cache for a request. A null or empty channel id is replaced by the id of the first
     * tab with the same type. If that tab has no id either, the type becomes the key, the same as
     * currentTabCache uses. Example: type "1" with a tab whose id is "x" gives the key "x".
     */
    private ZakerMemCache tabCacheFor(String type, String chanId) {
        // A request by type alone, like the follow refetch, belongs to the tab of that type.
        if (TextUtils.isEmpty(chanId)) {
            for (MZakerTabs.MZakerTab tab : zakerTabs.tabs) {
                if (type.equals(tab.type)) {
                    chanId = tab.id;
                    break;
                }
            }
        }
        return tabCache(TextUtils.isEmpty(chanId) ? type : chanId);
    }

    @SuppressWarnings("PointlessBooleanExpression")
    final void loadArticles(boolean showProgress, final boolean showPage, String type, String chanId) {
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopLoadMore();
            return;
        }

        if (showProgress)
            showProgress("正在加载...");
        uums.getZakerArticleByChannel(1, type, chanId).onSuccess(task -> {
            InputValidator.checkTask(task);
            ZakerArticlesResponse response = task.getResult();

            // The cache is the one of the requested channel.
            PagedCache pageCache = tabCacheFor(type, chanId);

            pageCache.clear();
            // Stored as page 1 with the new page count, replacing earlier pages, so the next
            // load-more asks for page 2.
            pageCache.push(response.list, 1, response.pageCount);

            if (showPage)
                showPage();
            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new ZakerRefreshTask(this, showProgress, showPage));
    }

    /**
     * 在列表中间插入广告
     */
    private void fillFeedList(int pageNum, List<Object> butFeedList, List<MZakerArticle> list) {

        // Feed ads go only into pages 1 to 4. Within a page, only the first four blocks of 15
        // articles get them.
        boolean insertAds = pageNum <= 4;

        int index = -1;
        for (MZakerArticle sl : list) {
            butFeedList.add(sl);

            // 插入广告
            index++;
            int offset = index / 15;
            int position = offset * 15;
            if (insertAds && offset < 4) {
                // Ads follow the 3rd, 6th and 9th article of each block. A page of 20 articles
                // gets ads after articles 3, 6, 9, 18 and 21 of a 0-based count of 2, 5, 8, 17 and
                // 20, and 20 exists only if the page is longer; so 20 articles give four ads. When
                // nextFeedAds returns null, the slot is skipped, but the counter still advances.
                if (index == position + 2 || index == position + 5 || index == position + 8) {
                    feedAdsIndex++;
                    SourceList.SourceBean sad = zakerPageCache.nextFeedAds(feedAdsIndex);
                    if (sad != null)
                        butFeedList.add(sad);
                }
            }
        }
    }

    @Override
    public void onSyncEntry(ModelHolders.SyncEntry event) {
        // Type 6 is a follow change from elsewhere. Types 2 and 7 carry a new count for one
        // article, which may sit in the persisted page, in the current tab's cache, or in both.
        if (event.type == 6) {
            updateFollowStatus(event.followOrNot == 1, event.id);
        } else if (event.type == 2 || event.type == 7) {
            SearchSpecialSubjectRspListBean article = zakerPageCache.findArticleById(event.id);
            SearchSpecialSubjectRspListBean articleInCurrentTab = currentTabCache().findArticleById(event.id);
            if (article == null && articleInCurrentTab == null) {
                return;
            }

            int afterCount = 0;
            try {
                // A count that is not a number leaves afterCount at 0, and that 0 is then written
                // to the article.
                afterCount = Integer.parseInt(event.info);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (event.type == 7) {      // 评论数
                if (article != null)
                    article.setPlNum(afterCount);

                if (articleInCurrentTab != null)
                    articleInCurrentTab.setPlNum(afterCount);
            } else {
                if (article != null)
                    article.setThumbsUpNum(afterCount);

                if (articleInCurrentTab != null)
                    articleInCurrentTab.setThumbsUpNum(afterCount);
            }

            // Counts are changed on the cached article objects, and the list is redrawn to show
            // them.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty name clears any pending selection. Any other name is kept until
     * selectPendingTab finds its tab and switches to it.
     */
    public void setPendingTab(String tab) {
        if (TextUtils.isEmpty(tab)) {
            pendingTabName = "";
        } else {
            pendingTabName = tab;
        }
        selectPendingTab();
    }
}
