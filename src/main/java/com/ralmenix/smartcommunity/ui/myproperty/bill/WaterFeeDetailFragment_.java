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

/**
 * Subclass of WaterFeeDetailFragment that binds its view fields and calls onViewsReady once the
 * fragment's view exists.
 */
public final class WaterFeeDetailFragment_ extends WaterFeeDetailFragment
    implements HasViews, OnViewChangedListener
{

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
        // There is no view before onCreateView and after onDestroyView, so every lookup returns
        // null in those windows.
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that init_ registers this fragment with its own
        // notifier. The previous notifier is restored after super.onCreate so an enclosing
        // creation keeps its registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the fixed layout is inflated. attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_water_fee_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // This is cleared before super so that lookups made during teardown return null instead of
        // views from a destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_payment_way = ((TextView) hasViews.findViewById(R.id.tv_payment_way));
        tv_use_amount = ((TextView) hasViews.findViewById(R.id.tv_use_amount));
        tv_last_time_meter = ((TextView) hasViews.findViewById(R.id.tv_last_time_meter));
        tv_household_serial = ((TextView) hasViews.findViewById(R.id.tv_household_serial));
        tv_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        tv_price = ((TextView) hasViews.findViewById(R.id.tv_price));
        tv_current_check_time = ((TextView) hasViews.findViewById(R.id.tv_current_check_time));
        tv_sewage_cost = ((TextView) hasViews.findViewById(R.id.tv_sewage_cost));
        tv_next_check_time = ((TextView) hasViews.findViewById(R.id.tv_next_check_time));
        tv_current_time_meter = ((TextView) hasViews.findViewById(R.id.tv_current_time_meter));
        tv_use_water_category = ((TextView) hasViews.findViewById(R.id.tv_use_water_category));
        tv_water_fee = ((TextView) hasViews.findViewById(R.id.tv_water_fee));
        sl_main = ((ScrollView) hasViews.findViewById(R.id.sl_main));
        onViewsReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so fields are bound and onViewsReady is called only
        // once the view is fully created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class WaterFeeDetailBuilder
        extends FragmentBuilder<WaterFeeDetailBuilder, WaterFeeDetailFragment>
    {

        @Override
        public WaterFeeDetailFragment build() {
            WaterFeeDetailFragment_ fragment_ = new WaterFeeDetailFragment_();
            // The builder's accumulated arguments become the fragment's arguments, so they are
            // available again when the fragment manager re-creates it.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
