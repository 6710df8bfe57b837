/*
 * Extends ManageFeeDetailFragment with view lookup, view binding and a builder, using the
 * AndroidAnnotations API. In onCreate the fragment registers with a private OnViewChangedNotifier.
 * onCreateView stores the root, inflating fragment_management_fee_detail when the base returns
 * nothing. onViewCreated fires the notifier, and onViewChanged binds the fee, address, name,
 * organization and scroll views through findViewById, then calls onViewsReady. The nested builder
 * produces this subclass with the collected arguments.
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

public final class ManageFeeDetailFragment_
        extends ManageFeeDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view kept from onCreateView until onDestroyView; every lookup goes through it.
     */
    private View view;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Each call yields a new builder; build creates the fragment.
     */
    public static ManageFeeDetailFragmentBuilder loadFeeDetail() {
        return new ManageFeeDetailFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // No root exists before onCreateView or after onDestroyView, so lookups then return null.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewNotifier as the shared current notifier so the registration below attaches
        // this fragment to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored so later components do not register with this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        // A null view from the base triggers inflation of the fixed layout, not attached to
        // container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_management_fee_detail, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so lookups during and after the base teardown return null.
        view = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The root is set by now, so ids in the layout resolve; ids it lacks leave fields null,
        // and onViewsReady runs regardless.
        publicWaterFeeView = ((TextView) hasViews.findViewById(R.id.tv_public_water_fee));
        carportFeeView = ((TextView) hasViews.findViewById(R.id.tv_carport_fee));
        costPeriodView = ((TextView) hasViews.findViewById(R.id.tv_cost_period));
        publicPowerFeeView = ((TextView) hasViews.findViewById(R.id.tv_public_power_fee));
        lateFeeView = ((TextView) hasViews.findViewById(R.id.tv_late_fee));
        addressView = ((TextView) hasViews.findViewById(R.id.tv_address));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        organizationView = ((TextView) hasViews.findViewById(R.id.tv_organization));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.sl_main));
        parkingFeeView = ((TextView) hasViews.findViewById(R.id.tv_parking_fee));
        householdSerialView = ((TextView) hasViews.findViewById(R.id.tv_household_serial));
        propertyFeeView = ((TextView) hasViews.findViewById(R.id.tv_property_fee));
        onViewsReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after each successful onCreateView, so every new view is rebound and onViewsReady
        // is called again.
        viewNotifier.notifyViewChanged(this);
    }

    public static class ManageFeeDetailFragmentBuilder
            extends FragmentBuilder<ManageFeeDetailFragmentBuilder, ManageFeeDetailFragment> {


        @Override
        public ManageFeeDetailFragment build() {
            ManageFeeDetailFragment_ fragment_ = new ManageFeeDetailFragment_();
            // Arguments from the builder are attached before the fragment is returned, while it is
            // still unattached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
