/*
 * Drives the community home page in one of two modes, picked by currentType from the selected
 * address. Mode 0 shows a native list of ads, service shortcuts, activities, articles, circles and
 * paged blogs. Mode 1 shows a web page inside a pull-to-refresh layout, with a banner list laid
 * over it. On first lazy load it builds the views, renders what LifePageCache already holds, then
 * fetches fresh data; each loadRemoteData run stores responses in pageCache and rebuilds the rows
 * from that cache. Blog paging, likes, deletes and sync events update pageCache and blogCache and
 * then refresh the adapter, and the JavaScript bridge and token push act only on pages with the
 * life page's origin.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.model.bean.FillUiData;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MBlogEmpty;
import com.ralmenix.smartcommunity.model.bean.MHotZakerItem;
import com.ralmenix.smartcommunity.model.bean.MIndexActivityItem;
import com.ralmenix.smartcommunity.model.bean.MIndexAdsItem;
import com.ralmenix.smartcommunity.model.bean.MIndexCircle;
import com.ralmenix.smartcommunity.model.bean.MLifeServiceList;
import com.ralmenix.smartcommunity.model.bean.MLifeServicePages;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.adapter.special.AdsBigArticleBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.EmptyCircleBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.EmptyIndexBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexActivityJustBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexAdsBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexBlogTitleBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.LifeServiceListDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.LifeServicePagesDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogEmptyItemBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.MultiCircleBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.OnceCirclePanel;
import com.ralmenix.smartcommunity.ui.adapter.special.OneBigPicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.OneSmallPicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ScrollPositionKeeper;
import com.ralmenix.smartcommunity.ui.adapter.special.SourceBeanBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.ThreePicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.XListScrollFabController;
import com.ralmenix.smartcommunity.ui.adapter.special.ZakerArticleNoPicBinder;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.cache.impl.BlogMemCache;
import com.ralmenix.smartcommunity.util.cache.impl.LifePageCache;
import com.ralmenix.smartcommunity.util.cache.base.CacheManager;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.WebViewUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.IndexCircleResp;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.SubjectListResp;
import com.ralmenix.smartcommunity.uums.response.ZakerArticlesResponse;
import com.ralmenix.vdoor.util.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.link.LinkChecker;

/**
 * Describe:首页Fragment
 */
