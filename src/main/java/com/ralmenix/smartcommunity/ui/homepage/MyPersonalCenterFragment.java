/*
 * Drives the personal-center screen from local login state and a batch of server requests.
 * initViews wires the scroll listener and the guest login button, then calls refreshUser, which
 * switches between the guest button and the user block and fills in the nickname and avatar.
 * onShown repeats that local refresh, while onLazyLoad calls loadData. For a logged-in user,
 * loadData fires independent bolts tasks, continued on the UI thread executor, and Rx requests,
 * each handled by a callback object built with this fragment. onViewClicked sends entry taps to
 * their screens and lets guests reach only the agreement and hotline entries.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrelor.retrofitlibrary.RxSchedulerHelper;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.ActivityStackManager;
import com.ralmenix.smartcommunity.controller.DoorCallController;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;
import com.ralmenix.smartcommunity.datasource.model.PersonalNumData;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.adapter.EnjoyLifeNavItemAdapter;
import com.ralmenix.smartcommunity.ui.face.FaceManagerActivity;
import com.ralmenix.smartcommunity.ui.followlist.FollowListActivity;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.memberpoints.TaskPointsActivity;
import com.ralmenix.smartcommunity.ui.message.MessageHomeActivity_;
import com.ralmenix.smartcommunity.ui.personal.AlbumActivity;
import com.ralmenix.smartcommunity.ui.personalcenter.CouponsActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.MoreSettingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.MyOrderActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalInformationActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalQRCodeActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.SuggestFeedbackActivity_;
import com.ralmenix.smartcommunity.ui.widget.ObserveScrollView;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.immersion.ImmersionBar;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.uums.response.CouponsResponse;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”页：头像昵称、积分、优惠券、订单提示、管理与个人服务入口，底部广告。
 * 游客只显示登录按钮。
 */
@EFragment(R.layout.my_personal_center)
public class MyPersonalCenterFragment extends LazyFragment {
    static final String TAG = "MyPersonalCenterFragment";


    /**
     * None of these view fields are assigned in this class. initViews, refreshUser and the show
     * methods assume they are already bound to the layout before they run.
     */
    LinearLayout advContainer;
    Button buttonGuest;
    ImageView avatar;
    TextView signatureView;
    TencentBannerAdView tencentAdView;
    LinearLayout recommendFriendsLayout;
    TextView plusView;
    TextView followHintView;
    LinearLayout userLayout;
    TextView plusScrollView;
    TextView noPayHintView;
    RelativeLayout titleBackLayout;
    ObserveScrollView personalScrollView;
    TTAdView ttAdView;
    RelativeLayout titleLayout;
    TextView notifyMessageNumView;
    TextView noSendHintView;
    RelativeLayout myCouponsNumberLayout;
    TextView myCouponPlusView;
    TextView integralView;
    TextView mineHomeView;
    TextView notifyMessageNumScrollView;
    GridView houseManageGrid;
    TextView albumHintView;
    RelativeLayout notifyContainerScroll;
    RelativeLayout notifyContainer;
    ImageView titleLayoutImage;
    TextView myCouponsNumberView;
    TextView nickNameView;
    GridView personalServiceGrid;

    /**
     * 256：延迟刷新头像
     */
    final Handler refreshHandler = new DelayedRefreshHandler(this);

    /**
     * 导航分类（管理入口取其中名称含“管理”的一类）
     */
    final List navList = new ArrayList();

