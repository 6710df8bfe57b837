/*
 * Wraps the password-change screen of ChangePasswordActivity so that its views, click handlers and
 * thread hops are wired up. onCreate installs a private OnViewChangedNotifier, registers this
 * activity on it and then inflates the layout. Each setContentView overload fires that notifier,
 * which calls onViewChanged to bind the widget fields, attach three click listeners and finally
 * call init(). hidProgress, showMsg and showTips post a task to a main-thread handler instead of
 * acting at once, while reload, reloadAccountMessage and sendCodeFormPhone reach the base versions
 * directly. IntentBuilder_ builds the Intent that opens this class.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Declared final, and IntentBuilder_ targets it, so starting the plain base class instead would
 * skip all of this wiring.
 */
public final class ChangePasswordActivity_
    extends ChangePasswordActivity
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
     * One notifier per activity; onCreate makes it current just long enough to register this
     * activity, so later setContentView calls reach this activity's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread in posting order even when
     * the caller is a background thread; a post made from the UI thread still runs later, not
     * inline.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Posts instead of hiding at once; reload below reaches the base hidProgress that this
        // override hides.
        handler_.post(new ChangePasswordHideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current before, so it can be put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Must run while viewChangedNotifier_ is current, because the static register call adds
        // the listener to whichever notifier is installed at that moment.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made after this point do not land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers notifyViewChanged, so the view fields stay null until this call
        // and are bound, with init() already run, by the time onCreate returns.
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // API level 5 is where the platform began calling onBackPressed itself; below it, the back
        // key is turned into that call by hand.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Holding back sends repeats with counts 1, 2, and so on, which are ignored, so
                // one press gives exactly one onBackPressed.
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        // The event still goes to super in every case, including after onBackPressed on an old
        // platform.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout lacks the id, and a view of another type throws
        // ClassCastException at the cast.
        accountEdit = ((EditText) hasViews.findViewById(R.id.phone_number_edit));
        secondStepLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_mid));
        sendCodeButton = ((Button) hasViews.findViewById(R.id.get_verify_code_btn));
        codeEdit = ((EditText) hasViews.findViewById(R.id.verify_code_edit));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_password));
        firstStepLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_changmid));
        confirmButton = ((Button) hasViews.findViewById(R.id.btn_confirm));
        // The submit button is kept only in this local, not in a field; its clicks run
        // onCodeVerify.
        View view_btn_submit = hasViews.findViewById(R.id.btn_submit);
        {
            View view = view_btn_submit;
            // A missing view is skipped, so it simply gets no listener rather than failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChangePasswordActivity_.this.onCodeVerify();
                    }

                }
                );
            }
        }
        {
            Button view = confirmButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChangePasswordActivity_.this.onConfirmClick();
                    }

                }
                );
            }
        }
        {
            // Clicks on the get_verify_code_btn view run onNextClick.
            Button view = sendCodeButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChangePasswordActivity_.this.onNextClick();
                    }

                }
                );
            }
        }
        // Runs after every field and listener is set, and runs again on each later setContentView,
        // since each one re-enters this method.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the new views already exist when
        // onViewChanged looks them up.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new ChangePasswordShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new ChangePasswordShowTipsTask(this, msg));
    }

    /**
     * The Bundle is not read, so registration is the same for a fresh start and a restore.
     */
    private void registerListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChangePasswordActivity_ .IntentBuilder_ intent(Context context) {
        return new ChangePasswordActivity_ .IntentBuilder_(context);
    }

    public static ChangePasswordActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new ChangePasswordActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Calls the base hidProgress on the calling thread, with no handler post.
     */
    void reload() {
        super.hidProgress();
    }

    void reloadAccountMessage(String msg) {
        super.showMsg(msg);
    }

    void sendCodeFormPhone(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangePasswordActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; null means the start goes through the plain
         * context.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangePasswordActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its host activity becomes the builder's
            // context.
            super(fragment.getActivity(), ChangePasswordActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment sends the result to that fragment rather than to its
            // host activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Only an Activity can wait for a result; an application Context, for example,
                // falls through to startActivity, the requestCode is dropped and no result comes
                // back.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
