/*
 * Extends ElectricityFeeDetailFragment with view lookup, view binding and a builder, using the
 * AndroidAnnotations API. onCreate registers this fragment with its own OnViewChangedNotifier.
 * onCreateView keeps the root view, inflating fragment_electricity_fee_detail when the base
 * returns none. onViewCreated fires the notifier, which calls onViewChanged to bind the address,
 * meter, charge and total fields through findViewById and then run init. The nested builder
 * creates this subclass with the collected arguments.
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

public final class ElectricityFeeDetailFragment_
    extends ElectricityFeeDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view held between onCreateView and onDestroyView; findViewById depends on it.
     */
    private View view;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Each call returns a new builder; no fragment exists until build is called.
     */
    public static ElectricityFeeDetailFragmentBuilder queryPowerFeeDetail() {
        return new ElectricityFeeDetailFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null instead of throwing.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this fragment's notifier in as the shared current one so the registration below
        // lands in it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so registrations after this fragment's onCreate go
        // elsewhere.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        // A null result from the base means it supplied no view, so the fixed layout is inflated
        // without attaching it to container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_electricity_fee_detail, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so any lookup from here on returns null.
        view = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // By the time this runs, onCreateView has stored the root, so these lookups succeed for
        // ids present in the layout.
        tvAddress = ((TextView) hasViews.findViewById(R.id.tv_address));
        tvLastTimeMeter = ((TextView) hasViews.findViewById(R.id.tv_last_time_meter));
        tvUsePowerType = ((TextView) hasViews.findViewById(R.id.tv_use_power_type));
        slMain = ((ScrollView) hasViews.findViewById(R.id.sl_main));
        tvPaymentWay = ((TextView) hasViews.findViewById(R.id.tv_payment_way));
        tvHouseholdSerial = ((TextView) hasViews.findViewById(R.id.tv_household_serial));
        tvName = ((TextView) hasViews.findViewById(R.id.tv_name));
        tvCurrentTimeMeter = ((TextView) hasViews.findViewById(R.id.tv_current_time_meter));
        tvChargePeriod = ((TextView) hasViews.findViewById(R.id.tv_charge_period));
        tvTotalAmount = ((TextView) hasViews.findViewById(R.id.tv_total_amount));
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated follows a non-null onCreateView, so the notifier fires exactly once per
        // created view and init runs again for each new view.
        viewNotifier.notifyViewChanged(this);
    }

    public static class ElectricityFeeDetailFragmentBuilder
        extends FragmentBuilder<ElectricityFeeDetailFragmentBuilder, ElectricityFeeDetailFragment>
    {


        @Override
        public ElectricityFeeDetailFragment build() {
            ElectricityFeeDetailFragment_ fragment_ = new ElectricityFeeDetailFragment_();
            // args is the Bundle the builder collected; it is attached before the fragment is
            // returned, so it is in place before the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
