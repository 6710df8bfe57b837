/*
 * Shows the enjoy-life page: a pull-to-refresh list whose header holds a cycling advert pager and
 * the grid of the first navigation category, with the other categories as list rows. On its first
 * lazy load it builds the header once, wires adapters and listeners, and fills adverts and
 * navigation from the KeyValueStore cache. If a current address exists, it then requests fresh
 * data through UUMS, whose continuations update the shared advertList and navModels lists.
 * Community changes and pull-to-refresh repeat both requests, visibility changes start and stop
 * advert scrolling, and a single tap on the pager records and opens the advert on screen.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.adapter.EnjoyLifeNavAdapter;
import com.ralmenix.smartcommunity.ui.adapter.EnjoyLifeNavItemAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.ui.widget.NoScrollGridView;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.CycleAdvertisementAdapter;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.CycleAdvertisementPageIndicator;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.CycleAdvertisementViewPager;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.MessageSender;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.db.KeyValueStore;

@EFragment(R.layout.fragment_h_enjoy_life)
public class EnjoyLifeHFragment extends LazyFragment implements CycleAdvertisementViewPager.OnSingleTouchListener, View.OnClickListener, MainActivity.CommunitySelectedListener, XListView.XListViewListener {
    /**
     * The tag comes from the runtime class, so when the instance is an EnjoyLifeHFragment_ the tag
     * is that subclass's simple name.
     */
    private final String TAG = this.getClass().getSimpleName();


    /**
     * The inflated content view, kept so onCreateView can return the same view and the list header
     * built in onLazyLoad stays attached to it.
     */
    private View rootView;
    /**
     * Set only at the very end of onLazyLoad; onCommunitySelected ignores events until then,
     * because the views and adapters it touches are not set up before that.
     */
    private boolean headerReady = false;

    @ViewById(R.id.lv_enjoy_life)
    PullListView enjoyLifeList;

    @ViewById(R.id.iv_scaner)
    ImageView scanButton;

    @ViewById(R.id.tv_commodity_name)
    TextView commodityNameView;

    /**
     * These header views are looked up by hand in onLazyLoad and stay null until it first runs.
     */
    private View headerView, headerLayout, advertLayout;
    NoScrollGridView navGridView;
    TextView navTitleView;

    private CycleAdvertisementViewPager advertPager;
    private CycleAdvertisementPageIndicator advertIndicator;

    CycleAdvertisementAdapter advertAdapter;
    EnjoyLifeNavAdapter navListAdapter;

    /**
     * Raw list shared with advertAdapter and onSingleTouch. It is cleared and refilled in place
     * rather than replaced, then handed to advertAdapter.upgradeDatas.
     */
    List advertList = new ArrayList();
    /**
     * Backing list of navListAdapter. It holds every navigation category except the first, which
     * is shown in the header grid instead.
     */
    List<EnjoyLifeNavigationModel> navModels = new ArrayList<>();


    /**
     * Auto-scroll is stopped as well as the layout hidden, which mirrors showAdverts starting it.
     */
    void hideAdvertLayout() {
        stopAdvertScroll();
        advertLayout.setVisibility(View.GONE);
    }

    final void hideNavLayout() {
        headerLayout.setVisibility(View.GONE);
    }

    private void loadNavigation() {
        // With no selected community no request is sent, and whatever is on screen stays.
        if (!VdoorManager.hasSelectedCommunity()) {
            return;
        }
        // A success result goes to EnjoyLifeNavContinuation on the UI thread, a failure is handled
        // by UUMS.REQUEST_FAILED_CONTINUATION, and EnjoyLifeRefreshContinuation runs last because
        // it is chained with continueWith.
        MerchantApp.getInstance().getUums().lifeNavigationList("1", "8")
                .onSuccess(new EnjoyLifeNavContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new EnjoyLifeRefreshContinuation(this));
    }

    private void loadCachedAdverts() {
        // The cached advert response is stored as JSON under key_enjoy_life_adv. With no entry, or
        // when parsing yields null, the advert layout keeps its current state.
        String advJson = KeyValueStore.getInstance(MerchantApp.getInstance()).getValue("key_enjoy_life_adv");
        if (advJson != null) {
            SearchAdvertisesUnit unit = GsonUtil.fromJson(advJson, SearchAdvertisesUnit.class);
            if (unit != null) {
                // A null advert list hides the layout and so does an empty one; any other list is
                // shown and starts scrolling.
                if (unit.getAdvertList() != null) {
                    advertList.clear();
                    advertList.addAll(unit.getAdvertList());
                    advertAdapter.upgradeDatas(advertList);

                    if (advertList.size() == 0) {
                        hideAdvertLayout();
                    } else
                        showAdverts();

                } else {
                    hideAdvertLayout();
                }
            }
        }
    }

    private void loadDemoAdverts() {
        // Builds three placeholder beans and gives each a picture address chosen by index (0, 1,
        // then the third for the rest), then displays them the way a cached result is displayed.
        List<SearchAdvertisesUnit.SearchAdvertisesBean> urlList = MessageSender.createList(3, SearchAdvertisesUnit.SearchAdvertisesBean.class);
        for (int i = 0; i < urlList.size(); i++) {
            SearchAdvertisesUnit.SearchAdvertisesBean model = (urlList.get(i));
            if (i == 0)
                model.setPicAddress("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1504081640&di=ae479739358c06655fec4f6b11984ac4&imgtype=jpg&er=1&src=http%3A%2F%2Fdesk.fd.zol-img.com.cn%2Ft_s960x600c5%2Fg5%2FM00%2F02%2F03%2FChMkJlbKxpOIdcwIAAOKacoaXYsAALHnQEgnDIAA4qB514.jpg");
            else if (i == 1) {
                model.setPicAddress("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503486947229&di=09c775828ed121ec8d976611b059407e&imgtype=0&src=http%3A%2F%2Fa5.topitme.com%2Fl135%2F1013588415fb6463e1.jpg");
            } else {
                model.setPicAddress("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503488096613&di=8586584a7b9109617d04eb567c7aa163&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fa%2F5472a7c021ca1.jpg");

            }
        }
        advertList.clear();
        advertList.addAll(urlList);
        advertAdapter.upgradeDatas(advertList);
        showAdverts();



    }

    private void populateNavigation() {
        List<EnjoyLifeNavigationModel> cacheNav = new ArrayList<>();
        // Ten placeholder categories are created, and category i gets i + 1 children, so the first
        // has one child and the tenth has ten.
        List<EnjoyLifeNavigationModel> urlList = MessageSender.createList(10, EnjoyLifeNavigationModel.class);
        cacheNav.addAll(urlList);
        for (int i = 0; i < cacheNav.size(); i++) {
            List<EnjoyLifeNavigationChildModel> urlList1 = MessageSender.createList(i + 1, EnjoyLifeNavigationChildModel.class);
            EnjoyLifeNavigationModel model = cacheNav.get(i);
            model.setList(urlList1);

        }
        // The first category fills the header grid and is then removed, so the list rows start
        // from the second category: nine rows remain.
        EnjoyLifeNavigationModel firstCategory = cacheNav.get(0);
        headerLayout.setVisibility(View.VISIBLE);
        EnjoyLifeNavItemAdapter itemAdapter = new EnjoyLifeNavItemAdapter(getActivity());
        navGridView.setAdapter(itemAdapter);
        itemAdapter.setItems(firstCategory.getList());
        cacheNav.remove(0);

        navModels.clear();
        navModels.addAll(cacheNav);
        navListAdapter.notifyDataSetChanged();

    }


    private void loadCachedNavigation() {
        String navJson = KeyValueStore.getInstance(MerchantApp.getInstance()).getValue("key_enjoy_life_nav");
        // If parsing yields null, or the response has no navigation list, nothing on screen
        // changes.
        LifeNavigationListRsp moduleList = GsonUtil.fromJson(navJson, LifeNavigationListRsp.class);
        if (moduleList != null) {
            if (moduleList.getNavigationList() != null) {
                navModels.clear();
                navModels.addAll(moduleList.getNavigationList());

                if (navModels.size() > 0) {
                    // The first category supplies the header title and grid and is removed from
                    // navModels so it is not also listed as a row; for example, five cached
                    // categories give one header grid and four rows.
                    EnjoyLifeNavigationModel firstCategory = navModels.get(0);
                    navTitleView.setText(firstCategory.getCategoryName());
                    EnjoyLifeNavItemAdapter itemAdapter = new EnjoyLifeNavItemAdapter(getActivity());
                    navGridView.setAdapter(itemAdapter);
                    itemAdapter.setItems(firstCategory.getList());

                    navModels.remove(0);

                    showNavLayout();


                } else {

                    hideNavLayout();
                }

                // This runs in both branches, so rows from an earlier load disappear even when the
                // cached list is now empty.
                navListAdapter.notifyDataSetChanged();

            }
        }

    }

    private void loadAdverts() {
        // Skipped without a selected community, like loadNavigation.
        if (!VdoorManager.hasSelectedCommunity()) {
            return;
        }
        String orientation = RepairComplaintHelper.getOrientationCode(mContext);
        // Same chain shape as loadNavigation: EnjoyLifeAdvContinuation handles success on the UI
        // thread, failures go to UUMS.REQUEST_FAILED_CONTINUATION, and EnjoyLifeTimeContinuation
        // runs last. The orientation code from RepairComplaintHelper is sent with the request.
        MerchantApp.getInstance().getUums().getAdvertises("9", orientation)
                .onSuccess(new EnjoyLifeAdvContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new EnjoyLifeTimeContinuation(this));
    }


    final void showAdverts() {
        startAdvertScroll();
        advertLayout.setVisibility(View.VISIBLE);

    }

    final void showNavLayout() {
        headerLayout.setVisibility(View.VISIBLE);

    }

    private void startAdvertScroll() {
        // advertPager and advertIndicator are assigned together in onLazyLoad, so this check alone
        // covers both. Calls from onShown before the first lazy load do nothing.
        if (advertPager != null) {
            advertPager.startAutoScroll();
            advertIndicator.reflash();
        }
    }

    private void stopAdvertScroll() {
        // Also guarded, so onHidden or onDestroy before the first lazy load do nothing.
        if (advertPager != null) {
            advertPager.stopAutoScroll();
        }
    }


    @Override
    public void onLazyLoad() {
        DebugLog.verbose(TAG, "--onFirstInit()--");

        enjoyLifeList.setPullRefreshEnabled(true);
        enjoyLifeList.setXListViewListener(this);
        enjoyLifeList.setPullLoadEnabled(false);
        // Auto-load is disabled and then enabled, so it ends up enabled.
        enjoyLifeList.setAutoLoadEnabled(false);
        enjoyLifeList.setAutoLoadEnabled(true);

        enjoyLifeList.setRefreshTime(System.currentTimeMillis());



        // The header is added only while the list reports at most one header view; once it has
        // been added the count is higher, so a later lazy load on the same list keeps the views
        // found earlier and adds no second copy.
        if (enjoyLifeList.getHeaderViewsCount() <= 1) {
            // 添加列表头
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_enjoy_life_header, null);
            headerLayout = headerView.findViewById(R.id.header_enjoy_life_layout);
            advertLayout = headerView.findViewById(R.id.rl_adv);
            advertPager = (CycleAdvertisementViewPager) headerView.findViewById(R.id.auto_pager);
            advertIndicator = (CycleAdvertisementPageIndicator) headerView.findViewById(R.id.indicator);
            navTitleView = (TextView) headerView.findViewById(R.id.tv_enjoy_life_title);
            navGridView = (NoScrollGridView) headerView.findViewById(R.id.gv_enjoy_life);


            // 添加列表尾
            View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_enjoy_life_footer, null);
            // Header and footer are added before setAdapter is called below, which ListView
            // requires on older Android versions.
            enjoyLifeList.addHeaderView(headerView);
            enjoyLifeList.addFooterView(footerView);

        }

        // A fresh nav adapter is built on each lazy load over the same navModels list, so rows
        // already loaded reappear.
        navListAdapter = new EnjoyLifeNavAdapter(getActivity(), navModels);
        enjoyLifeList.setAdapter(navListAdapter);

        advertAdapter = new CycleAdvertisementAdapter(mContext, advertList);

        advertPager.setAdapter(advertAdapter);
        advertIndicator.setViewPager(advertPager);
        advertPager.setOnSingleTouchListener(this);

        scanButton.setOnClickListener(this);
        commodityNameView.setOnClickListener(this);


        // Cached navigation and adverts are shown first so the page has content before any network
        // response; the requests further down then replace it.
        loadCachedNavigation();

        loadCachedAdverts();


        // With a current address its area name is shown and both requests start. Otherwise the
        // name comes from the SELECTED_COMMUNITY_NAME preference and no request is made.
        QueryBindAddress.QueryBindAddressInfoListUnit address = LoginSession.currentAddress;
        if (address != null) {
            String origin = address.getAreaName();
            commodityNameView.setText(origin);
            loadNavigation();
            loadAdverts();

        } else {
            commodityNameView.setText(PreferenceUtil.getString(getActivity(), "SELECTED_COMMUNITY_NAME", ""));

        }

        // Only now may onCommunitySelected act.
        headerReady = true;
    }


    /**
     * Paired with onShown, so the advert pager auto-scrolls only while the fragment is visible.
     */
    @Override
    public void onHidden() {
        DebugLog.verbose(TAG, "--onLazyPause()--");
        stopAdvertScroll();
    }

    /**
     * Resumes auto-scroll when the fragment becomes visible again; it does nothing until
     * onLazyLoad has built the pager.
     */
    @Override
    public void onShown() {
        DebugLog.verbose(TAG, "-- onLazyResume() --");
        startAdvertScroll();
    }

    /**
     * Called by EnjoyLifeHFragment_.onViewChanged after the annotated views are injected. It only
     * logs, because setup is deferred to onLazyLoad.
     */
    @AfterViews
    public void onViewsReady() {
        DebugLog.verbose(TAG, "--afterViews()--");


    }


    @Override
    public void onCommunitySelected() {
        DebugLog.debug("dev", "收到更新区域名字");
        // The same branching as the end of onLazyLoad, run again for the newly selected community
        // once the header exists.
        if (headerReady) {
            QueryBindAddress.QueryBindAddressInfoListUnit address = LoginSession.currentAddress;
            if (address != null) {
                commodityNameView.setText(address.getAreaName());
                loadNavigation();
                loadAdverts();
            } else {
                commodityNameView.setText(PreferenceUtil.getString(getActivity(), "SELECTED_COMMUNITY_NAME", ""));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The scan button posts a StartBindEvent on the default EventBus; the community name opens
        // SelectCommunityActivity_ so the user can pick another community.
        switch (view.getId()) {
            case R.id.iv_scaner:
                BaiduStatManager.getInstance().onEventTriggered("click10", "【扫一扫】点击数");
                EventBus.getDefault().post(new ModelHolders.StartBindEvent());
                break;
            case R.id.tv_commodity_name:
                BaiduStatManager.getInstance().onEventTriggered("2.0-click53", "【活动报名】邀请好友按键点击数");
                startActivity(new Intent(getActivity(), SelectCommunityActivity_.class));
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and keeps the view; later calls return the same instance, so the
        // list and its header persist for the life of this fragment object.
        if (rootView != null) {

            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_h_enjoy_life, container, false);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Auto-scroll is stopped so the pager does not keep paging after the fragment is
        // destroyed.
        stopAdvertScroll();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads both data sets only when a current address exists; otherwise it
        // returns without sending any request.
        QueryBindAddress.QueryBindAddressInfoListUnit address = LoginSession.currentAddress;
        if (address == null) {
            return;
        }
        loadNavigation();
        loadAdverts();

    }

    @Override
    public void onSingleTouch() {
        if (advertList == null || advertList.isEmpty()) {
            return;
        }
        // The pager position is mapped to a list index: 0 wraps to the data count and any position
        // past the count wraps to 1, then current - 1 is used. With three adverts, positions 0, 1,
        // 2, 3, 4 map to indexes 2, 0, 1, 2, 0.
        int current = advertPager.getCurrentItem();
        DebugLog.verbose(TAG, "current Item:" + current + " size:" + advertAdapter.getDatasCount());
        if (current <= 0) {
            current = advertAdapter.getDatasCount();
        } else if (current > advertAdapter.getDatasCount()) {
            current = 1;
        }
        // The click is recorded only when a non-null bean exists at that index. Past the
        // empty-list check, the tap is always handed to handleAdvClickAt.
        if (advertList != null && advertList.size() > current - 1) {
            SearchAdvertisesUnit.SearchAdvertisesBean model = (SearchAdvertisesUnit.SearchAdvertisesBean) advertList.get(current - 1);
            if (model != null) {
                StatisticsUploader.getInstance().recordAdvertClick(mContext, "9", model.getId(), model.getTitle());
            }
        }
        RepairComplaintHelper.handleAdvClickAt(TAG, mContext, advertList, current - 1, "&appBannerType=3");
    }

    @Override
    public void onFirstHidden() {}

    @Override
    public void onLoadMore() {}
}
