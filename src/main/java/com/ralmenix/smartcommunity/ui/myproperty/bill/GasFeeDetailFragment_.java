/*
 * Extends GasFeeDetailFragment with view lookup, binding and a builder, using the
 * AndroidAnnotations API. The fragment registers with its own OnViewChangedNotifier in onCreate.
 * In onCreateView it keeps the root view, falling back to fragment_gas_fee_detail when the base
 * supplies none. onViewCreated fires the notifier; onViewChanged then binds the organization,
 * period, meter, price and usage fields via findViewById and calls init. The nested builder
 * returns this subclass carrying the builder's arguments.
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

public final class GasFeeDetailFragment_
    extends GasFeeDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Current root view, non-null only between onCreateView and onDestroyView.
     */
    private View view;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Gives a new builder per call; the fragment is created only by build.
     */
    public static GasFeeDetailFragmentBuilder queryGasFeeDetail() {
        return new GasFeeDetailFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // Lookups outside the view's lifetime return null rather than failing on a missing root.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the shared current notifier so this fragment registers with it,
        // keeping the previous one to restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring prevents later registrations from being added to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        // If the base returns no view, the gas layout is inflated with attachToRoot false, leaving
        // attachment to the fragment manager.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_gas_fee_detail, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dropped before the base teardown so findViewById yields null from this point.
        view = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The root is already stored here, so each id found in the layout resolves; ids it lacks
        // leave their fields null.
        tvOrganization = ((TextView) hasViews.findViewById(R.id.tv_organization));
        tvCostPeriod = ((TextView) hasViews.findViewById(R.id.tv_cost_period));
        slMain = ((ScrollView) hasViews.findViewById(R.id.sl_main));
        tvCurrentCheckTime = ((TextView) hasViews.findViewById(R.id.tv_current_check_time));
        tvAddress = ((TextView) hasViews.findViewById(R.id.tv_address));
        tvHouseholdSerial = ((TextView) hasViews.findViewById(R.id.tv_household_serial));
        tvPrice = ((TextView) hasViews.findViewById(R.id.tv_price));
        tvLastTimeMeter = ((TextView) hasViews.findViewById(R.id.tv_last_time_meter));
        tvUseAmount = ((TextView) hasViews.findViewById(R.id.tv_use_amount));
        tvPaymentWay = ((TextView) hasViews.findViewById(R.id.tv_payment_way));
        tvCurrentTimeMeter = ((TextView) hasViews.findViewById(R.id.tv_current_time_meter));
        tvName = ((TextView) hasViews.findViewById(R.id.tv_name));
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires once for each created view, so a recreated view is rebound and init runs again.
        viewNotifier.notifyViewChanged(this);
    }

    public static class GasFeeDetailFragmentBuilder
        extends FragmentBuilder<GasFeeDetailFragmentBuilder, GasFeeDetailFragment>
    {


        @Override
        public GasFeeDetailFragment build() {
            GasFeeDetailFragment_ fragment_ = new GasFeeDetailFragment_();
            // The builder's argument bundle is attached before the fragment leaves build, ahead of
            // any transaction.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