    /**
     * Must run after the view fields are bound. The login button opens LoginActivity_ without the
     * guest check that onViewClicked uses.
     */
    void initViews() {
        personalScrollView.setOnScrollChangedListener(new PersonalScrollListener(this));
        buttonGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LoginActivity_.class));
            }
        });
        // Sets guest or user mode as soon as the views are ready, so the first display is right
        // before any shown callback fires.
        refreshUser();
    }

    @Override
    public void onLazyLoad() {
        // Only the lazy-load hook issues network requests. refreshUser, which reads local state
        // only, runs from both initViews and onShown.
        loadData();
    }

    @Override
    public void onShown() {
        // Re-reads login state each time the page is shown, so a login or logout done elsewhere
        // shows up on return. Remote data is not reloaded here.
        refreshUser();
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onFirstHidden() {
    }

    /**
     * 游客显示登录按钮，已登录显示昵称和头像
     */
    private void refreshUser() {
        // Computing guest once keeps the two visibility calls opposite: exactly one of buttonGuest
        // and userLayout is visible.
        boolean guest = !LoginSession.isLoggedIn();
        buttonGuest.setVisibility(guest ? View.VISIBLE : View.GONE);
        userLayout.setVisibility(guest ? View.GONE : View.VISIBLE);
        // If the session reports logged in but currentUser is null, the nickname and avatar keep
        // whatever they showed before.
        if (!guest && LoginSession.currentUser != null) {
            // The stored "NickName" preference is used first, then the account. For example, a
            // preference of "" and an account of "abc" shows "abc". If both are empty, the text is
            // left unchanged.
            String name = PreferenceUtil.getString(mContext, "NickName", "");
            if (TextUtils.isEmpty(name)) {
                name = LoginSession.currentUser.getAccount();
            }
            if (!TextUtils.isEmpty(name)) {
                nickNameView.setText(name);
            }
            refreshHeadImage();
        }
    }

    private void loadData() {
        // Guests trigger no requests, so counts, ads and navigation grids keep their layout
        // defaults.
        if (!LoginSession.isLoggedIn()) {
            return;
        }
        // onSuccess continuations run only when the task succeeds, and on the UI thread executor,
        // so they may touch views. A failed user-info or navigation request has no continuation
        // here.
        MerchantApp.getInstance().getUums().searchUserInfo().onSuccess(new UserInfoContinuation(this), bolts.Task.UI_THREAD_EXECUTOR);
        // continueWith runs whether the earlier step succeeded or failed, so
        // AdvLoadFailContinuation also sees errors thrown by BottomAdContinuation, not only
        // request failures.
        MerchantApp.getInstance().getUums().getAppPalyList("007", LoginSession.getCurrentOrganizationSeq())
                .onSuccess(new BottomAdContinuation(this, new AdvLoadFailListener(this)), bolts.Task.UI_THREAD_EXECUTOR)
                .continueWith(new AdvLoadFailContinuation(this));
        // Both navigation requests get the same navList, and either may finish first.
        MerchantApp.getInstance().getUums().lifeNavigationList("1", "8").onSuccess(new ManagementNavContinuation(this, navList), bolts.Task.UI_THREAD_EXECUTOR);
        MerchantApp.getInstance().getUums().lifeNavigationList("2", "8").onSuccess(new PersonalNavContinuation(this, navList), bolts.Task.UI_THREAD_EXECUTOR);
        // The three Rx requests are subscribed independently. None waits for another, so their
        // results can arrive in any order.
        RetrofitManager.getInstance().getMemberPointsService().getMemberPointsInfo(RequestModel.create(null))
                .compose(RxSchedulerHelper.<MemberPoints>io_main()).subscribe(new MemberPointsSubscriber(this));
        RetrofitManager.getInstance().getUserApiService().getUserNumData(RequestModel.create(null))
                .compose(RxSchedulerHelper.<PersonalNumData>io_main()).subscribe(new PersonalNumSubscriber(this));
        RetrofitManager.getInstance().getCouponsApiService().getNewCoupons(RequestModel.create(null))
                .compose(RxSchedulerHelper.<CouponsResponse>io_main()).subscribe(new CouponsSubscriber(this));
    }

    /**
     * 头像：缓存的头像地址，没有时用默认头像
     */
    void refreshHeadImage() {
        // The URL is looked up by LoginSession.mjid. TextUtils.isEmpty covers both null and "",
        // and either one shows the default drawable instead of loading a photo.
        String url = AvatarCache.getAvatarUrl(LoginSession.mjid);
        if (TextUtils.isEmpty(url)) {
            avatar.setImageResource(R.drawable.ic_default_avatar);
        } else {
            ImageLoaderUtil.getInstance(mContext).loadPhoto(avatar, url);
        }
    }

    void showCouponCount(int count) {
        // Shows the badge again each time, undoing hideCouponCount. A count of 3 displays as "3".
        myCouponsNumberLayout.setVisibility(View.VISIBLE);
        myCouponsNumberView.setText(String.valueOf(count));
    }

    void hideCouponCount() {
        myCouponsNumberLayout.setVisibility(View.GONE);
    }

    void showMemberPoints(MemberPoints memberPoints) {
        // memberPoints must be non-null, because its total score is read directly.
        integralView.setText(String.valueOf(memberPoints.getTotalScore()));
    }

    void showPersonalNumData(PersonalNumData.Data data) {
        albumHintView.setText(String.valueOf(data.getUserPhotoCount()));
    }

    /**
     * @param circles 关注的社区数，friends 好友数，photos 相片数，authors 关注的作者数
     */
    void showCounts(int circles, int friends, int photos, int authors) {
        // Only circles and authors reach the view. For example, 2 circles and 5 authors display
        // "7".
        followHintView.setText(String.valueOf(circles + authors));
    }

    /**
     * 管理、个人服务入口：四列图标
     */
    void showNavItems(GridView grid, List<EnjoyLifeNavigationChildModel> items) {
        // A new adapter is built on each call and replaces any adapter already on the grid. Its
        // item action opens the door-call menu for the host activity.
        EnjoyLifeNavItemAdapter adapter = new EnjoyLifeNavItemAdapter(getActivity());
        adapter.setItems(items);
        adapter.setOnItemActionListener(() -> DoorCallController.showDoorCallMenu(getActivity()));
        grid.setAdapter(adapter);
    }

    void shareToFriends(String title, String content, String imageUrl, String link) {
        // The bottom dialog offers only the three SHARE_MEDIA targets listed, and
        // FragmentShareCallback receives the share result.
        ShareHelper.shareWithBottomDialog(getActivity(), title, content, imageUrl, link, new FragmentShareCallback(this),
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
    }

    /**
     * 页面上滑后，悬浮标题栏用深色状态栏文字
     */
    void applyScrolledStatusBar() {
        // The two status-bar methods differ only in the dark-font flag and the float passed with
        // it (true and 0.2 here, false and 0 below). Each call builds a new configuration and
        // applies it with init.
        ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).init();
    }

    void applyTopStatusBar() {
        ImmersionBar.with(getActivity()).statusBarDarkFont(false, 0f).init();
    }

    public void onViewClicked(View view) {
        // 除服务协议和客服电话外，其余入口都需要登录
        int id = view.getId();
        // Each of these two entries returns at once, so it is never sent through the guest check
        // below.
        if (id == R.id.LinearLayout_Service_Agreement) {
            ActivityStackManager.getInstance().openUserAgreement(mContext);
            return;
        }
        if (id == R.id.LinearLayout_customer_service_hotline) {
            // The number shown in the dialog is handed to DialPhoneListener, which is given this
            // fragment.
            showDefaultConfirmDialog("客服热线", "4001234567", new DialPhoneListener(this));
            return;
        }
        // A true result from checkIsGuest ends handling here, so none of the entries below open
        // for a guest.
        if (checkIsGuest()) {
            return;
        }
        // Some destinations have two ids, such as "more" with its black variant and the message
        // nav with its scroll copy, so both title bars lead to the same screen. An id not listed
        // does nothing.
        if (id == R.id.LinearLayout_more || id == R.id.LinearLayout_more_black) {
            startActivity(new Intent(mContext, MoreSettingActivity_.class));
        } else if (id == R.id.ll_album) {
            startActivity(new Intent(mContext, AlbumActivity.class));
        } else if (id == R.id.ll_nosend || id == R.id.ll_nopay) {
            startActivity(new Intent(mContext, MyOrderActivity_.class));
        } else if (id == R.id.personal_qr_code) {
            startActivity(new Intent(mContext, PersonalQRCodeActivity_.class));
        } else if (id == R.id.avatar) {
            startActivity(new Intent(mContext, PersonalInformationActivity_.class));
        } else if (id == R.id.LinearLayout_help_and_feedback) {
            startActivity(new Intent(mContext, SuggestFeedbackActivity_.class));
        } else if (id == R.id.integral_layout) {
            TaskPointsActivity.start(getActivity());
        } else if (id == R.id.rl_message_nav || id == R.id.rl_message_nav_scroll) {
            startActivity(new Intent(mContext, MessageHomeActivity_.class));
        } else if (id == R.id.ll_follow) {
            FollowListActivity.start9(getActivity());
        } else if (id == R.id.LinearLayout_face_settting) {
            startActivity(new Intent(mContext, FaceManagerActivity.class));
        } else if (id == R.id.rl_my_coupons) {
            startActivity(new Intent(mContext, CouponsActivity_.class));
        } else if (id == R.id.LinearLayout_recommend_friends) {
            // continueWith runs on the UI thread after the share-info task succeeds or fails, so
            // ShareContinuation must handle both outcomes.
            MerchantApp.getInstance().getUums().getFriendShareInfo().continueWith(new ShareContinuation(this), bolts.Task.UI_THREAD_EXECUTOR);
        }
    }
}
