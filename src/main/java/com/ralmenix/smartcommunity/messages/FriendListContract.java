/*
 * Declares friend listing and search: Presenter.loadFriends starts loading, the Model loads all
 * friends, searches by key or returns a local list, and View2 shows full results, search results
 * or an error string.
 */
package com.ralmenix.smartcommunity.messages;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.datasource.model.GetUserFriendListRsp;
import com.ralmenix.smartcommunity.model.bean.FriendSimpleBean;

import java.util.List;

public interface FriendListContract {

    interface View2 extends ExtendedContract.ExtendedView {
        /**
         * 显示好友列表
         *
         * @param dataBeen 好友列表
         */
        void showFriends(List<FriendSimpleBean> dataBeen);

        /**
         * 显示搜索的好友列表
         *
         * @param friendsBeen 搜索出的好友列表
         */
        void showSearchResult(List<FriendSimpleBean> friendsBeen);

        /**
         * 显示Error信息
         *
         * @param msg 错误信息
         */
        void showFriendError(String msg);
    }

    interface Presenter extends ExtendedContract.ExtendedPresenter {
        /**
         * 请求好友列表
         */
        void loadFriends();
    }

    /**
     * Only getLocalFriends returns the List of FriendSimpleBean that View2 displays directly;
     * loadAllFriends delivers an untyped Object and searchFriend a GetUserFriendListRsp, so both
     * results need converting before showFriends or showSearchResult.
     */
    interface Model extends ExtendedContract.ExtendedCallback {

        /**
         * 加载全部好友
         *
         * @param subscriber 回调
         */
        void loadAllFriends(HttpResultSubscriber<Object> subscriber);

        /**
         * 搜索好友
         *
         * @param key        关键字
         * @param subscriber 回调
         */
        void searchFriend(String key, HttpResultSubscriber<GetUserFriendListRsp> subscriber);

        /**
         * 获取本地好友列表
         *
         * @return 好友列表
         */
        List<FriendSimpleBean> getLocalFriends();
    }
}
