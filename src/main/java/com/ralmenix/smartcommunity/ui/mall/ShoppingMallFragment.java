/*
 * Runs the mall tab: a pull-to-refresh list whose header holds an auto-scrolling ad banner, a
 * five-column navigation grid and four region icons, with recommendation columns as rows below.
 * onAttach builds the presenter around this fragment and a MallModel; onLazyLoad builds the views
 * and asks it to load, and the presenter replies through the show and hide callbacks, which fill
 * or hide header parts, replace or append rows, end refresh or load-more, and open web pages.
 * Refresh, login success and community change reload through loadMallData, which does nothing
 * before the lazy load.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.home.HomeContract;
import com.ralmenix.smartcommunity.home.HomePresenter;
import com.ralmenix.smartcommunity.presenter.MallModel;
import com.ralmenix.smartcommunity.datasource.model.RecommendRegionRsp;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.adapter.special.AdsItemBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.RecommendColumn2Binder;
import com.ralmenix.smartcommunity.ui.adapter.special.RecommendColumn3Binder;
import com.ralmenix.smartcommunity.ui.adapter.special.RecommendColumnDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.ScrollFabController;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.homepage.property.SearchActivity_;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.ui.widget.AutoViewPager;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.AdsPosition;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.widget.NoScrollGridLayoutManager;
import com.ralmenix.smartcommunity.widget.brick.BannerPagerAdapter;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.vdoor.util.Toaster;
import de.greenrobot.event.EventBus;

import java.util.List;
import com.ralmenix.smartcommunity.util.ModelHolders;

/**
 * Serves as the list's refresh and load-more listener, the presenter's view, the top-bar click
 * handler, and an implementation of MainActivity's community-selected and login-success listener
 * interfaces.
 */
public class ShoppingMallFragment extends LazyFragment implements XListView.XListViewListener, HomeContract.View2, View.OnClickListener, MainActivity.CommunitySelectedListener, MainActivity.ResumeListenerLoginSuccess {

    private LifeNaviAdapter lifeNaviAdapter;
    private RecyclerView navigationRecycler;
    private View lifeNaviLayout;
    HomeContract.Presenter presenter;
    private SuperCoreAdapter coreAdapter;
    private PullListView listView;
    private ImageView scanButton;
    private ImageView shoppingCarButton;
    private ImageView searchButton;

    private View backPopButton;
    private ScrollFabController backTopHelper;
    private View headerView;
    private View bannerLayout;
    AutoViewPager bannerPager;
    BannerPagerAdapter bannerAdapter;
    private View adsIndicatorBg;
    private TextView adsIndicator;

    private ImageView regionSort1Icon;
    private ImageView regionSort2Icon;
    private ImageView regionSort3Icon;
    private ImageView regionSort4Icon;
    private TextView shoppingCarNumText;
    private TextView communityNameText;
    private View rootView;
    /**
     * Banner and first region icon heights are the display width times these ratios, applied in
     * initViews.
     */
    private static final float iconHeightRatio = 0.22544283f;
    private static final float bannerHeightRatio = 0.3188406f;