@EFragment(R.layout.fragment_h_home_page)
public class HomePageHFragment extends LazyFragment implements XListView.XListViewListener,
        MainActivity.CommunitySelectedListener, MainActivity.CommunityChangeListener,
        MainActivity.ResumeListenerLoginSuccess, MainActivity.BindingChangeListener,
        OnceCirclePanel.CircleSelectedCallback, OnRefreshListener {
    /**
     * Holds the native list; showLifePage shows it in mode 0 and hides it in mode 1.
     */
    @ViewById(R.id.rl_listview)
    RelativeLayout listViewContainer;
    /**
     * Hosts the life page in mode 1; initViews adds bannerListView to it as a child view.
     */
    @ViewById(R.id.wv_nanfeng)
    WebView webView;
    /**
     * Created by initViews from its own layout rather than injected, so it stays null until
     * onLazyLoad has run.
     */
    PullListView bannerListView;
    /**
     * Pull-to-refresh wrapper for web mode; a pull calls onRefresh(RefreshLayout), which reloads
     * both the data and the page.
     */
    @ViewById(R.id.srl_nanfeng)
    SmartRefreshLayout refreshLayout;


    @ViewById(R.id.index_pull_list)
    PullListView indexListView;
    @ViewById(R.id.tv_commodity_name)
    TextView communityNameView;
    @ViewById(R.id.back_pop_btn)
    View backPopButton;
    /**
     * Kept across onCreateView calls so the same inflated view tree is reused when the fragment's
     * view is recreated.
     */
    View rootView;
    SuperCoreAdapter adapter;
    private SuperCoreAdapter bannerAdapter;
    /**
     * Ends up pointing to the IndexAdsBinder assigned last in initViews, the one registered with
     * the main adapter; auto-play start and stop and resetToFirst all act on that instance.
     */
    private IndexAdsBinder adsPlayer;
    private static final String TAG = "HomePageHFragment";
    /**
     * Set by onLazyLoad; refreshAll returns early before then because the views it touches are not
     * set up yet.
     */
    private boolean initialized;
    XListScrollFabController bannerPanelHelper;
    private ScrollPositionKeeper blogScrollHelper;
    private static final int REQUEST_CODE = 1001;
    /**
     * Number of rows placed ahead of the blog rows by the last list build; onActivityResult passes
     * it to blogScrollHelper to jump to the blogs, and does nothing while it is zero.
     */
    private int itemCount;
    /**
     * Id of the blog that the delete and like actions work on; the code here reads it but does not
     * set it.
     */
    String currentBlogId;
    /**
     * Page mode from the selected address: 0 is the native list, 1 the web page with banner;
     * requests, rows and target adapter are all chosen by it.
     */
    int currentType;
    /**
     * Queued by refreshBlogStatus as a 30-second lock; while it is pending, further like requests
     * are ignored.
     */
    private static final int MSG_HIDE_BLOG = 1;
    /**
     * Queued 5 seconds after each blog page request; loadBlogPage removes any earlier copy first,
     * so at most one is pending.
     */
    private static final int MSG_REFRESH_BLOG = 5;
    private static final long BLOG_REFRESH_DELAY = 30 * 1000;
    /**
     * Banner height to width; on a 1080 px wide screen the banner is (int)(1080 * 0.5625) = 607
     * px.
     */
    private static final float BANNER_RATIO = 9f / 16;
    /**
     * Life page URL after LinkChecker.convertUrl; while it is empty the origin check fails and a
     * web refresh skips reloading the page.
     */
    private String url;
    private String rawUrl;
    /**
     * bannerHeight is the h value sent to the page: fullBannerHeight while banner rows exist, 0
     * once the banner list is empty.
     */
    private int bannerHeight, fullBannerHeight;
    private UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * Holds every home response; fetches write into it, both list builders read from it, and it is
     * saved on pause and when the page becomes invisible.
     */
    LifePageCache pageCache = CacheManager.getCache(LifePageCache.createKey(), LifePageCache.class);
    /**
     * Holds blog pages loaded past the first, with their page number and count; a successful full
     * mode-0 refresh clears it.
     */
    BlogMemCache blogCache = new BlogMemCache();
    /**
     * Set by the first onPause save and not reset here, so later pauses skip pageCache.save;
     * saving while hidden still happens in setUserVisibleHint.
     */
    private boolean saved;
    private static final long SCROLL_DELAY = 1500;
    /**
     * Part of the cache reuse test in loadRemoteData; while it is true, every section is requested
     * from the server.
     */
    private boolean firstLoad = true;
    private boolean pendingLoad;
    /**
     * Receives MSG_HIDE_BLOG and MSG_REFRESH_BLOG; HomePageHandler is given this fragment.
     */
    Handler refreshHandler = new HomePageHandler(this);
    /**
     * Display width in px, also sent to the page as the sw parameter.
     */
    private int screenWidth = 0;


    /**
     * Makes the next onResume skip starting ad auto-play once; onResume then clears the flag.
     */
    public void setSkipAdPlay(boolean skipAdPlay) {
        this.skipAdPlay = skipAdPlay;
    }

    private boolean skipAdPlay = false;

    /**
     * Must run once, after view injection, from onLazyLoad. It creates and sizes the banner list,
     * wires both lists and the refresh layout to this fragment, and builds both adapters.
     */
    private void initViews() {
        Log.d(TAG, "initViews");
        // Inflated with no parent; bannerListView sits inside this tree, so it has layout params
        // that can be resized below.
        View bannerView = getLayoutInflater().inflate(R.layout.nafeng_banner, null);
        bannerListView = (PullListView) bannerView.findViewById(R.id.lv_index);
        webView.addView(bannerView);
        initWebView();
        // These pull settings are set again further down, where pull refresh is turned off for the
        // banner; in mode 1 the SmartRefreshLayout does the pulling.
        bannerListView.setPullRefreshEnable(true);
        bannerListView.setPullLoadEnable(false);
        bannerListView.setAutoLoadEnable(true);
        bannerListView.setRefreshTime(System.currentTimeMillis());
        bannerListView.setXListViewListener(this);
        ViewGroup.LayoutParams layoutParams = bannerListView.getLayoutParams();
        screenWidth = UiUtils.getDisplayWidth();
        Log.d(TAG, "###########sw=" + screenWidth);
        // Full height is the width times 9/16, truncated to int; bannerHeight starts at that value
        // and only updateAdapter changes it.
        fullBannerHeight = (int) (screenWidth * BANNER_RATIO);
        bannerHeight = fullBannerHeight;
        Log.d(TAG, "###########bannerHeight=" + bannerHeight);
        layoutParams.height = bannerHeight;
        bannerListView.setLayoutParams(layoutParams);
        // Web mode refreshes through this layout; load more is off because blog paging happens
        // only in the native list.
        refreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(getActivity()).setArrowResource(R.drawable.pull_icon_big));
        refreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        indexListView.setPullRefreshEnable(true);
        indexListView.setPullLoadEnable(false);
        indexListView.setAutoLoadEnable(true);
        indexListView.setRefreshTime(System.currentTimeMillis());
        indexListView.setEmptyText("暂无小区数据");
        indexListView.setXListViewListener(this);
        bannerAdapter = new SuperCoreAdapter(mContext);
        // The banner list registers only an IndexAdsBinder; in mode 1 loadHomeData gives it at
        // most the top ads row.
        bannerAdapter.getBinders().register(adsPlayer = new IndexAdsBinder(getActivity()));
        bannerListView.setAdapter(bannerAdapter);
        bannerListView.setXListViewListener(this);
        bannerListView.setPullLoadEnable(false);
        bannerListView.setPullRefreshEnable(false);

        // Rows of the main list are rendered by the binders registered here; the assignment inside
        // this chain replaces adsPlayer with the main list's ad binder.
        adapter = new SuperCoreAdapter(mContext);
        adapter.getBinders()
                .register(new MBlogBinder(new HomePageSelectListener(this)))
                .register(adsPlayer = new IndexAdsBinder(getActivity()))
                .register(new IndexActivityJustBinder())
                .register(new MultiCircleBinder())
                .register(new SourceBeanBinder())
                .register(new HomePageEventAdapter(this))
                .register(new OneBigPicBinder())
                .register(new OneSmallPicBinder())
                .register(new ThreePicBinder())
                .register(new ZakerArticleNoPicBinder())
                .register(new AdsBigArticleBinder())
                .register(new EmptyIndexBinder())
                .register(new LifeServicePagesDelegate())
                .register(new LifeServiceListDelegate())
                .register(new IndexBlogTitleBinder())
                .register(new MBlogEmptyItemBinder())
                .register(new EmptyCircleBinder());
        indexListView.setAdapter(adapter);
        indexListView.setXListViewListener(this);

        // Both helpers work only on the main list; onActivityResult uses blogScrollHelper to jump
        // back to the blogs.
        bannerPanelHelper = new XListScrollFabController(indexListView, backPopButton);
        blogScrollHelper = new ScrollPositionKeeper(indexListView);
        indexListView.setOnScrollListener(new HomePageScrollListener(this));
    }

    /**
     * Applies the shared web view setup, exposes Contact to page script under the name contact,
     * and installs HomePageWebClient, which is given this fragment.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebViewUtil.configureWebView(webView);
        webView.addJavascriptInterface(new Contact(), "contact");

        webView.setWebViewClient(new HomePageWebClient(this));
    }

    /**
     * Bridge for page script; the web view calls its methods on a background thread, not the main
     * thread, which is why the work is posted.
     */
    private final class Contact {
        @JavascriptInterface
        public void webJsMethod(String actionCode, String params) {
            // Posting runs the rest on the UI thread, where WebView.getUrl must be called and
            // activities are started; the origin check uses the page showing at that moment.
            webView.post(() -> {
                if (!isLifePageOrigin(webView.getUrl())) {
                    return;
                }
                // Action codes other than these two do nothing.
                if ("showPage".equals(actionCode)) {
                    LinkChecker.openPage(getActivity(), params, false);
                } else if ("showNativeLogin".equals(actionCode)) {
                    Intent login = new Intent(mContext, LoginActivity_.class);
                    startActivity(login);
                }
            });
        }
    }

    /**
     * True only if pageUrl matches the life page URL in scheme and host, both compared
     * case-insensitively, and in port. Uri.getPort gives -1 when no port is written, so an
     * explicit default port does not match an implicit one: an https page on port 443 against an
     * https life page with no port gives 443 != -1, so false. An empty pageUrl or life page URL
     * also gives false.
     */
    private boolean isLifePageOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(this.url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri home = Uri.parse(this.url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(home.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(home.getScheme())
                && page.getPort() == home.getPort();
    }


    /**
     * Runs the start-up order. Views come first because the cached render and the refresh both use
     * them; the cached render runs before refreshAll calls showLifePage, so it uses currentType's
     * initial value of 0; then a forced network refresh follows.
     */
    @Override
    public void onLazyLoad() {
        Log.d(TAG, "onFirstInit");
        initialized = true;
        initViews();
        loadCachedData();
        refreshAll();
    }

    @Override
    public void onFirstHidden() {
        Log.d(TAG, "onFirstUserInvisible");
    }

    /**
     * Pushes the current token to the page each time the fragment is shown; syncToken skips pages
     * of another origin.
     */
    @Override
    public void onShown() {
        Log.d(TAG, "onLazyResume");
        if (webView != null) {
            syncToken();
        }
    }


    /**
     * Integer.valueOf parses "020007" in base 10, so this matches result code 20007. The jump runs
     * 500 ms later on the list's queue: it saves itemCount as the position and restores it, moving
     * to the first blog row. Nothing happens if no rows were counted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Integer.valueOf("020007") && itemCount > 0) {
            indexListView.postDelayed(() -> {
                blogScrollHelper.savePosition(itemCount);
                blogScrollHelper.restorePosition();
            }, 500);
        }
    }

    /**
     * Renders pageCache as it stands, marking top ad sources with isCache.
     */
    private void loadCachedData() {
        loadHomeData(true);
    }

    /**
     * A view can have only one parent, so a reused rootView is first detached from its old
     * container; it is inflated only when none exists yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_h_home_page, container, false);
        }
        return rootView;
    }

    /**
     * With a bound address, it shows the area name and switches the mode and URL through
     * showLifePage. Without one, it shows the saved community name, or empty text, and leaves the
     * mode and URL unchanged.
     */
    private void refreshCommunityName() {
        QueryBindAddress.QueryBindAddressInfoListUnit address = LoginSession.currentAddress;
        if (address != null) {
            communityNameView.setText(address.getAreaName());
            showLifePage(LoginSession.currentAddress.getLifePageType(), LoginSession.currentAddress.getLifePageUrl());
        } else {
            String communityName = PreferenceUtil.getString(getActivity(), "SELECTED_COMMUNITY_NAME", "");
            communityNameView.setText(communityName);
        }
    }

    /**
     * Called on first load and when the community is selected or changed. It resets the mode and
     * URL from the current address, then reloads every section with a progress dialog and without
     * reusing cached responses.
     */
    private void refreshAll() {
        if (!initialized) {
            return;
        }
        refreshCommunityName();
        loadRemoteData(true, true);
    }

    /**
     * Rebuilds the rows from pageCache plus the blog pages in blogCache, leaving out the service
     * shortcut row that loadHomeData adds. Used after a blog delete, so pages loaded further down
     * stay in the list and the load-more state follows blogCache's page and count.
     */
    final void buildHomeList() {
        itemCount = 0;
        List<Object> dataList = new ArrayList<>(20);
        if (pageCache.getTopAds() != null) {
            MIndexAdsItem ads = new MIndexAdsItem();
            ads.datas = pageCache.getTopAds();
            dataList.add(ads);
            itemCount++;
        }
        if (pageCache.getSingleAds() != null) {
            // A non-null single ad list must hold at least one item, since only get(0) is shown.
            dataList.add(pageCache.getSingleAds().get(0));
            itemCount++;
        }
        if (pageCache.getMyActivitys() != null) {
            MIndexActivityItem item_activity = new MIndexActivityItem();
            item_activity.datas = pageCache.getMyActivitys();
            dataList.add(item_activity);
            itemCount++;
        }
        // The article block is a header row, one row per article, then a padding row; three
        // articles add 5 to itemCount.
        if (pageCache.getZakerList() != null) {
            dataList.add(new MHotZakerItem());
            itemCount++;
            dataList.addAll(pageCache.getZakerList());
            itemCount += pageCache.getZakerList().size();
            dataList.add(FillUiData.PADDING);
            itemCount++;
        }
        boolean hasCircle = false;
        if (pageCache.getMyCircles() != null) {
            MIndexCircle item = new MIndexCircle();
            item.datas = pageCache.getMyCircles();
            dataList.add(item);
            itemCount++;
            hasCircle = true;
        }
        // EMPTY takes the circle row's slot so refreshMyCircles can later find the slot and swap
        // it.
        if (!hasCircle) {
            dataList.add(FillUiData.EMPTY);
            itemCount++;
        }
        // The title is always added and counted, so itemCount equals the index of the first blog
        // row; top ads, EMPTY and TITLE give 3, with the first blog at index 3.
        dataList.add(FillUiData.TITLE);
        itemCount++;
        if (pageCache.getHotBlogs() != null) {
            dataList.addAll(pageCache.getHotBlogs());
            // Extra blog pages follow the hot blogs, and the load state uses blogCache's page and
            // count; otherwise the hot blog response counts as page 1 of its pageCount.
            if (blogCache != null && blogCache.getCache() != null) {
                dataList.addAll(blogCache.getCache());
                updateLoadState(blogCache.getPageNum(), blogCache.getPageCount());
            } else {
                updateLoadState(1, pageCache.hotBlogResponse.pageCount);
            }
        } else {
            // With no hot blogs, load more is turned off on both lists and a placeholder row is
            // shown instead.
            indexListView.disableLoadMore();
            bannerListView.disableLoadMore();
            dataList.add(new MBlogEmpty("暂未关注圈子", true));
        }
        updateAdapter(dataList);
    }

    /**
     * Offers load more only while pages remain: page 1 of 3 enables it, page 3 of 3 shows the
     * no-more state on both lists.
     */
    final void updateLoadState(int currentPage, int totalPage) {
        if (totalPage > currentPage) {
            indexListView.enableLoadMore();
            bannerListView.enableLoadMore();
        } else {
            indexListView.showNoMoreData();
            bannerListView.showNoMoreData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saves pageCache on the first pause only, see saved, and stops ad auto-play on every pause.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        if (pageCache != null && !saved) {
            saved = true;
            pageCache.save();
        }
        if (adsPlayer != null) {
            adsPlayer.stopAutoPlay();
        }
    }

    /**
     * Pull on the native list reloads without a progress dialog and lets loadRemoteData reuse
     * cached responses where its tests allow.
     */
    @Override
    public void onRefresh() {
        loadRemoteData(false, false);
    }

    /**
     * Pull in web mode reloads the data, then the page with the current size parameters, then
     * pushes the token; with no URL only the data is reloaded.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadRemoteData(false, false);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(appendSizeParams(url));
            syncToken();
        }
    }

    /**
     * A pending skipAdPlay consumes this resume without starting auto-play; otherwise auto-play
     * starts if the binder exists.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        if (skipAdPlay) {
            Log.d(TAG, "等广告跳过播放");
            skipAdPlay = false;
        } else {
            if (adsPlayer != null) {
                skipAdPlay = false;
                adsPlayer.startAutoPlay();
            }
        }
    }

    /**
     * Auto-play follows visibility, and the cache is saved each time the page becomes invisible,
     * regardless of saved.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "setUserVisibleHint:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (adsPlayer != null) {
            if (isVisibleToUser) {
                adsPlayer.startAutoPlay();
            } else {
                adsPlayer.stopAutoPlay();
            }
        }
        if (pageCache != null && !isVisibleToUser) {
            pageCache.save();
        }
    }

    /**
     * Builds the rows for the current mode from pageCache and passes them to updateAdapter. Mode 1
     * gets only the top ads row, which feeds the banner list; mode 0 gets the full set. Top ads,
     * shortcuts, one single ad, activities and three articles count 1+1+1+1+5 = 9, and the circle
     * or EMPTY row and TITLE bring itemCount to 11.
     */
    private void loadHomeData(boolean fromCache) {
        boolean hasCircle = false;
        itemCount = 0;
        List<Object> dataList = new ArrayList<>(20);
        if (pageCache.getTopAds() != null) {
            MIndexAdsItem item = new MIndexAdsItem();
            item.datas = pageCache.getTopAds();
            // Only the cached render sets isCache on the top ad sources; this method never clears
            // it.
            if (fromCache && item.datas != null && item.datas.size() > 0) {
                for (SourceList.SourceBean source : item.datas) {
                    source.isCache = true;
                }
            }
            dataList.add(item);
            itemCount++;
            // resetToFirst goes to adsPlayer, the main list's binder, on every build that has top
            // ads.
            if (adsPlayer != null) {
                adsPlayer.resetToFirst();
            }
        }
        if (currentType == 0) {
            if (pageCache.getServiceNavDoors() != null) {
                // Shortcuts from all navigation groups are flattened into one list; more than 8
                // become one paged row, 8 or fewer one list row, so groups of 5 and 4 give 9 and
                // use MLifeServicePages.
                LinkedList<EnjoyLifeNavigationChildModel> children = new LinkedList<>();
                for (EnjoyLifeNavigationModel model : pageCache.getServiceNavDoors()) {
                    if (model.getList() != null) {
                        children.addAll(model.getList());
                    }
                }
                if (InputValidator.isNotEmpty((Collection) children)) {
                    if (children.size() > 8) {
                        MLifeServicePages item = new MLifeServicePages();
                        item.prepareDatas(children);
                        dataList.add(item);
                    } else {
                        MLifeServiceList item = new MLifeServiceList();
                        item.services = children;
                        dataList.add(item);
                    }
                    itemCount++;
                }
            }
            if (pageCache.getSingleAds() != null) {
                dataList.add(pageCache.getSingleAds().get(0));
                itemCount++;
            }
            if (pageCache.getMyActivitys() != null) {
                MIndexActivityItem item_activity = new MIndexActivityItem();
                item_activity.datas = pageCache.getMyActivitys();
                dataList.add(item_activity);
                itemCount++;
            }
            if (pageCache.getZakerList() != null) {
                dataList.add(new MHotZakerItem());
                itemCount++;
                dataList.addAll(pageCache.getZakerList());
                itemCount += pageCache.getZakerList().size();
                dataList.add(FillUiData.PADDING);
                itemCount++;
            }
            if (pageCache.getMyCircles() != null) {
                MIndexCircle item = new MIndexCircle();
                item.datas = pageCache.getMyCircles();
                dataList.add(item);
                itemCount++;
                hasCircle = true;
            }
            if (!hasCircle) {
                dataList.add(FillUiData.EMPTY);
                itemCount++;
            }
            dataList.add(FillUiData.TITLE);
            itemCount++;
            if (pageCache.getHotBlogs() != null) {
                dataList.addAll(pageCache.getHotBlogs());
                // Blog paging here restarts at page 1 and ignores blogCache, unlike buildHomeList.
                updateLoadState(1, pageCache.hotBlogResponse.pageCount);
            } else {
                indexListView.disableLoadMore();
                bannerListView.disableLoadMore();
                dataList.add(new MBlogEmpty("暂未关注圈子", true));
            }
        }
        updateAdapter(dataList);
    }

    /**
     * Asks the server to join the chosen circles behind a progress dialog. On success it shows a
     * toast and posts CircleUpdated on the EventBus; failures go to HomePageErrorCallback with its
     * message.
     */
    @Override
    public void onCirclesSelected(List<String> ids) {
        showProgress("正在处理...");
        uums.toggleInOutMCircle(0, ids)
                .onSuccess(task -> {
                    InputValidator.checkTask(task);
                    Toaster.showShort("加入圈子成功");
                    de.greenrobot.event.EventBus.getDefault().post(ModelHolders.CircleUpdated.instance);
                    return null;
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new HomePageErrorCallback(this, "加入圈子失败"));
    }

    /**
     * After login only the circle row is refreshed, not the whole page.
     */
    @Override
    public void onLoginSuccess() {
        refreshMyCircles();
    }

    @Override
    public void onCommunitySelected() {
        refreshAll();
    }

    @Override
    public void onCommunityChanged() {
        refreshAll();
    }

    /**
     * Without a selected community nothing is requested: the list's refresh is stopped, and in web
     * mode the refresh layout's too. Otherwise every request for the mode starts together, and the
     * results are stored once all of them have finished.
     */
    private void loadRemoteData(boolean showProgress, boolean isReLoad) {
        if (!VdoorManager.hasSelectedCommunity()) {
            indexListView.stopRefresh();
            if (currentType == 1) {
                refreshLayout.finishRefresh();
            }
            return;
        }
        if (showProgress) {
            showProgress("正在加载...");
        }
        // The success step reads each result by its index, so tasks must be added in this order:
        // top ads at 0, then in mode 0 navigation 1, single ads 2, activities 3, articles 4,
        // circles 5 and first blog page 6.
        List<Task<?>> allTasks = new ArrayList<>();
        // Cached responses are reused only after the first load and when no reload is forced
        allTasks.add((!firstLoad && !pageCache.isTopAdsValid() && !isReLoad) ? Task.call(()
                -> pageCache.topAdsResponse) : uums.getAppPalyList("004", LoginSession.getCurrentOrganizationSeq()));
        // Activities, articles and the first blog page are always requested in mode 0, whatever
        // the cache holds.
        if (currentType == 0) {
            allTasks.add((!firstLoad && !isReLoad && !pageCache.isLifeNavValid()) ? Task.call(()
                            -> pageCache.navServiceResponse)
                    : uums.lifeNavigationList("6", "8"));
            allTasks.add((!firstLoad && pageCache.isSingleAdsVaild() && !isReLoad) ? Task.call(()
                    -> pageCache.singleAdsResponse)
                    : uums.getAppPalyList("005", LoginSession.getCurrentOrganizationSeq()));
            allTasks.add(uums.getIndexSubject(1));
            allTasks.add(uums.getHotZakerArticle(1, "2"));
            allTasks.add((!firstLoad && pageCache.isMyCirclesValid() && !isReLoad)
                    ? Task.call(() -> pageCache.myCirclesResponse)
                    : uums.getIndexCommunitys());
            allTasks.add(uums.getIndexBlogList(1, null, null));
        }
        // The static MainActivity instance, when present, loads its H5 gift on every data load.
        if (MainActivity.instance != null) {
            MainActivity.instance.loadH5Gift();
        }
        // Task.whenAll faults if any request faults, and onSuccess then skips this step, leaving
        // the error to HomePageLoadDoneCallback. On success each result goes through
        // InputValidator.checkTask before it is stored in pageCache.
        Task.whenAll(allTasks)
                .onSuccess(task -> {
                    Task<?> firstTask = allTasks.get(0);
                    InputValidator.checkTask(firstTask);
                    pageCache.topAdsResponse = (SourceList) firstTask.getResult();
                    if (currentType == 0) {
                        Task<?> secondTask = allTasks.get(1);
                        InputValidator.checkTask(secondTask);
                        pageCache.navServiceResponse = (LifeNavigationListRsp) secondTask.getResult();
                        Task<?> thirdTask = allTasks.get(2);
                        InputValidator.checkTask(thirdTask);
                        pageCache.singleAdsResponse = (SourceList) thirdTask.getResult();
                        Task<?> fourthTask = allTasks.get(3);
                        InputValidator.checkTask(fourthTask);
                        pageCache.myActivitysResponse = (SubjectListResp) fourthTask.getResult();
                        Task<?> fifthTask = allTasks.get(4);
                        InputValidator.checkTask(fifthTask);
                        pageCache.zakersResponse = (ZakerArticlesResponse) fifthTask.getResult();
                        Task<?> sixthTask = allTasks.get(5);
                        InputValidator.checkTask(sixthTask);
                        pageCache.myCirclesResponse = (IndexCircleResp) sixthTask.getResult();
                        Task<?> sevenTask = allTasks.get(6);
                        InputValidator.checkTask(sevenTask);
                        pageCache.hotBlogResponse = (MBlogListResp) sevenTask.getResult();
                        indexListView.setRefreshTime(System.currentTimeMillis());
                        // A full mode-0 refresh restarts blog paging, so blog pages loaded earlier
                        // are dropped.
                        blogCache.clear();
                    }
                    // Rows are rebuilt from pageCache in both modes; in mode 1 only the top ads
                    // result was stored by this run.
                    loadHomeData(false);
                    return null;
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new HomePageLoadDoneCallback(this, showProgress));
    }

    /**
     * Mode 0 fills the main list. Mode 1 fills the banner list and hides or shows it, keeping the
     * page's h parameter matched to whether a banner exists.
     */
    private void updateAdapter(List<Object> datas) {
        if (currentType == 0) {
            adapter.setItems(datas);
        } else if (currentType == 1) {
            bannerAdapter.setItems(datas);
            if (datas.size() == 0) {
                bannerListView.setVisibility(View.GONE);
                // The page is reloaded only when the banner appears or disappears, with h
                // switching between fullBannerHeight and 0; a list that stays empty or stays
                // filled causes no reload.
                if (bannerHeight > 0) {
                    bannerHeight = 0;
                    webView.loadUrl(appendSizeParams(url));
                }
            } else {
                if (bannerHeight == 0) {
                    bannerHeight = fullBannerHeight;
                    webView.loadUrl(appendSizeParams(url));
                }
                bannerListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The scanner posts StartBindEvent for another component to act on, and the community name
     * opens community selection; each click is also logged as a stat event.
     */
    @Click({R.id.tv_commodity_name, R.id.iv_scaner})
    public void onBlogActionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scaner:
                BaiduStatManager.getInstance().onEvent("click10", "【扫一扫】点击数");
                de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.StartBindEvent());
                break;
            case R.id.tv_commodity_name:
                BaiduStatManager.getInstance().onEvent("2.0-click52", "【活动报名】邀请好友按键点击数");
                startActivity(new Intent(getActivity(), SelectCommunityActivity_.class));
                break;
        }
    }

    /**
     * Deletes the blog named by currentBlogId behind a progress dialog;
     * HomePageDeleteBlogContinuation handles success and HomePageHideProgressTask ends the
     * progress, with a failure message.
     */
    void deleteCurrentBlog() {
        showProgress("正在删除...");
        uums.deleteBlog(currentBlogId)
                .onSuccess(new HomePageDeleteBlogContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new HomePageHideProgressTask(this, "删除帖子失败"));
    }

    /**
     * HomePageDialogClickListener receives this fragment and handles the confirm answer.
     */
    final void showDeleteDialog() {
        DialogMaker.showOkCancelDialog(getActivity(), "", "是否确定删除帖子?", new HomePageDialogClickListener(this));
    }

    /**
     * Guests are sent to login instead of seeing the menu; signed-in users get a one-item menu
     * handled by HomePageConfirmListener.
     */
    final void showBlogActionMenu() {
        if (LoginSession.isGuestUser()) {
            Intent intent = new Intent(mContext, LoginActivity_.class);
            startActivity(intent);
            return;
        }
        String[] actions = new String[]{"删除"};
        DialogMaker.showSelectionAlert(getActivity(), "", actions, new HomePageConfirmListener(this));
    }

    /**
     * Guests are sent to login. Otherwise the like runs for currentBlogId, guarded by
     * MSG_HIDE_BLOG: two taps 10 seconds apart send one request, because the second finds the
     * 30-second message still queued.
     */
    final void refreshBlogStatus() {
        if (LoginSession.isGuestUser()) {
            Intent intent = new Intent(mContext, LoginActivity_.class);
            startActivity(intent);
            return;
        }
        if (refreshHandler.hasMessages(MSG_HIDE_BLOG)) {
            return;
        }
        refreshHandler.sendEmptyMessageDelayed(MSG_HIDE_BLOG, BLOG_REFRESH_DELAY);
        // The blog is looked up first among the hot blogs in pageCache, then in the loaded pages
        // of blogCache.
        MBlog blog = pageCache.findBlogById(currentBlogId);
        if (blog == null) {
            blog = blogCache.tryFindBlog(currentBlogId);
        }
        // When the blog is in neither cache the lock is lifted at once, so a later tap can try
        // again.
        if (blog == null) {
            refreshHandler.removeMessages(MSG_HIDE_BLOG);
        } else {
            likeBlog(blog);
        }
    }

    /**
     * The circle row, or the empty placeholder that stands in its place, is replaced at the index
     * of the old one, so the other rows keep their order.
     */
    private void refreshMyCircles() {
        // Nothing is requested without a selected community.
        if (!VdoorManager.hasSelectedCommunity()) {
            return;
        }
        uums.getIndexCommunitys()
                .onSuccess(task -> {
                    if (task.isFaulted() || !task.getResult().isSuccess()) {
                        return null;
                    }
                    List<Object> datas = adapter.getItems();
                    int position = -1;
                    // Only the first circle or EMPTY row is taken as the slot.
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i) instanceof MIndexCircle || datas.get(i) == FillUiData.EMPTY) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        datas.remove(position);
                    }
                    pageCache.myCirclesResponse = task.getResult();
                    // If the new response has no circles, EMPTY goes back into the slot that was
                    // emptied above.
                    if (pageCache.getMyCircles() != null) {
                        MIndexCircle item = new MIndexCircle();
                        item.datas = pageCache.getMyCircles();
                        datas.add(position, item);
                    } else if (position != -1) {
                        datas.add(position, FillUiData.EMPTY);
                    }
                    adapter.notifyDataSetChanged();
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Calls setTokenSync in the page with the current token wrapped in single quotes, and only
     * while the page showing has the life page's origin.
     */
    private void syncToken() {
        if (!isLifePageOrigin(webView.getUrl())) {
            return;
        }
        String http_url = "javascript:setTokenSync(";
        String token = "'" + MerchantApp.getInstance().getUums().getToken() + "'";
        String url = http_url + token + ")";
        Log.i("nfUrl=", "setTokenSync");
        webView.loadUrl(url);
    }

    /**
     * Requests one further blog page. Without a selected community it only stops the load-more
     * spinner; otherwise it restarts the MSG_REFRESH_BLOG timer and sends the anchor blog's
     * topicId and createTime with the page number.
     */
    private void loadBlogPage(int pageNum) {
        if (!VdoorManager.hasSelectedCommunity()) {
            indexListView.stopLoadMore();
            return;
        }
        refreshHandler.removeMessages(MSG_REFRESH_BLOG);
        refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH_BLOG, 5000);
        ArrayList<Task<?>> allTasks = new ArrayList<>();
        MBlog topblog;
        // The anchor is the last blog already shown: from blogCache once it holds pages past the
        // first, otherwise the last hot blog in pageCache.
        if (blogCache.getPageNum() > 1) {
            topblog = blogCache.getLastBlog();
        } else {
            topblog = pageCache.getLastCachedHotBlog();
        }
        // With no anchor an empty MBlog is used, so its default topicId and createTime are sent.
        if (topblog == null) {
            topblog = new MBlog();
        }
        allTasks.add(uums
                .getIndexBlogList(pageNum, topblog.topicId, topblog.createTime));
        // whenAll over a single task keeps the same continuation shape as loadRemoteData;
        // HomePageBlogListContinuation gets the task list and page number to read the result.
        Task.whenAll(allTasks)
                .onSuccess(new HomePageBlogListContinuation(this, allTasks, pageNum),
                        Task.UI_THREAD_EXECUTOR)
                .continueWith(new HomePageLoadStartCallback(this));
    }

    /**
     * Only mode 0 pages blogs; if blogCache reports page 2, page 3 is requested.
     */
    @Override
    public void onLoadMore() {
        if (currentType == 0) {
            loadBlogPage(blogCache.getPageNum() + 1);
        }
    }

    /**
     * Sends the like for this blog; HomePageZanContinuation handles success, and
     * HomePageDelayedRefreshTask gets the failure message.
     */
    private void likeBlog(MBlog blog) {
        uums.zanBlog(blog)
                .onSuccess(new HomePageZanContinuation(this, blog), Task.UI_THREAD_EXECUTOR)
                .continueWith(new HomePageDelayedRefreshTask(this, "操作失败"));
    }

    /**
     * Applies like (3), delete (4) and comment (8) sync events to the blog they name, in mode 0
     * only; other types, and blogs found in neither cache, are ignored.
     */
    @Override
    public void onSyncEntry(ModelHolders.SyncEntry simpleEvent) {
        if (currentType != 0) {
            return;
        }
        switch (simpleEvent.type) {
            case 3:
            case 4:
            case 8:
                MBlog v = pageCache.findBlogById(simpleEvent.id);
                if (v == null) {
                    v = blogCache.tryFindBlog(simpleEvent.id);
                }
                if (v == null) {
                    return;
                }
                switch (simpleEvent.type) {
                    case 3:// 点赞
                        v.isUp = simpleEvent.state;
                        v.upNum = simpleEvent.info;
                        adapter.notifyDataSetChanged();
                        break;
                    case 4:// 删帖
                        pageCache.deleteBlogById(simpleEvent.id);
                        blogCache.tryDelBlog(simpleEvent.id);
                        // The first visible position is read before the rebuild and restored after
                        // it, so the list does not jump back to the top; errors from setSelection
                        // are printed and ignored.
                        int index = indexListView.getFirstVisiblePosition();
                        buildHomeList();
                        try {
                            indexListView.setSelection(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 8:// 评论
                        v.plNum = simpleEvent.info;
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    /**
     * Stores the mode and the converted URL, treating a null URL as empty. Mode 0 shows the list
     * container; mode 1 shows the web layout, loads the page with size parameters and pushes the
     * token; other values leave visibility as it was.
     */
    private void showLifePage(int type, String url) {
        currentType = type;
        this.url = (url == null) ? "" : url;
        rawUrl = this.url;
        this.url = LinkChecker.convertUrl(rawUrl, true);
        Log.i("nfUrl=", this.url);
        if (currentType == 0) {
            refreshLayout.setVisibility(View.GONE);
            listViewContainer.setVisibility(View.VISIBLE);
        } else if (currentType == 1) {
            listViewContainer.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            webView.loadUrl(appendSizeParams(this.url));
            syncToken();
        }
    }

    /**
     * Appends the size parameters with an & separator; with bannerHeight 607 and screenWidth 1080
     * it adds "&h=607&sw=1080".
     */
    private String appendSizeParams(String url) {
        return url + "&h=" + bannerHeight + "&sw=" + screenWidth;
    }

    /**
     * Gives classes that hold this fragment access to the private size helper.
     */
    static String appendSizeParams(HomePageHFragment fragment, String url) {
        return fragment.appendSizeParams(url);
    }

    @Override
    public void onHidden() {
    }
}
