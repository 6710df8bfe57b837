package com.ralmenix.smartcommunity.follow;

public class FollowUserListPresenter implements FollowUserContract.Presenter {
    FollowUserContract.View2 view;

    private FollowUserContract.Model model;

    public FollowUserListPresenter(FollowUserContract.View2 view, FollowUserContract.Model model) {
        this.view = view;
        this.model = model;
    }


    /**
     * showLoading is called on the view before the request starts; the subscriber's onFinal later
     * calls onFinish.
     */
    @Override
    public void start() {
        view.showLoading();
        model.loadFollowUsers(new FollowUserListSubscriber(this));
    }

    @Override
    public void detach() {

    }
}
