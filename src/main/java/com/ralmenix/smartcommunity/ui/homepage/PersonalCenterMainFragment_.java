/*
 * Wraps PersonalCenterMainFragment so its layout, view fields and arguments are set up around the
 * superclass lifecycle. onCreate makes this instance's notifier current while it registers itself
 * and runs super.onCreate. onCreateView keeps the superclass's view or inflates
 * fragment_personal_center_main. onViewCreated then fires the notifier, and onViewChanged binds
 * sixteen fields and calls init. findViewById reads from the stored content view, which
 * onDestroyView clears. builder() produces this subclass with arguments.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that inflates the layout of PersonalCenterMainFragment, binds its views and
 * clicks and builds it with arguments.
 */
public final class PersonalCenterMainFragment_ extends PersonalCenterMainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Registration happens in init_ while it is the current notifier, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView. findViewById, and so every binding in
     * onViewChanged, depends on it.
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
        // The notifier that was current is restored afterward, so registration goes only to this
        // fragment's notifier.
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
        // A view from the superclass takes priority, and the default layout is inflated only when
        // it returns null. attachToRoot is false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_personal_center_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, findViewById returns null, and the fragment keeps no reference to the
        // destroyed hierarchy.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after contentView_ is set, so the lookups succeed. If the view is created again
        // after onDestroyView, the fields are rebound and init runs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and an id holding another view type throws
        // ClassCastException.
        Layout_personal_information = ((RelativeLayout) hasViews.findViewById(R.id.Layout_personal_information));
        Layout_user = ((RelativeLayout) hasViews.findViewById(R.id.Layout_user));
        LinearLayout_myorders = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_myorders));
        LinearLayout_myproperty = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_myproperty));
        LinearLayout_account_managment = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_account_managment));
        LinearLayout_talkback_setting = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_talkback_setting));
        LinearLayout_message_setting = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_message_setting));
        LinearLayout_more_setting = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_more_setting));
        LinearLayout_invite_friends = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_invite_friends));
        LinearLayout_myaddress = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_myaddress));
        LinearLayout_mycollect = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_mycollect));
        btnQR = ((ImageView) hasViews.findViewById(R.id.btnQR));
        avatar = ((ImageView) hasViews.findViewById(R.id.avatar));
        buttonExit = ((Button) hasViews.findViewById(R.id.button_exit));
        buttonGuest = ((Button) hasViews.findViewById(R.id.buttonGuest));
        nickName = ((TextView) hasViews.findViewById(R.id.nickName));
        // Runs only after every field above is assigned.
        init();
    }

    /**
     * Each call returns a new builder. Arguments added to it are collected in args until build.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PersonalCenterMainFragment>
    {

        @Override
        public PersonalCenterMainFragment build() {
            // Builds this subclass rather than the superclass, so the layout and binding above
            // take effect. A new instance is made on every build call.
            PersonalCenterMainFragment_ fragment_ = new PersonalCenterMainFragment_();
            // Arguments are attached before the fragment is returned, that is, before any caller
            // can add it to a fragment manager.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
