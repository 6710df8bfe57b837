/*
 * Supplies view lookup and binding for DoorGuardFragment. onCreate installs this instance's
 * notifier while registering itself. onCreateView keeps the root, and onViewCreated fires the
 * notifier so that onViewChanged fills the fragment's view fields and attaches three click
 * listeners. contentView_ is what findViewById searches, and it is dropped in onDestroyView. The
 * nested builder creates instances that carry the builder's argument bundle.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.GifView;
import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.ui.widget.list.HeaderGridView;
import com.ralmenix.smartcommunity.util.BaiduAd.BaiduAdBannerView;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that inflates the layout of DoorGuardFragment, binds its views and
 * clicks and builds it with arguments.
 */
public final class DoorGuardFragment_ extends DoorGuardFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it collects listeners only while onCreate has it installed as the
     * current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view kept from onCreateView; the only place findViewById looks.
     */
    private View contentView_;

    /**
     * Null before onCreateView and after onDestroyView.
     */
    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it. init_ runs
        // before super.onCreate, and the previous notifier is restored afterwards so other
        // components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Makes this object the listener whose onViewChanged runs when the notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; fragment_door_guard_intercom is inflated only
        // when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_door_guard_intercom, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so findViewById returns null rather than views from the torn-down hierarchy.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so the binding only happens once the view exists and
        // runs again each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type. An id missing from the layout leaves the field
        // null, while an id on a view of another class throws ClassCastException here.
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_empty_doorguard_view));
        openDoorGif = ((GifView) hasViews.findViewById(R.id.gif_opendoor));
        switchText = ((TextView) hasViews.findViewById(R.id.switchText));
        communityNameText = ((TextView) hasViews.findViewById(R.id.tv_commodity_name));
        scanImage = ((ImageView) hasViews.findViewById(R.id.iv_scaner));
        doorListLayout = ((LinearLayout) hasViews.findViewById(R.id.doorListLayout));
        ttAdView = ((TTAdView) hasViews.findViewById(R.id.ads_tt_view));
        baiduAdView = ((BaiduAdBannerView) hasViews.findViewById(R.id.ads_baidu_view));
        tencentAdView = ((TencentBannerAdView) hasViews.findViewById(R.id.ads_tencent_view));
        dynamicGrid = ((HeaderGridView) hasViews.findViewById(R.id.dynamic_grid));
        rootContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_rootcontainer));
        slideAdvContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_slideadvcontainer));
        collapseAdvLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_collapseAdv));
        numberText = ((TextView) hasViews.findViewById(R.id.tv_num));
        countText = ((TextView) hasViews.findViewById(R.id.txt_count));
        statusLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_statue));
        statusProgress = ((ProgressBar) hasViews.findViewById(R.id.pb_statue));
        statusIcon = ((ImageView) hasViews.findViewById(R.id.iv_statue));
        statusText = ((TextView) hasViews.findViewById(R.id.tv_statue));
        refreshLayout = ((PullToRefreshLayout) hasViews.findViewById(R.id.refresh_view));
        {
            // Listeners are attached only when the view is found, unlike the field bindings above,
            // which simply store null.
            View view = hasViews.findViewById(R.id.tv_commodity_name);
            if (view != null) {
                view.setOnClickListener(new DoorGuardClickDelegate(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_scaner);
            if (view != null) {
                view.setOnClickListener(new DoorGuardClickHandler(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_collapseAdv);
            if (view != null) {
                view.setOnClickListener(new DoorGuardClickRelay(this));
            }
        }
    }

    /**
     * Entry point for creating the fragment with arguments set through the builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DoorGuardFragment>
    {

        @Override
        public DoorGuardFragment build() {
            // Builds the subclass, not DoorGuardFragment itself, so the view binding above takes
            // effect; args is the bundle filled through the builder.
            DoorGuardFragment_ fragment_ = new DoorGuardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
