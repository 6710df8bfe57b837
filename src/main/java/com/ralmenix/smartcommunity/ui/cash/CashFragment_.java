/*
 * Subclass that inflates the layout and binds the annotated view fields of CashFragment. During
 * super.onCreate, onCreate makes this fragment's notifier the active one, so the listener it
 * registers is this instance. onViewCreated then fires onViewChanged, which looks up the four
 * views and calls initViews. Builder creates the fragment with its arguments.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CashFragment_ extends CashFragment implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier notifier;
    private View rootView;
    
    public CashFragment_() {
        this.notifier = new OnViewChangedNotifier();
    }
    
    private void registerViewListener(final Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    @Override
    public View findViewById(final int n) {
        // Returns null before onCreateView and after onDestroyView, since every lookup goes
        // through the stored root view.
        View rootView;
        if ((rootView = this.rootView) == null) {
            rootView = null;
        }
        else {
            rootView = rootView.findViewById(n);
        }
        return rootView;
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        // The previous notifier is saved and restored after super.onCreate, so this fragment's
        // registration does not carry over to others.
        final OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflates the layout when the superclass supplies no view; the result is kept for
        // findViewById.
        if ((this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle)) == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_h_cash, viewGroup, false);
        }
        return this.rootView;
    }
    
    @Override
    public void onDestroyView() {
        // Cleared before the super call, so later lookups return null rather than views from a
        // destroyed hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }
    
    @Override
    public void onViewChanged(final HasViews hasViews) {
        this.webView = (DefaultWebView)hasViews.findViewById(R.id.wv_cash);
        this.commodityNameView = (TextView)hasViews.findViewById(R.id.tv_commodity_name);
        this.refreshLayout = (SmartRefreshLayout)hasViews.findViewById(R.id.srl_cash);
        this.cashRuleView = (TextView)hasViews.findViewById(R.id.tv_cash_rule);
        // The fields must be assigned before initViews, which dereferences webView, refreshLayout
        // and cashRuleView.
        this.initViews();
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.notifier.notifyViewChanged(this);
    }
    
    public static class Builder extends FragmentBuilder<Builder, CashFragment>
    {
        @Override
        public CashFragment build() {
            // Instantiates the subclass rather than CashFragment, so the view binding above takes
            // place.
            final CashFragment cashFragment = new CashFragment_();
            cashFragment.setArguments(this.args);
            return cashFragment;
        }
    }
}
