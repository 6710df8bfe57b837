/*
 * Wires RegisterWizard1Fragment to its view across the fragment lifecycle. onCreate registers the
 * fragment in a private notifier, and onCreateView keeps the superclass view or inflates
 * register_wizard1. onViewCreated fires the notifier, and onViewChanged then binds six fields,
 * routes the two buttons to their click methods and calls init(). onDestroyView drops the view,
 * and FragmentBuilder_ creates instances that carry an argument Bundle.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that inflates the layout of RegisterWizard1Fragment, binds its views and
 * clicks and builds it with arguments.
 */
public final class RegisterWizard1Fragment_ extends RegisterWizard1Fragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set by onCreateView and cleared by onDestroyView; findViewById reads only this view.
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
        // Registration happens here, but the notifier fires later, in onViewCreated.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Left unattached because the fragment manager adds the returned view to the container
            // itself.
            contentView_ = inflater.inflate(R.layout.register_wizard1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView, so code running there can still look views up.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires for each new view, for example when the fragment returns from the back stack, and
        // then rebinds every field and reruns init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and a view of another type makes the cast throw.
        get_verify_code = ((Button) hasViews.findViewById(R.id.get_verify_code));
        btn_next_step = ((Button) hasViews.findViewById(R.id.btn_next_step));
        phone_edit = ((EditText) hasViews.findViewById(R.id.phone_edit));
        verify_code_edit = ((EditText) hasViews.findViewById(R.id.verify_code_edit));
        ll_hint = ((LinearLayout) hasViews.findViewById(R.id.ll_hint));
        tv_tel = ((TextView) hasViews.findViewById(R.id.tv_tel));
        {
            View view = hasViews.findViewById(R.id.get_verify_code);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        get_verify_codeClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_next_step);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        btn_next_stepClicked();
                    }
                });
            }
        }
        // Runs after the fields and listeners are set, so init() can rely on them.
        init();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RegisterWizard1Fragment>
    {

        @Override
        public RegisterWizard1Fragment build() {
            RegisterWizard1Fragment_ fragment_ = new RegisterWizard1Fragment_();
            // args is the Bundle filled through FragmentBuilder, set on the new instance before
            // anything attaches it.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
