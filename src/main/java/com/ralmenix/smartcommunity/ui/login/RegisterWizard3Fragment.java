/*
 * Final wizard screen: shows the registered phone and, on the authenticate click, starts
 * MainService with the account and password from its arguments. It listens on the default EventBus
 * from onCreate to onDestroy. A LoginSuccessEvent closes the activity, and a MessageException
 * message is passed to T.showLong.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.service.MainService;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.widget.T;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.ModelHolders;

@EFragment(R.layout.register_wizard3)
public class RegisterWizard3Fragment extends BaseFragment {

    private static final String TAG = "RegisterWizard3Fragment";
    @ViewById
    TextView tips;

    @AfterViews
    public void init() {
        tips.setText(String.format("　　　恭喜您，已注册成功！　　\n您注册的手机号码为%s。", getArguments().getString("phone")));
    }

    @Click
    public void authenticateClicked() {
        // The service is started only when both keys are present; otherwise the click does
        // nothing.
        if (getArguments().containsKey("phone") && getArguments().containsKey("password")) {
            String phone = getArguments().getString("phone");
            String password = getArguments().getString("password");

            Intent authService = new Intent(getActivity(), MainService.class);
            authService.putExtra("account", phone);
            authService.putExtra("password", password);
            getActivity().startService(authService);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ModelHolders.LoginSuccessEvent event) {
        getActivity().finish();
    }

    /**
     * RegisterActivity also handles this event while it is started, so both may show the same
     * message.
     */
    public void onEventMainThread(ModelHolders.MessageException event) {
        T.showLong(getActivity(), event.getMessage());
    }
}
