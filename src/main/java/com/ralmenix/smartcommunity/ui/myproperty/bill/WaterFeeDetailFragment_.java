/*
 * Extends WaterFeeDetailFragment so that its text fields and scroll view get bound to the inflated
 * layout. onCreate registers the fragment as a listener on its own notifier. onCreateView keeps
 * the root view, and inflates fragment_water_fee_detail when the parent class returns none.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up each fee, meter,
 * address and date view in that root before calling onViewsReady. Instances are built through
 * loadFeeDetail's builder, which attaches the collected argument bundle.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WaterFeeDetailFragment_ extends WaterFeeDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the inflated layout. It is set in onCreateView, cleared in onDestroyView, and is the
     * only tree that findViewById searches.
     */
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static WaterFeeDetailBuilder loadFeeDetail() {
        return new WaterFeeDetailBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // With no tree (before onCreateView or after onDestroyView), every lookup yields null.
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current while init_ runs means
        // registerOnViewChangedListener lands on onViewChangedNotifier_. Restoring the previous
        // notifier afterwards leaves other components' registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A view built by the parent class wins, and only a null result inflates the default
        // layout. Passing false leaves attaching to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_fee_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call, so findViewById already returns null while the parent
        // tears the view down.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        paymentWayView = ((TextView) hasViews.findViewById(R.id.tv_payment_way));
        useAmountView = ((TextView) hasViews.findViewById(R.id.tv_use_amount));
        lastTimeMeterView = ((TextView) hasViews.findViewById(R.id.tv_last_time_meter));
        householdSerialView = ((TextView) hasViews.findViewById(R.id.tv_household_serial));
        addressView = ((TextView) hasViews.findViewById(R.id.tv_address));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        priceView = ((TextView) hasViews.findViewById(R.id.tv_price));
        currentCheckTimeView = ((TextView) hasViews.findViewById(R.id.tv_current_check_time));
        sewageCostView = ((TextView) hasViews.findViewById(R.id.tv_sewage_cost));
        nextCheckTimeView = ((TextView) hasViews.findViewById(R.id.tv_next_check_time));
        currentTimeMeterView = ((TextView) hasViews.findViewById(R.id.tv_current_time_meter));
        useWaterCategoryView = ((TextView) hasViews.findViewById(R.id.tv_use_water_category));
        waterFeeView = ((TextView) hasViews.findViewById(R.id.tv_water_fee));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.sl_main));
        // Runs after every field is assigned, so onViewsReady can use them; an id absent from the
        // layout leaves its field null.
        onViewsReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super, when rootView is already set, so the lookups in onViewChanged search
        // the real tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class WaterFeeDetailBuilder
        extends FragmentBuilder<WaterFeeDetailBuilder, WaterFeeDetailFragment>
    {

        @Override
        public WaterFeeDetailFragment build() {
            // Builds this subclass rather than the parent, so the lifecycle hooks above run; args
            // is the bundle the builder has collected.
            WaterFeeDetailFragment_ fragment_ = new WaterFeeDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
