/*
 * Declares a login and logout pair: Presenter.onLogin and onLogout take no arguments, the Model's
 * loginYouZan and logoutYouZan pass YouZanLoginRsp and YouZanLogoutRsp to a subscriber, and View2
 * shows the login's DataBean or the logout outcome.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.datasource.model.mall.YouZanLoginRsp;
import com.ralmenix.smartcommunity.datasource.model.mall.YouZanLogoutRsp;

public interface YouZanLoginContract {

    interface View2 extends BaseContract.View2 {


        /**
         * 有赞退出成功
         */
        void showLogoutSuccess();

        /**
         * 有赞登录成功
         *
         * @param data 用户信息
         */
        void showUserData(YouZanLoginRsp.DataBean data);
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * 登陆有赞商城
         */
        void onLogin();

        /**
         * 退出有赞商城
         */
        void onLogout();
    }

    /**
     * Neither call takes credentials or a request object, so whatever identifies the user must
     * come from the implementing class.
     */
    interface Model extends BaseContract.Callback {
        /**
         * 登陆有赞商城
         *
         * @param subscriber 回调结果
         */
        void loginYouZan(HttpResultSubscriber<YouZanLoginRsp> subscriber);

        /**
         * 退出有赞商城
         *
         * @param subscriber 回调结果
         */
        void logoutYouZan(HttpResultSubscriber<YouZanLogoutRsp> subscriber);

    }
}
