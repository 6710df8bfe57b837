/*
 * Subclass that builds the personal center screen on top of MyPersonalCenterFragment. It inflates
 * the layout when the parent returns no view, then binds the view fields and click listeners once
 * the view exists. A per-instance OnViewChangedNotifier connects the steps: onCreate registers
 * this fragment with it, and onViewCreated fires it, which runs onViewChanged. A nested builder
 * creates instances of this subclass so the binding always takes place.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ObserveScrollView;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPersonalCenterFragment_ extends MyPersonalCenterFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView. findViewById searches inside it, and it is cleared in
     * onDestroyView so lookups return null once the view is gone.
     */
    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Registers this fragment on whichever notifier is installed at the moment; onCreate arranges
     * for that to be this instance's own notifier.
     */
    private void registerNotifier(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Entry point for callers; the builder's build returns this subclass typed as the parent.
     */
    public static PersonalCenterFragmentBuilder createBuilder() {
        return new PersonalCenterFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Returns null both before the view is inflated and after it is destroyed.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier slot is swapped to this instance's notifier only around registration
        // and super.onCreate, then restored. This confines the registration to this fragment and
        // leaves any outer notifier in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply a view; the layout my_personal_center is
        // inflated only when it returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.my_personal_center, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so findViewById returns null while the parent tears
        // its views down.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the parent's onViewCreated; this calls onViewChanged below, which fills the
        // view fields.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the layout. Fields are assigned
        // regardless, while listeners below are attached only to non-null views.
        advContainer = (LinearLayout) hasViews.findViewById(R.id.advContainer);
        buttonGuest = (Button) hasViews.findViewById(R.id.buttonGuest);
        avatar = (ImageView) hasViews.findViewById(R.id.avatar);
        signatureView = (TextView) hasViews.findViewById(R.id.personal_center_signturn);
        tencentAdView = (TencentBannerAdView) hasViews.findViewById(R.id.ads_tencent_view);
        recommendFriendsLayout = (LinearLayout) hasViews.findViewById(R.id.LinearLayout_recommend_friends);
        plusView = (TextView) hasViews.findViewById(R.id.tv_plus);
        followHintView = (TextView) hasViews.findViewById(R.id.tv_follow_hint);
        userLayout = (LinearLayout) hasViews.findViewById(R.id.Layout_user);
        plusScrollView = (TextView) hasViews.findViewById(R.id.tv_plus_scroll);
        noPayHintView = (TextView) hasViews.findViewById(R.id.tv_nopay_hint);
        titleBackLayout = (RelativeLayout) hasViews.findViewById(R.id.title_back);
        personalScrollView = (ObserveScrollView) hasViews.findViewById(R.id.personal_sv);
        ttAdView = (TTAdView) hasViews.findViewById(R.id.ads_tt_view);
        titleLayout = (RelativeLayout) hasViews.findViewById(R.id.title);
        notifyMessageNumView = (TextView) hasViews.findViewById(R.id.tv_notify_message_num);
        noSendHintView = (TextView) hasViews.findViewById(R.id.tv_nosend_hint);
        myCouponsNumberLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_my_coupons_number);
        myCouponPlusView = (TextView) hasViews.findViewById(R.id.tv_my_coupon_plus);
        integralView = (TextView) hasViews.findViewById(R.id.integral_tv);
        mineHomeView = (TextView) hasViews.findViewById(R.id.mine_home);
        notifyMessageNumScrollView = (TextView) hasViews.findViewById(R.id.tv_notify_message_num_scroll);
        houseManageGrid = (GridView) hasViews.findViewById(R.id.gv_house_manage);
        albumHintView = (TextView) hasViews.findViewById(R.id.tv_album_hint);
        notifyContainerScroll = (RelativeLayout) hasViews.findViewById(R.id.rl_notify_container_scroll);
        notifyContainer = (RelativeLayout) hasViews.findViewById(R.id.rl_notify_container);
        titleLayoutImage = (ImageView) hasViews.findViewById(R.id.title_layout);
        myCouponsNumberView = (TextView) hasViews.findViewById(R.id.tv_my_coupons_number);
        nickNameView = (TextView) hasViews.findViewById(R.id.nickName);
        personalServiceGrid = (GridView) hasViews.findViewById(R.id.gv_personal_service);
        View view_face_settting = hasViews.findViewById(R.id.LinearLayout_face_settting);
        View view_my_coupons = hasViews.findViewById(R.id.rl_my_coupons);
        View view_more = hasViews.findViewById(R.id.LinearLayout_more);
        View view_more_back = hasViews.findViewById(R.id.LinearLayout_more_black);
        View view_ll_album = hasViews.findViewById(R.id.ll_album);
        View view_ll_nosend = hasViews.findViewById(R.id.ll_nosend);
        View view_ll_nopay = hasViews.findViewById(R.id.ll_nopay);
        View view_personal_qr_code = hasViews.findViewById(R.id.personal_qr_code);
        // Reuses the avatar field just bound instead of a second lookup.
        ImageView imageView_avatar = this.avatar;
        View view_help = hasViews.findViewById(R.id.LinearLayout_help_and_feedback);
        View view_cst_hotline = hasViews.findViewById(R.id.LinearLayout_customer_service_hotline);
        View view_integral_layout = hasViews.findViewById(R.id.integral_layout);
        View view_rl_message_nav = hasViews.findViewById(R.id.rl_message_nav);
        View view_rl_message_nav_scroll = hasViews.findViewById(R.id.rl_message_nav_scroll);
        View view_ll_follow = hasViews.findViewById(R.id.ll_follow);
        View view_LinearLayout_colonel_center = hasViews.findViewById(R.id.LinearLayout_colonel_center);
        View view_LinearLayout_Service_Agreement = hasViews.findViewById(R.id.LinearLayout_Service_Agreement);
        // Each click target gets its own listener object holding this fragment, so the handlers
        // act on the parent's state.
        if (recommendFriendsLayout != null) {
            recommendFriendsLayout.setOnClickListener(new PersonalCenterRecommendFriendsClickListener(this));
        }
        if (view_more != null) {
            view_more.setOnClickListener(new PersonalCenterSettingsClickListener(this));
        }
        if (view_more_back != null) {
            // The scrolled title bar has its own settings and message entries with separate
            // listeners from the normal title bar.
            view_more_back.setOnClickListener(new PersonalCenterScrolledSettingsClickListener(this));
        }
        if (view_ll_album != null) {
            view_ll_album.setOnClickListener(new PersonalCenterAlbumClickListener(this));
        }
        if (view_ll_nosend != null) {
            view_ll_nosend.setOnClickListener(new PersonalCenterUnshippedOrdersClickListener(this));
        }
        if (view_ll_nopay != null) {
            view_ll_nopay.setOnClickListener(new PersonalCenterUnpaidOrdersClickListener(this));
        }
        if (view_personal_qr_code != null) {
            view_personal_qr_code.setOnClickListener(new PersonalCenterQRCodeClickListener(this));
        }
        if (imageView_avatar != null) {
            imageView_avatar.setOnClickListener(new PersonalCenterPersonalInfoClickListener(this));
        }
        if (view_help != null) {
            view_help.setOnClickListener(new PersonalCenterHelpFeedbackClickListener(this));
        }
        if (view_cst_hotline != null) {
            view_cst_hotline.setOnClickListener(new PersonalCenterHotlineClickListener(this));
        }
        if (view_integral_layout != null) {
            view_integral_layout.setOnClickListener(new PersonalCenterTaskPointsClickListener(this));
        }
        if (view_rl_message_nav != null) {
            view_rl_message_nav.setOnClickListener(new PersonalCenterMessagesClickListener(this));
        }
        if (view_rl_message_nav_scroll != null) {
            view_rl_message_nav_scroll.setOnClickListener(new PersonalCenterScrolledMessagesClickListener(this));
        }
        if (view_ll_follow != null) {
            view_ll_follow.setOnClickListener(new PersonalCenterFollowListClickListener(this));
        }
        if (view_face_settting != null) {
            view_face_settting.setOnClickListener(new PersonalCenterFaceManagerClickListener(this));
        }
        if (view_my_coupons != null) {
            view_my_coupons.setOnClickListener(new PersonalCenterCouponsClickListener(this));
        }
        if (view_LinearLayout_colonel_center != null) {
            view_LinearLayout_colonel_center.setOnClickListener(new PersonalCenterColonelCenterClickListener(this));
        }
        if (view_LinearLayout_Service_Agreement != null) {
            view_LinearLayout_Service_Agreement.setOnClickListener(new PersonalCenterUserAgreementClickListener(this));
        }
        // Runs only after every field and listener above has been assigned, so the parent's
        // initViews sees the bound views, null where an id is absent.
        initViews();
    }

    public static class PersonalCenterFragmentBuilder extends FragmentBuilder<PersonalCenterFragmentBuilder, MyPersonalCenterFragment> {

        @Override
        public MyPersonalCenterFragment build() {
            // Creates the subclass rather than the parent, so the view binding above applies, and
            // copies the builder's arguments onto it.
            MyPersonalCenterFragment_ fragment_ = new MyPersonalCenterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
