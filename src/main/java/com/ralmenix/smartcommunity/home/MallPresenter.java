/*
 * Routes login and logout from the view to the model, and the subscribers handed to the model
 * report results back through the view field.
 */
package com.ralmenix.smartcommunity.home;

/**
 * Holds no request state. Each login or logout call creates a fresh subscriber.
 */
public class MallPresenter implements YouZanLoginContract.Presenter {
    /**
     * Left package-visible so both subscribers can call showUserData or showLogoutSuccess on it.
     */
    YouZanLoginContract.View2 view;
    private YouZanLoginContract.Model model;

    public MallPresenter(YouZanLoginContract.View2 view, YouZanLoginContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onLogin() {
        model.loginYouZan(new YouZanLoginSubscriber(this));
    }

    @Override
    public void onLogout() {
        model.logoutYouZan(new YouZanLogoutSubscriber(this));
    }

    @Override
    public void start() {
    }

    @Override
    public void detach() {
    }
}
