/*
 * Defines the cash-out screen contract. The presenter receives the chosen method and way, plus a
 * confirm call. The model issues the page-load and cash-out-submit requests, and each result
 * reaches an HttpResultSubscriber. The view is given the page data or an empty state, along with
 * progress and messages.
 */
package com.ralmenix.smartcommunity.contract.cash;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.network.request.cash.CashOutRequest;
import com.ralmenix.smartcommunity.network.request.cash.CashPageRequest;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.network.response.cash.CashPageResponse;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutData;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutMethod;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutWay;

public interface CashContract {

    interface CashOutView extends BaseContract.View2 {

        void onRefreshComplete();

        void showCashData(CashOutData cashOutData);

        void showProgress(String string);

        void hideProgress();

        void showEmpty();

        void showMsg(String string);

    }

    interface CashOutPresenter extends ExtendedContract.ExtendedPresenter{
        void selectCashOutMethod(CashOutMethod cashOutMethod);

        void selectCashOutWay(CashOutMethod cashOutMethod,CashOutWay cashOutWay);

        /**
         * Takes the same method and way pair as selectCashOutWay, so the current selection is
         * handed over at confirm time instead of being kept between calls.
         */
        void confirmCashOut(CashOutMethod cashOutMethod,CashOutWay cashOutWay);

    }

    interface CashModel extends ExtendedContract.ExtendedCallback {

        /**
         * Both model calls return nothing, so the subscriber is the only path for the response; a
         * caller must act on the result there.
         */
        void loadCashPage(CashPageRequest request, HttpResultSubscriber<CashPageResponse> subscriber);
        void submitCashOut(CashOutRequest request, HttpResultSubscriber<HttpStatus> subscriber);
    }

}
