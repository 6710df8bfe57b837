/*
 * Fragment for the "life" home tab. Its page is a non-refreshing list whose header holds a banner
 * ad carousel, a paged grid of navigation icons, four service shortcuts and a notification line,
 * with bottom ads as the list rows. The root view is kept across view recreation, and the adapters
 * are built in afterViews only on the first inflation. Cached JSON from preferences is shown at
 * once. Each onResume then asks UUMS for fresh ads and icons on background tasks, stores the new
 * JSON and redisplays it only when it changed. A failed request reaches onPlatformException with
 * an action code, which falls back to the matching cache.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.controller.RepairAndComplaintController;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.ui.adapter.BottomAdvertiseAdapter;
import com.ralmenix.smartcommunity.ui.adapter.ImagePagerAdapter;
import com.ralmenix.smartcommunity.ui.adapter.LifeIconVisitorRecordViewPagerAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillServiceActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsMainActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.PropertyServicesActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalCenterActivity_;
import com.ralmenix.smartcommunity.ui.widget.AutoScrollViewPager;
import com.ralmenix.smartcommunity.ui.widget.CirclePageIndicator;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.FailContinuation;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.NavigationLogoUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;
import com.ralmenix.smartcommunity.xmpp.XmppConnectionManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.config.LoginSession;

/**
 * The activity's unread-count callback is registered in onResume and removed in onPause, so
 * updates arrive only while the fragment is resumed.
 */
