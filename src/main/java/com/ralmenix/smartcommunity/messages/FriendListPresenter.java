/*
 * Starts friend searches for a fixed keyword and turns each reply into a view update. start sends
 * the first search, and loadFriends sends another after advancing pageNo. Each reply goes to a
 * subscriber, which calls back showFriends on success or the view directly on error.
 */
package com.ralmenix.smartcommunity.messages;

import com.ralmenix.smartcommunity.model.bean.FriendSimpleBean;

import java.util.List;

/**
 * 好友列表的UI对接类
 */
public class FriendListPresenter implements FriendListContract.Presenter {

    /**
     * Package-visible so the friend subscribers can report errors to it.
     */
    FriendListContract.View2 view;
    private FriendListContract.Model dataSource;

    private String keyword;
    /** 当前页码，从1开始 */
    private int pageNo = 1;

    public FriendListPresenter(FriendListContract.View2 view, FriendListContract.Model dataSource, String keyword) {
        this.view = view;
        this.dataSource = dataSource;
        this.keyword = keyword;
    }

    @Override
    public void detach() {
    }

    @Override
    public void start() {
        dataSource.searchFriend(keyword, new FirstPageFriendsSubscriber(this));
    }

    @Override
    public void loadFriends() {
        pageNo ++;
        dataSource.searchFriend(keyword, new LoadMoreFriendsSubscriber(this));
    }

    /**
     * 显示好友列表
     */
    final void showFriends(List<FriendSimpleBean> friends) {
        if (friends != null && !friends.isEmpty()) {
            view.showFriends(friends);
        } else {
            view.showReady();
        }
    }

}