    /**
     * Set only in onLazyLoad; until then loadMallData returns at once, because the views it
     * touches are built by initViews in that same call.
     */
    private boolean hasLoaded;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept across view recreation; a kept view must first
        // leave its old parent, since Android throws when a view that already has a parent is
        // added to another.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_h_shopping_mall, container, false);
        }
        return rootView;
    }

    /**
     * Shows the area name of LoginSession's current address when there is one, otherwise the
     * community name saved under SELECTED_COMMUNITY_NAME, or empty text if none was saved.
     */
    private void updateCommunityName() {
        QueryBindAddress.QueryBindAddressInfoListUnit bindAddressUnit = LoginSession.currentAddress;
        if (bindAddressUnit != null) {
            communityNameText.setText(bindAddressUnit.getAreaName());
        } else {
            communityNameText.setText(PreferenceUtil.getString(getActivity(), "SELECTED_COMMUNITY_NAME", ""));
        }
    }

    /**
     * Runs on every onLazyLoad: wires the top-bar clicks, sets up the pull list, builds the header
     * when allowed, then creates fresh navigation and row adapters and the back-to-top controller.
     */
    private void initViews() {
        listView = rootView.findViewById(R.id.lv_shopping_mall);
        scanButton = (ImageView) rootView.findViewById(R.id.iv_scaner);
        communityNameText = (TextView) rootView.findViewById(R.id.tv_commodity_name);
        shoppingCarButton = (ImageView) rootView.findViewById(R.id.iv_shopping_car);
        backPopButton = rootView.findViewById(R.id.back_pop_btn);
        searchButton = rootView.findViewById(R.id.iv_search);
        shoppingCarNumText = rootView.findViewById(R.id.tv_shopping_car_num);


        scanButton.setOnClickListener(this);
        shoppingCarButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        communityNameText.setOnClickListener(this);

        // Pull refresh and load-more are both on; their events come back through onRefresh and
        // onLoadMore below.
        listView.setRefreshEnabled(true);
        listView.setListener(this);
        listView.setLoadMoreEnabled(true);
        listView.setAutoLoadEnabled(false);
        listView.setAutoLoadEnabled(true);

        listView.setRefreshTime(System.currentTimeMillis());
        // The mall header is built and added only while the list reports at most one header view;
        // the banner, region icon and navigation fields are assigned only inside this block.
        if (listView.getHeaderViewsCount() <= 1) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.header_shopping_mall_layout, null);
            bannerLayout = headerView.findViewById(R.id.layout_banner);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
            // Banner height scales with screen width: a 1080-pixel-wide display gives 1080 ×
            // 0.3188406 ≈ 344.35, truncated to 344.
            layoutParams.height = (int) (UiUtils.getDisplayWidth() * bannerHeightRatio);
            bannerLayout.setLayoutParams(layoutParams);
            bannerPager = (AutoViewPager) headerView.findViewById(R.id.shopping_mall_banner_vp);
            bannerAdapter = new BannerPagerAdapter(mContext, true);
            AdsItemBinder adsBinder = new AdsItemBinder(AdsPosition.MALL_BANNER, getActivity());
            // Whenever the ad binder calls back, the pager's page count is reset to the adapter's
            // current item count.
            adsBinder.setCallback(index -> bannerPager.setPageCount(bannerAdapter.getDataCount()));
            bannerAdapter.getBinderRegistry().register(adsBinder);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setClipToPadding(false);
            bannerPager.setOffscreenPageLimit(1);
            bannerPager.addOnPageChangeListener(new ShoppingMallPageListener(this));
            // When the pager reports it has stopped running and holds exactly one banner, that
            // single item is passed to reportAdClick.
            bannerPager.setStateListener(running -> {
                if (!running && bannerAdapter.getDataCount() == 1) {
                    SourceList.SourceBean sourceBean = (SourceList.SourceBean) bannerAdapter.getItemData(0);
                    SpecialJumpHelper.reportAdClick(sourceBean);
                }
            });
            adsIndicator = headerView.findViewById(R.id.index_ads_indicator);
            adsIndicatorBg = headerView.findViewById(R.id.index_ads_indicator_bg);
            lifeNaviLayout = headerView.findViewById(R.id.layout_lifenavigation);
            navigationRecycler = headerView.findViewById(R.id.rv_navigation);

            GridLayoutManager navigationMgr = new GridLayoutManager(mContext, 5);
            navigationMgr.setOrientation(GridLayoutManager.VERTICAL);
            // Navigation items sit in five columns laid out by NoScrollGridLayoutManager, spaced
            // by SpacingItemDecoration.
            navigationRecycler.addItemDecoration(new SpacingItemDecoration(this));
            navigationRecycler.setLayoutManager(new NoScrollGridLayoutManager(mContext, 5));
            regionSort1Icon = (ImageView) headerView.findViewById(R.id.iv_regionsort1_icon);
            regionSort2Icon = (ImageView) headerView.findViewById(R.id.iv_regionsort2_icon);
            regionSort3Icon = (ImageView) headerView.findViewById(R.id.iv_regionsort3_icon);
            regionSort4Icon = (ImageView) headerView.findViewById(R.id.iv_regionsort4_icon);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) regionSort1Icon.getLayoutParams();
            // Only the first region icon gets an explicit height: on a 1080-pixel-wide display
            // 1080 × 0.22544283 ≈ 243.48, so 243.
            lp.height = (int) (UiUtils.getDisplayWidth() * iconHeightRatio);
            regionSort1Icon.setLayoutParams(lp);
            listView.addHeaderView(headerView);
        }

        lifeNaviAdapter = new LifeNaviAdapter(mContext);
        navigationRecycler.setAdapter(lifeNaviAdapter);

        // The row adapter is new on each call and gets three column binders registered before it
        // is set on the list.
        coreAdapter = new SuperCoreAdapter(mContext);
        coreAdapter.getBinders()
                .register(new RecommendColumn3Binder())
                .register(new RecommendColumn2Binder())
                .register(new RecommendColumnDelegate());

        listView.setAdapter(coreAdapter);
        // Binds the back-to-top button to the list through ScrollFabController, switched to manual
        // mode before bind.
        backTopHelper = new ScrollFabController(listView, backPopButton);
        backTopHelper.setManualMode(true).bind();
    }


    /**
     * Shared path for lazy load, refresh, login success and community change: refreshes the
     * community label and hands resetState to the presenter's setRefreshing; only onLazyLoad
     * passes true.
     */
    private void loadMallData(boolean resetState) {
        if (!hasLoaded) {
            return;
        }
        updateCommunityName();
        presenter.setRefreshing(resetState);
    }

    @Override
    public void onClick(View v) {
        // Scan posts a StartBindEvent on the default EventBus rather than opening a screen; the
        // cart sends guests to login and others to the cart web page; search and the community
        // label each open their own screen. Scan and cart clicks are also counted through
        // BaiduStatManager.
        switch (v.getId()) {
            case R.id.iv_scaner://扫一扫
                BaiduStatManager.getInstance().onEventTriggered("click10", "【扫一扫】点击数");
                ModelHolders.StartBindEvent scanEvent = new ModelHolders.StartBindEvent();
                EventBus.getDefault().post(scanEvent);
                break;
            case R.id.iv_shopping_car://购物车
                BaiduStatManager.getInstance().onEventTriggered("2.0-click91", "【商城页】购物车按钮点击次数");
                // Returning here keeps guests from reaching the cart page from this click.
                if (LoginSession.isGuestUser()) {
                    startActivity(new Intent(mContext, LoginActivity_.class));
                    return;
                }
                WebActivity2.skipToWebActivity2(mContext, "购物车", "html5/supermarket/shoppingcart.htm", 1, null, 0);
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity_.class));
                break;

            case R.id.tv_commodity_name:
                startActivity(new Intent(getActivity(), SelectCommunityActivity_.class));
                break;
        }
    }

    @Override
    public void onFirstHidden() {

    }

    /**
     * Pull-to-refresh reloads the community label and presenter data, then calls onLoadComplete on
     * the presenter.
     */
    @Override
    public void onRefresh() {
        loadMallData(false);
        presenter.onLoadComplete();
    }

    @Override
    public void onLoadMore() {
        // the end of the list asks for the next column page; pageNo is that page
        presenter.onRetry();
    }

    @Override
    public void showLoadingView() {
        listView.showLoading();
    }

    @Override
    public void hideLoadingView() {
        listView.hideLoading();
    }

    /**
     * Answers the hideLoading callback with presenter.onRetry, the same call onLoadMore makes.
     */
    @Override
    public void hideLoading() {
        presenter.onRetry();
    }

    @Override
    public void onLoginSuccess() {
        loadMallData(false);
    }

    /**
     * Order matters: hasLoaded must be set before loadMallData or it returns at once, and
     * initViews must run first so the community label and lists exist.
     */
    @Override
    public void onLazyLoad() {
        this.hasLoaded = true;
        initViews();
        loadMallData(true);
    }

    /**
     * showRegionDetail, showRegionItem, showRegionBanner and showRegion fill region icons 4, 1, 2
     * and 3 in that order.
     */
    @Override
    public void showRegionDetail(RecommendRegionRsp.RecommendRegionListBean bean) {
        bindRegionIcon(regionSort4Icon, bean);
    }

    @Override
    public void showRegionItem(RecommendRegionRsp.RecommendRegionListBean bean) {
        bindRegionIcon(regionSort1Icon, bean);
    }

    @Override
    public void showRegionBanner(RecommendRegionRsp.RecommendRegionListBean bean) {
        bindRegionIcon(regionSort2Icon, bean);
    }

    @Override
    public void showRegion(RecommendRegionRsp.RecommendRegionListBean bean) {
        bindRegionIcon(regionSort3Icon, bean);
    }

    /**
     * Loads the bean's recommend image into the given icon and attaches a
     * RecommendRegionClickListener built with that bean.
     */
    private void bindRegionIcon(ImageView imageView, RecommendRegionRsp.RecommendRegionListBean bean) {
        ImageLoaderUtil.getInstance(mContext).loadPhotoClearTag(imageView, bean.getRecommendImgUrl());
        imageView.setOnClickListener(new RecommendRegionClickListener(this, bean));
    }

    /**
     * showFirstRegionEmpty, showPromotion, showRegionList and showEmptyPage put the placeholder on
     * icons 1, 2, 3 and 4 respectively.
     */
    @Override
    public void showFirstRegionEmpty() {
        showPlaceholderIcon(regionSort1Icon);
    }

    @Override
    public void showPromotion() {
        showPlaceholderIcon(regionSort2Icon);
    }

    @Override
    public void showRegionList() {
        showPlaceholderIcon(regionSort3Icon);
    }

    @Override
    public void showEmptyPage() {
        showPlaceholderIcon(regionSort4Icon);
    }

    @Override
    public void showCartInfo(String title, String url) {
        WebActivity2.skipToWebActivity2(mContext, title, url, 4, null, -1);
    }

    /**
     * Clears the adapter's row list in place and hands it back, dropping every column; skipped
     * when the list is already empty.
     */
    @Override
    public void refreshRegions() {
        List<Object> regionItems = coreAdapter.getItems();
        if (!InputValidator.isEmpty(regionItems)) {
            regionItems.clear();
            coreAdapter.setItems(regionItems);
        }
    }

    @Override
    public void showSources(List<SourceList.SourceBean> sources) {
        bannerLayout.setVisibility(View.VISIBLE);
        bannerAdapter.getDataStore().replaceAll(sources);
        // An Integer tag on the pager gives the start page; without one it is count × 1024, a
        // multiple of the count so the first banner shows, e.g. 3 banners give 3072 and 3072 % 3 =
        // 0, shown as 1/3.
        Integer currentObj = (Integer) bannerPager.getTag();
        int current = (currentObj == null ? bannerAdapter.getDataCount() * 1024 : currentObj);
        bannerPager.setCurrentItem(current);
        updateBannerIndicator(current);
        // Looping and swiping are both off unless there are at least two banners.
        bannerPager.setLoopEnabled(bannerAdapter.getDataCount() > 1);
        bannerPager.setCanScroll(bannerAdapter.getDataCount() > 1);
    }

    @Override
    public void showLifeNavigation(EnjoyLifeNavigationModel model) {
        lifeNaviLayout.setVisibility(View.VISIBLE);
        lifeNaviAdapter.updateItems(model.getList());
    }

    /**
     * Shows the no-picture drawable and stops clicks; a later bindRegionIcon on the same icon
     * turns clicks back on, since setting a click listener makes a view clickable.
     */
    private void showPlaceholderIcon(ImageView icon) {
        icon.setClickable(false);
        icon.setImageResource(R.drawable.pictures_no);
    }

    @Override
    public void showTip(String msg) {
        AdvertContentInfoActivity.start(mContext, null, "", msg);
    }

    @Override
    public void showMessage(String msg) {
        Toaster.showShort(msg);
    }

    /**
     * Replaces every row, whereas showRecommendColumns ends the refresh animation and appends.
     */
    @Override
    public void showAppList(List<Object> flashItems) {
        coreAdapter.setItems(flashItems);
    }

    @Override
    public void showRecommendColumns(List<Object> objects) {
        listView.finishRefresh();
        coreAdapter.addItems(objects);
    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * The load-more footer is finished here; the refresh header is finished in showColumns and
     * showRecommendColumns.
     */
    @Override
    public void showBanner() {
        listView.finishLoadMore();
    }

    @Override
    public void hideBanner() {
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showColumns() {
        listView.finishRefresh();
    }

    @Override
    public void showRecommendList() {
        lifeNaviLayout.setVisibility(View.GONE);
    }

    /**
     * The message goes into the cart number text, which showNetworkError hides again.
     */
    @Override
    public void showError(String msg) {
        shoppingCarNumText.setVisibility(View.VISIBLE);
        shoppingCarNumText.setText(msg);
    }

    @Override
    public void showNetworkError() {
        shoppingCarNumText.setVisibility(View.GONE);
    }

    @Override
    public void showAppInfo(String title, String url) {
        WebActivity2.skipToWebActivity2(mContext, title, url, 0, null, -1);
    }

    @Override
    public void showLoading() {
        showProgress("正在加载...");
    }

    @Override
    public void onFinish() {
        hidProgress();
    }

    /**
     * The only place presenter is assigned, so presenter calls need the fragment attached first;
     * the presenter gets this fragment as its view and a MallModel built on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new HomePresenter(this, new MallModel(this));

    }

    /**
     * bannerPager stays null until initViews builds the header, hence the check before stopping
     * auto-scroll.
     */
    @Override
    public void onHidden() {
        presenter.onLoadMore();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    /**
     * Mirrors onHidden: calls presenter.onLoadComplete, then restarts auto-scroll if the banner
     * exists.
     */
    @Override
    public void onShown() {
        presenter.onLoadComplete();
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onCommunitySelected() {
        loadMallData(false);
    }

    /**
     * Shows position modulo banner count plus one over the count, e.g. position 3074 with 3
     * banners gives 3074 % 3 + 1 = 3, so 3/3; each call also rotates the indicator background from
     * 0 to 90 degrees over 300 ms.
     */
    void updateBannerIndicator(int newPos) {
        adsIndicator.setText(String.format("%d/%d", ((bannerAdapter != null) ? newPos % bannerAdapter.getDataCount() : newPos) + 1, (bannerAdapter != null) ? bannerAdapter.getDataCount() : 0));
        if (adsIndicatorBg != null) {
            ObjectAnimator.ofFloat(adsIndicatorBg, "rotation", 0, 90).setDuration(300).start();
        }
    }
}
