/*
 * Extends PersonalInformationActivity with AndroidAnnotations-style wiring: it binds the
 * personal-information layout's views into the superclass fields, attaches their click listeners,
 * and moves progress and message calls onto the main thread. onCreate installs this activity's
 * notifier and registers the activity as its listener. Every later setContentView call notifies
 * it, and that runs onViewChanged, which binds fields, sets listeners and ends with init().
 * hidProgress, showMsg and showTips post runnables to handler_; those call back through the static
 * callSuper methods and the private super wrappers into the superclass versions. IntentBuilder_
 * starts the activity from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalInformationActivity_
    extends PersonalInformationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Each notifyViewChanged on it calls onViewChanged; the three setContentView overloads below
     * trigger it, so views are rebound whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread in the
     * order they were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the one it
        // displaced, so the registration inside init_ attaches this activity to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the displaced notifier after super.onCreate leaves the shared current notifier
        // as it was before this call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, yet onViewChanged still runs, because the
        // overridden setContentView calls onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_personal_information);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification must follow super.setContentView, since onViewChanged looks the views
        // up and would find only nulls before the layout exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed by itself, so a first,
        // non-repeated back press is routed to it here; the event is still passed to
        // super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The builder's intent targets this subclass, so the started activity gets the view binding
     * and posting overrides.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * With this form, startForResult delivers the result to the fragment rather than to its host
     * activity.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the current layout, and a cast throws
        // ClassCastException if the id names another widget type.
        layoutAvatar = ((LinearLayout) hasViews.findViewById(R.id.layoutAvatar));
        layoutNickname = ((LinearLayout) hasViews.findViewById(R.id.layoutNickname));
        layoutUsername = ((LinearLayout) hasViews.findViewById(R.id.layoutUsername));
        layoutSignature = ((LinearLayout) hasViews.findViewById(R.id.layoutSignature));
        layoutBirthday = ((LinearLayout) hasViews.findViewById(R.id.layoutBirthday));
        phoneText = ((TextView) hasViews.findViewById(R.id.phoneText));
        nicknameText = ((TextView) hasViews.findViewById(R.id.nicknameText));
        birthdayText = ((TextView) hasViews.findViewById(R.id.birthdayText));
        usernameText = ((TextView) hasViews.findViewById(R.id.usernameText));
        signatureText = ((TextView) hasViews.findViewById(R.id.signatureText));
        avatarImage = ((ImageView) hasViews.findViewById(R.id.avatarImage));
        avatarBackgroundImage = ((ImageView) hasViews.findViewById(R.id.avatarBackgroundImage));
        maskedPhoneText = ((TextView) hasViews.findViewById(R.id.maskedPhoneText));
        layoutQrCode = ((LinearLayout) hasViews.findViewById(R.id.layoutQrCode));
        layoutSex = ((LinearLayout) hasViews.findViewById(R.id.layoutSex));
        layoutSexMan = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_sex_man));
        layoutSexWoman = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_sex_woman));
        layoutSexSecret = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_sex));
        wechatBindStatusView = ((TextView) hasViews.findViewById(R.id.tv_wechat_bind_status));
        wechatBindNameView = ((TextView) hasViews.findViewById(R.id.tv_wechat_bind_name));
        wechatPointView = ((ImageView) hasViews.findViewById(R.id.iv_wechat_point));
        seeMyAreaCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_see_my_area));
        cancelAccountView = ((TextView) hasViews.findViewById(R.id.cancelAccount));
        headerLayout = ((RelativeLayout) hasViews.findViewById(R.id.headerLayout));
        // A listener is attached only when its view was found, so a layout without a row leaves
        // that field null and the row without a handler instead of failing.
        if (layoutAvatar!= null) {
            layoutAvatar.setOnClickListener(new PersonalInfoAvatarClickListener(this));
        }
        if (layoutNickname!= null) {
            layoutNickname.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PersonalInformationActivity_.this.openChangeNickname();
                    }

                });
        }
        if (layoutUsername!= null) {
            layoutUsername.setOnClickListener(new PersonalInfoUsernameClickListener(this));
        }
        if (layoutSignature!= null) {
            layoutSignature.setOnClickListener(new PersonalInfoAutographClickListener(this));
        }
        if (layoutBirthday!= null) {
            layoutBirthday.setOnClickListener(new PersonalInfoBirthdayClickListener(this));
        }
        if (layoutQrCode!= null) {
            layoutQrCode.setOnClickListener(new PersonalInfoQrCodeClickListener(this));
        }
        if (layoutSex!= null) {
            layoutSex.setOnClickListener(new PersonalInfoGenderClickListener(this));
        }
        {
            // Rows that have no field are looked up only to attach a listener; the View reference
            // is not kept.
            View view = hasViews.findViewById(R.id.layoutAddress);
            if (view!= null) {
                view.setOnClickListener(new PersonalInfoAddressClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layoutPhone);
            if (view!= null) {
                view.setOnClickListener(new PersonalInfoPhoneClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layoutGesturePassword);
            if (view!= null) {
                view.setOnClickListener(new PersonalInfoClickListenerD(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layoutPassword);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PersonalInformationActivity_.this.openChangePassword();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.backButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PersonalInformationActivity_.this.onBackClick();
                    }

                });
            }
        }
        if (layoutSexSecret!= null) {
            // The three sex choice rows each get their own listener, separate from the one on
            // layoutSex.
            layoutSexSecret.setOnClickListener(new PersonalInfoClickListener(this));
        }
        if (layoutSexMan!= null) {
            layoutSexMan.setOnClickListener(new PersonalInfoClickListenerA(this));
        }
        if (layoutSexWoman!= null) {
            layoutSexWoman.setOnClickListener(new PersonalInfoClickListenerB(this));
        }
        {
            View view = hasViews.findViewById(R.id.ll_bind_wecaht);
            if (view!= null) {
                view.setOnClickListener(new PersonalInfoClickListenerC(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_village_visible);
            if (view!= null) {
                view.setOnClickListener(new PersonalInfoViewClickListener(this));
            }
        }
        if (cancelAccountView!= null) {
            cancelAccountView.setOnClickListener(new PersonalInformationClickListener(this));
        }
        // init() runs last, after every field above is bound and every listener is set, so it can
        // use any view that the layout contains.
        init();
    }

    @Override
    public void hidProgress() {
        // Posting lets background callers use this method. Even on the main thread, the work is
        // deferred until the current message finishes.
        handler_.post(new PersonalInfoHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new PersonalInfoShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new PersonalInfoShowTipsRunnable(this, msg));
    }

    /**
     * A Runnable outside this class cannot call super.hidProgress on the activity. This static
     * entry reaches it through the private wrapper; calling activity.hidProgress() from the
     * runnable would just post another runnable.
     */
    static void callSuperHidProgress(PersonalInformationActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowMsg(PersonalInformationActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(PersonalInformationActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    /**
     * A super call is only possible from inside this class, which is why each wrapper exists; the
     * show wrappers below follow the same pattern.
     */
    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Null when the builder was made from a Context; only the Fragment constructor sets it.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalInformationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the intent's context, and the fragment is
            // kept to receive the result.
            super(fragment.getActivity(), PersonalInformationActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order: fragment first, then an Activity context. Any other context, such as an
            // application context, only starts the activity, so requestCode is dropped and no
            // result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