@EFragment(R.layout.fragment_life)
public class LifeFragment extends BaseInjectFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,AutoScrollViewPager.OnSingleTouchListener,
        FailContinuation.PlatformExceptionListener,MainActivity.UnreadCountListener{

    private final String TAG = getClass().getSimpleName();
    @ViewById(R.id.tv_cell_name)
    TextView mTV_CellName;
    @ViewById(R.id.tv_property_address)
    TextView mTV_PropertyAdr;
    @ViewById(R.id.tv_areaNameTitle)
    TextView mTV_areaNameTitle;

    LinearLayout mLL_icons;
    LinearLayout mLL_bill;
    LinearLayout mLL_repair;
    LinearLayout mLL_complaints;
    LinearLayout mLL_consulting;

    TextView mTV_notification;
    RelativeLayout mRL_adv;
    @ViewById(R.id.tv_title)
    TextView mTV_title;
    @ViewById(R.id.iv_title)
    ImageView mIV_title;

    @ViewById(R.id.ib_reflash)
    ImageButton mIB_Reflash;
    @ViewById(R.id.ib_location)
    ImageButton mIB_Location;
    @Inject
    UUMS mUUMS;
    @ViewById(R.id.plv)
    PullListView mPullListView;

    AutoScrollViewPager mAutoPager;
    CirclePageIndicator mIndicator;
    ViewPager mViewPager;
    CirclePageIndicator mCPI_indicator;

    private View                                rootView;



    List<String>                                mTitleList = null;

    private static final long ADV_UPDATE_INTERVAL = 30 * 60 * 1000;	//广告数据更新间隔
    /**
     * Milliseconds since the epoch. It is set only after a successful ad download, and onResume
     * compares it with the 30-minute interval.
     */
    private long                                advUpdateTime = 0;			//上一次广告更新时间
    boolean                                     reloadView = true;				//视图是否需要重新初始化
    /**
     * True once an ad response has been accepted; until then every onResume downloads again.
     */
    boolean                                     advDonwloaded = false;
    /**
     * Organization of the room whose ads were last downloaded, compared in onResume to force a
     * refresh when the room changes.
     */
    String                                      mOrganizationSeq = null;

    GestureDetector                             mGestureDetector = null;

    private ImagePagerAdapter                   mBannerAdvertAdapter = null;
    private BottomAdvertiseAdapter              mBottomAdvertiseAdapter = null;

    private LifeIconVisitorRecordViewPagerAdapter  mIconViewAdapter = null;

    /**
     * The same list instance is handed to ImagePagerAdapter, so displayAdvs must clear and refill
     * it rather than replace it.
     */
    private List<SearchAdvertisesUnit.SearchAdvertisesBean> mBannerAdvertisesList = null;

    /**
     * Shared with BottomAdvertiseAdapter in the same way; refilled in place by displayAdvs.
     */
    private List<SearchAdvertisesUnit.SearchAdvertisesBean> mBottomAdvertisesList = null;
    /**
     * Holds pages of at most 8 icons, each page wrapped in its own NavigationLogoUnit, shared with
     * the icon pager adapter.
     */
    private List<NavigationLogoUnit>                        mIconsList = null;
    private int                                             group = 2;

    public static LifeFragment newInstance() {
        return new LifeFragment();
    }

    /**
     * Returns the same root view for the fragment's whole life, so the widgets and adapters built
     * earlier survive a view rebuild.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DebugLog.debug(TAG, "--onCreateView--");
        if (rootView != null) {
            DebugLog.verbose(TAG, "  null != rootView");
            // A view can have only one parent, so the kept root is detached from the previous
            // container before it is returned for reattachment.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Tells afterViews and onResume that the header widgets and adapters already exist.
            reloadView = false;
        } else {
            DebugLog.verbose(TAG, "  null == rootView");
            rootView = inflater.inflate(R.layout.fragment_life, container, false);
            reloadView = true;
        }
        return rootView;
    }

    /**
     * Wires the title buttons every time but builds the list, banner and icon pager only after a
     * fresh inflation.
     */
    @AfterViews
    public void afterViews() {
        DebugLog.debug(TAG, "--afterViews--");
        mIB_Reflash.setOnClickListener(this);
        mIB_Location.setOnClickListener(this);
        // Order matters. initListView assigns the header views that initAdvs and initIcons use,
        // and each init creates the list a cache loader fills. The cache loads therefore come
        // after their init.
        if (reloadView) {
            initListView();
            initAdvs();
            loadAdvCache();
            initIcons();
            loadNavigationLogoCache();
        }

        ((MainActivity) getActivity()).refreshUnreadCounts();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debug(TAG, "--onResume()--");
        // The room fields are shown only when the check on the organization sequence number
        // returns false. Otherwise placeholders are shown and both title buttons are hidden.
        if (!RepairAndComplaintController.checkOrganizationSequenceNumber(null)) {
            mTV_CellName.setText(LoginSession.currentRoom.getAreaName());
            String address = LoginSession.currentRoom.getHouseholdAddress();
            // Strips the area-name prefix by length. For example, area "Green Park" and address
            // "Green Park 3-101" leave " 3-101".
            mTV_PropertyAdr.setText(address.substring(LoginSession.currentRoom.getAreaName().length()));
        } else {
            mTV_CellName.setText("----");
            mTV_PropertyAdr.setText("--");
            mIB_Reflash.setVisibility(View.INVISIBLE);
            mIB_Location.setVisibility(View.INVISIBLE);
        }

        ((MainActivity) getActivity()).addListener(this);
        RepairAndComplaintController.initAreaNameTitle(mContext, mTV_areaNameTitle, "乐享生活", mIV_title, mTV_title);

        if (LoginSession.currentRoom != null) {
            String currentOrganizationSeq = LoginSession.currentRoom.getOrganizationSeq();
            // Downloads when nothing has been accepted yet, when the last download is over 30
            // minutes old, or when the room's organization differs from the one last downloaded.
            // Example: an update 31 minutes ago gives 1,860,000 ms, which exceeds 1,800,000, so it
            // downloads. Otherwise the existing banner just resumes scrolling.
            if (!advDonwloaded
                    || (advDonwloaded && (System.currentTimeMillis() - advUpdateTime) > ADV_UPDATE_INTERVAL)
                    || !TextUtils.equals(currentOrganizationSeq, mOrganizationSeq)) {

                downloadAdvs();
            } else {
                if (mAutoPager != null) {
                    DebugLog.debug(TAG, "继续广告滚屏");
                    mAutoPager.startAutoScroll();
                }
            }

            reloadView = false;
            // Icons are queried on every resume that has a current room; queryNavigationLogos
            // redraws only when the response differs from the cache.
            queryNavigationLogos();
        }
    }

    /**
     * Stops the banner timer so it does not scroll while the fragment is not visible.
     */
    @Override
    public void onPause() {
        DebugLog.debug(TAG, "onPause()");
        super.onPause();
        // Added again by the next onResume, so the activity never holds this fragment twice.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeListener(this);
        }
        if(mAutoPager != null) {
            DebugLog.debug(TAG, "停止广告滚动");
            mAutoPager.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.debug(TAG, "onDestroy()");
        super.onDestroy();
        mAutoPager.stopAutoScroll();
    }


    /**
     * The four service shortcuts share one pattern. Guests get nothing; otherwise
     * Global.mOpenSelect is set to 1 and the screen opens only when
     * VdoorController.checkDoorGuradOpen returns null.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ll_bill:
                DebugLog.verbose(TAG, "账单服务");
                if (!checkIsGuest()) {
                    Global.mOpenSelect = 1;
                    if (VdoorController.checkDoorGuradOpen(mContext) == null) {
                        startActivity(new Intent(mContext, BillServiceActivity_.class));
                    }
                }

                break;

            case R.id.ll_repair:
                DebugLog.verbose(TAG, "上门服务");
                if (!checkIsGuest()) {
                    Global.mOpenSelect = 1;
                    if (VdoorController.checkDoorGuradOpen(mContext) == null) {
                        startActivity(new Intent(mContext, PropertyServicesActivity_.class));
                    }
                }

                break;

            case R.id.ll_complaints:
                DebugLog.verbose(TAG, "物业投诉");
                if (!checkIsGuest()) {
                    Global.mOpenSelect = 1;
                    if (VdoorController.checkDoorGuradOpen(mContext) == null) {
                        startActivity(new Intent(mContext, ComplaintsMainActivity_.class));
                    }
                }

                break;

            case R.id.ll_consulting:
                DebugLog.verbose(TAG, "物业咨询");
                if (!checkIsGuest()) {
                    Global.mOpenSelect = 1;
                    if (VdoorController.checkDoorGuradOpen(mContext) == null) {
                        // Consulting needs a service account on the current room. It opens a chat
                        // with that account's full JID, labelled with the property name; without
                        // an account an alert is shown instead.
                        if (LoginSession.currentRoom != null
                                && !TextUtils.isEmpty(LoginSession.currentRoom.getServiceAccount())) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("jid", XmppConnectionManager.toFullJid(LoginSession.currentRoom.getServiceAccount()));
                            intent.putExtra("alias", LoginSession.currentRoom.getPropertyName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            showAlertDialog("提示", "抱歉,该物业暂未提供咨询服务");
                        }
                    }
                }
                break;

            case R.id.tv_notification:
                DebugLog.verbose(TAG, "点击通知");
                // The notification line and the personal center entry skip the guest and door
                // checks.
                startActivity(new Intent(mContext, PropertyActivity_.class));
                break;

            case R.id.rl_personal_center:
                DebugLog.verbose(TAG, "--个人中心--");
                startActivity(new Intent(getActivity(), PersonalCenterActivity_.class));
                break;
        }
    }

    /**
     * 初始化顶部广告轮播
     */
    protected void initAdvs() {
        // Configures the header carousel around an initially empty list; displayAdvs fills it
        // later.
        DebugLog.debug(TAG, "--initAdvs--");
        mBannerAdvertisesList = new ArrayList<>();
        mBannerAdvertAdapter = new ImagePagerAdapter(mContext, mBannerAdvertisesList);
        mAutoPager.setAdapter(mBannerAdvertAdapter);
        // A new banner page every 5000 ms. setCycle makes the last page wrap to the first, and
        // touching the banner stops the auto scroll.
        mAutoPager.setInterval(5000);
        mAutoPager.setCycle(true);
        mAutoPager.setBorderAnimation(true);
        mAutoPager.setScrollDurationFactor(5.0);
        mAutoPager.setStopScrollWhenTouch(true);
        mAutoPager.setSlideBorderMode(0);
        mAutoPager.startAutoScroll();
        mAutoPager.setNoScroll();
        // Taps reach onSingleTouch, which opens the content of the current banner ad.
        mAutoPager.setOnSingleTouchListener(this);
        // The circle indicator follows the carousel's pages; displayAdvs hides it when there is
        // one banner or none.
        mIndicator.setViewPager(mAutoPager);

    }

    /**
     * Reads the JSON that downloadAdvs stores under the same key. The key includes the strategy
     * type, so each type has its own cache. A parse or display error is only printed, and the
     * current banner stays as it was.
     */
    private void loadAdvCache() {
        String strategyType = RepairAndComplaintController.getOriantation(mContext);
        String advCache = PreferenceUtil.getString(mContext, "LIVE_ADV_CACHE" + strategyType, null);
        if (advCache != null) {
            try {
                DebugLog.verbose(TAG, "加载缓存广告数据");
                SearchAdvertisesUnit rsp = (SearchAdvertisesUnit) GsonUtil.fromJson(advCache, SearchAdvertisesUnit.class);
                displayAdvs(rsp);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Icons are cached per management account. With no cache, a one-icon fallback is parsed
     * through the same JSON path as real data, so displayNavigationLogos always gets a unit.
     */
    private void loadNavigationLogoCache() {
        DebugLog.verbose(TAG, "-- loadNavigationLogoCache() --");
        String logoCache = PreferenceUtil.getString(mContext, "navigation_logo_cache"+UUMS.getManageAccount(), null);
        if (TextUtils.isEmpty(logoCache)) {
            DebugLog.verbose(TAG, "  加载假导航图标数据");
            logoCache = addPropertyNavigationLogo();
        } else {
            DebugLog.verbose(TAG, "  加载缓存导航图标数据");
        }
        try{
            DebugLog.verbose(TAG, "  Json=" + logoCache);
            NavigationLogoUnit rsp = (NavigationLogoUnit) GsonUtil.fromJson(logoCache, NavigationLogoUnit.class);
            displayNavigationLogos(rsp);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a unit with a single "property" icon that links by class name to PropertyActivity_
     * with link type 2. It is returned as JSON and never written to preferences.
     */
    private String addPropertyNavigationLogo() {
        NavigationLogoUnit emptyUnit = new NavigationLogoUnit();
        List<NavigationLogoUnit.AndroidParamBean> list = new ArrayList<>();
        NavigationLogoUnit.AndroidParamBean emptyBean = new NavigationLogoUnit.AndroidParamBean();
        emptyBean.setAndroidPackage("com.ralmenix.smartcommunity");
        emptyBean.setAndroidClass("com.ralmenix.smartcommunity.ui.homepage.property.PropertyActivity_");
        emptyBean.setAndroidLinkType(2);
        emptyBean.setName("物业");
        list.add(emptyBean);
        emptyUnit.setAndroidParametersList(list);
        return GsonUtil.toJson(emptyUnit);
    }

    /**
     * Skipped without an organization sequence. On success, the callback runs on the UI thread
     * because it touches views. A response that is not ok is thrown as ResponseException, so the
     * task faults and FailContinuation(1, this) reports it. Action 1 then reloads the ad cache in
     * onPlatformException. The last continuation hides the progress indicator whatever the
     * outcome.
     */
    private void downloadAdvs() {
        DebugLog.verbose(TAG, "downloadAdvs");
        if (LoginSession.currentRoom != null
                && !TextUtils.isEmpty(LoginSession.currentRoom.getOrganizationSeq())) {
            final String strategyType = RepairAndComplaintController.getOriantation(mContext);
            mUUMS
                    .searchAdvertises("4,5", strategyType)
                    .onSuccess(new Continuation<SearchAdvertisesUnit, Void>() {
                        @Override
                        public Void then(Task<SearchAdvertisesUnit> task) throws Exception {
                            SearchAdvertisesUnit rsp = task.getResult();
                            if (!rsp.ok()) {
                                throw new ResponseException(rsp.getReason());
                            }
                            DebugLog.verbose(TAG, "  查询广告成功");

                            // Organization, time and flag are recorded only after an ok response,
                            // so a failed download is retried on the next resume.
                            mOrganizationSeq = LoginSession.currentRoom.getOrganizationSeq();
                            advUpdateTime = System.currentTimeMillis();
                            advDonwloaded = true;
                            String advCache = GsonUtil.toJson(rsp);
                            String advCacheString = PreferenceUtil.getString(mContext, "LIVE_ADV_CACHE" + strategyType, null);
                            // Compares the serialized response with the stored JSON; when they
                            // match, the cache shown in afterViews is already current and nothing
                            // is redrawn.
                            if (advCache.equals(advCacheString)) {
                                DebugLog.debug(TAG, "  广告未发生变化");
                            } else {
                                DebugLog.debug(TAG, "  广告发生变化!!!");
                                PreferenceUtil.putString(mContext, "LIVE_ADV_CACHE" + strategyType, advCache);
                                displayAdvs(rsp);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR)
                    .continueWith(new FailContinuation(1, this))
                    .continueWith(new Continuation<Object, Object>() {
                        @Override
                        public Object then(Task<Object> objectTask) throws Exception {
                            hidProgress();
                            return null;
                        }
                    });
        } else {
            DebugLog.verbose(TAG, "缺少OrganizationSeq,下载广告取消");
        }
    }

    /**
     * Same chain as downloadAdvs, but with action 0, so a failure reloads the icon cache. It has
     * no organization check.
     */
    private void queryNavigationLogos() {
        DebugLog.verbose(TAG, "--queryNavigationLogos()--");
        mUUMS
                .getNavigationLogo()
                .onSuccess(new Continuation<NavigationLogoUnit, Void>() {
                    @Override
                    public Void then(Task<NavigationLogoUnit> task) throws Exception {
                        NavigationLogoUnit rsp = task.getResult();
                        if (!rsp.ok()) {
                            throw new ResponseException(rsp.getReason());
                        }
                        DebugLog.verbose(TAG, "  查询导航按钮成功");
                        String newLogos = GsonUtil.toJson(rsp);
                        String oldLogos = PreferenceUtil.getString(mContext, "navigation_logo_cache"+UUMS.getManageAccount(), null);
                        // A missing or empty stored value counts as a change. The first real
                        // response therefore always replaces the fallback icon and is saved.
                        if (!TextUtils.isEmpty(oldLogos) && oldLogos.equals(newLogos)) {
                            DebugLog.debug(TAG, "  图标未发生变化");
                        } else {
                            DebugLog.debug(TAG, "  图标发生变化!!!");
                            PreferenceUtil.putString(mContext, "navigation_logo_cache"+UUMS.getManageAccount(), newLogos);
                            displayNavigationLogos(rsp);
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new FailContinuation(0, this))
                .continueWith(new Continuation<Object, Object>() {
                    @Override
                    public Object then(Task<Object> objectTask) throws Exception {
                        hidProgress();
                        return null;
                    }
                });
    }

    /**
     * Refills both shared lists in place and notifies their adapters. It relies on initAdvs and
     * initListView having created the lists.
     */
    protected void displayAdvs(SearchAdvertisesUnit unit){
        DebugLog.verbose(TAG, "--displayAdvs--");

        List<SearchAdvertisesUnit.SearchAdvertisesBean> bannerList = unit.getBannerList();
        mBannerAdvertisesList.clear();
        // An empty or missing banner list hides the whole banner block; one banner shows the block
        // but hides the page dots.
        if(bannerList != null && !bannerList.isEmpty()) {
            mBannerAdvertisesList.addAll(bannerList);
            mRL_adv.setVisibility(View.VISIBLE);
            if (bannerList.size()<=1) {
                mIndicator.setVisibility(View.INVISIBLE);
            }else {
                mIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            mRL_adv.setVisibility(View.GONE);
        }
        mBannerAdvertAdapter.notifyDataSetChanged();


        //当list不为空时继续自动滚动banner
        if (!mBannerAdvertisesList.isEmpty()) {
            if (mAutoPager != null) {
                DebugLog.debug(TAG, "继续广告滚屏");
                mAutoPager.startAutoScroll();
            }
        }

        DebugLog.verbose(TAG, "  Banner广告链表长度：" + mBannerAdvertisesList.size());

        // Bottom ads become the list rows below the header; a missing list just leaves the rows
        // empty.
        List<SearchAdvertisesUnit.SearchAdvertisesBean> bottomList = unit.getBottomList();
        mBottomAdvertisesList.clear();
        if(bottomList != null && !bottomList.isEmpty()) {
            mBottomAdvertisesList.addAll(bottomList);
        }
        mBottomAdvertiseAdapter.notifyDataSetChanged();

        DebugLog.verbose(TAG, "  Bottom广告链表长度：" + mBottomAdvertisesList.size());
    }

    /**
     * Splits the flat icon list into pages of 8 and sizes the pager by icon count.
     */
    private void displayNavigationLogos(NavigationLogoUnit unit) {

        //将Unit分页，每页8个图标
        mIconsList.clear();
        int listLength = unit.getAndroidParametersList().size();

        List<NavigationLogoUnit.AndroidParamBean> beans = unit.getAndroidParametersList();
        DebugLog.verbose(TAG, "NavigationLogo 列表长度=" + listLength);

        // Page count is (n - 1) / 8 + 1 with integer division. For 11 icons, (11-1)/8 = 1 gives
        // pages 0 and 1: indices 0-7, then 8-10. For 0 icons, -1/8 truncates to 0, so one empty
        // page is still built.
        for (int i = 0; i <= (listLength - 1) / 8; i++) {
            NavigationLogoUnit iconsUnit = new NavigationLogoUnit();
            List<NavigationLogoUnit.AndroidParamBean> icons = new ArrayList<>();
            for (int j = i * 8; j < beans.size(); j++) {
                icons.add(beans.get(j));
                // Stops a page after its eighth icon, at index i*8+7.
                if (j == i * 8 + 7) {
                    break;
                }
            }
            iconsUnit.setAndroidParametersList(icons);
            mIconsList.add(iconsUnit);
        }

        mIconViewAdapter.notifyDataSetChanged();
        DebugLog.verbose(TAG, "NavigationLogo 页数=" + mIconsList.size());

        // Page dots are shown only when the adapter reports more than one page.
        if (mIconViewAdapter.getCount() <= 1) {
            mCPI_indicator.setVisibility(View.GONE);
        } else {
            mCPI_indicator.setVisibility(View.VISIBLE);
        }

        // No icons hides the block. Up to 4 icons sets the pager to 80dp, and more sets it to
        // 180dp. The value is converted to pixels with the screen density: at density 2.0 that is
        // 160 px or 360 px.
        if(listLength == 0) {
            mLL_icons.setVisibility(View.GONE);
        } else if(listLength > 0 && listLength <= 4) {
            mLL_icons.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            linearParams.height = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            80, mContext.getResources().getDisplayMetrics());
            mViewPager.setLayoutParams(linearParams);
        } else {
            mLL_icons.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            linearParams.height = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            180, mContext.getResources().getDisplayMetrics());
            mViewPager.setLayoutParams(linearParams);
        }
    }

    /**
     * Only num, the notification count, is used: a positive count shows it in the header text, and
     * zero or less hides the line.
     */
    @Override
    public void onUnreadCountChanged(int chatCount, int num) {
        DebugLog.verbose(TAG,"--onUnreadCountChanged--");
        if (num > 0) {
            mTV_notification.setText("您有" + num + "条物业通知");
            mTV_notification.setVisibility(View.VISIBLE);
        } else {
            mTV_notification.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before initAdvs and initIcons. It creates the bottom-ad list and adapter, adds the
     * header and looks up every header widget that those methods and the click handlers use.
     */
    private void initListView() {
        mBottomAdvertisesList = new ArrayList<>();
        mBottomAdvertiseAdapter = new BottomAdvertiseAdapter(mContext, mBottomAdvertisesList, R.layout.item_bottom_advertise);
        mPullListView.setPullRefreshEnable(false);
        mPullListView.setPullLoadEnable(false);
        mPullListView.setQuickLoadEnable(false);
        mPullListView.setTimeView(false);
        mPullListView.setOnItemClickListener(this);

        // Inflated without a parent because addHeaderView attaches it.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_property_headview, null);
        // Tag -1 marks the header, so onItemClick can tell a header tap from an ad row.
        headerView.setTag(-1);
        mPullListView.addHeaderView(headerView);
        mPullListView.setAdapter(mBottomAdvertiseAdapter);

        mAutoPager = (AutoScrollViewPager) headerView.findViewById(R.id.auto_pager);
        mIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
        mLL_icons = (LinearLayout)headerView.findViewById(R.id.ll_icons);
        mViewPager = (ViewPager)headerView.findViewById(R.id.asvp_pager);
        mCPI_indicator = (CirclePageIndicator) headerView.findViewById(R.id.cpi_indicator);
        mLL_bill = (LinearLayout) headerView.findViewById(R.id.ll_bill);
        mLL_complaints = (LinearLayout) headerView.findViewById(R.id.ll_complaints);
        mLL_consulting = (LinearLayout) headerView.findViewById(R.id.ll_consulting);
        mLL_repair = (LinearLayout) headerView.findViewById(R.id.ll_repair);
        mLL_bill.setOnClickListener(this);
        mLL_complaints.setOnClickListener(this);
        mLL_consulting.setOnClickListener(this);
        mLL_repair.setOnClickListener(this);
        mTV_notification = (TextView) headerView.findViewById(R.id.tv_notification);
        mTV_notification.setOnClickListener(this);
        mRL_adv = (RelativeLayout) headerView.findViewById(R.id.rl_adv);
    }

    /**
     * Binds the icon pager and its page dots to the shared page list; displayNavigationLogos fills
     * it later.
     */
    protected void initIcons(){
        mIconsList = new ArrayList<>();
        mIconViewAdapter = new LifeIconVisitorRecordViewPagerAdapter(mContext, mIconsList);
        mViewPager.setAdapter(mIconViewAdapter);
        mCPI_indicator.setViewPager(mViewPager);
        mIconViewAdapter.notifyDataSetChanged();
    }


    /**
     * The row position comes from the clicked view's tag, not from position. The header's -1 tag
     * is skipped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.verbose(TAG, "--onItemClick()--");
        int index = (int)view.getTag();
        if((-1 != index) && (mBottomAdvertiseAdapter.getItem(index) != null)) {
            SearchAdvertisesUnit.SearchAdvertisesBean bean = (SearchAdvertisesUnit.SearchAdvertisesBean) mBottomAdvertiseAdapter.getItem(index);
            if(bean != null) {
                String getId = bean.getId();
                String title = bean.getTitle();
                String url = bean.getJumpUrl();
                // Opens the ad's content from its id, title and jump URL; the measured sizes below
                // are only logged.
                RepairAndComplaintController.showAdvertContentInfoActivity(mContext, getId, title, url);

                int bannerHeight = mAutoPager.getMeasuredHeight();
                int bannerWidth = mAutoPager.getMeasuredWidth();
                DebugLog.verbose(TAG, "顶部广告宽高=" + bannerWidth + "x" + bannerHeight);

                int bottomHeight = view.getMeasuredHeight();
                int bottomWidth = view.getMeasuredWidth();
                DebugLog.verbose(TAG, "底部部广告宽高=" + bottomWidth + "x" + bottomHeight);
            }

        } else {
            DebugLog.verbose(TAG,"this is a headview");
        }
    }

    /**
     * Passes the current banner list and pager so the helper can pick the ad on the visible page.
     */
    @Override
    public void onSingleTouch() {
        DebugLog.verbose(TAG, "--onSingleTouch()--");
        RepairAndComplaintController.showAdvertContent(TAG, mContext, mBannerAdvertisesList, mAutoPager);
    }

    /**
     * Action codes match the FailContinuation built in downloadAdvs (1, ads) and
     * queryNavigationLogos (0, icons); any other code is ignored.
     */
    @Override
    public void onPlatformException(int action, String msg) {
        DebugLog.verbose(TAG, "--onPlatformException--  action=" + action);
        if(action == 1) {
            loadAdvCache();
        } else if(action == 0) {
            loadNavigationLogoCache();
        }
    }


    /**
     * Logs each icon page and the name, jump URL, class and package of every icon on it.
     */
    void logIconsList() {
        DebugLog.verbose(TAG, "打印显示图标信息");
        for (int i=0; i<mIconsList.size(); i++) {
            DebugLog.verbose(TAG, "unit "+i+"数据");
            NavigationLogoUnit bean = mIconsList.get(i);
            for (int j=0; j<bean.getAndroidParametersList().size(); j++) {
                NavigationLogoUnit.AndroidParamBean b = bean.getAndroidParametersList().get(j);
                DebugLog.verbose(TAG, "  序号：" + j
                        +"\n    name:"+b.getName()
                        +"\n    jumpUrl:"+b.getAndroidJumpUrl()
                        +"\n  class:"+b.getAndroidClass()
                        +"\n  package:"+b.getAndroidPackage());
            }
            DebugLog.verbose(TAG, "  --unit "+i+"数据 end--");
        }
        DebugLog.verbose(TAG, "打印显示图标信息 end");
    }
}
